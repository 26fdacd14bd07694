/*
 * Copies every entry of another Extras into this one's map at construction.
 */
package extras

class ExtrasCopy(initialExtras: Extras) : Extras() {
    init {
        map.putAll(initialExtras.map)
    }
}
