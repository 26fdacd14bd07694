/*
 * Single-method interface that maps any object to an int.
 */
package app.events;

public interface Converter {
    int convert(Object obj);
}
