/*
 * Walks from first toward last by step, ending on last; when step points away from last, hasNext
 * starts false and nextInt throws.
 */
package ranges

/** An [IntIterator] that steps through a progression of Ints.  */
class IntProgressionIterator(first: Int, last: Int, val step: Int) : IntIterator() {
    val finalElement: Int = last
    var hasNext: Boolean = if (step > 0) first <= last else first >= last
    var next: Int = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Hitting finalElement ends iteration: for (1, 5, 2) it yields 1, 3, 5, then clears
        // hasNext.
        if (value == finalElement) {
            if (!hasNext) throw kotlin.NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
