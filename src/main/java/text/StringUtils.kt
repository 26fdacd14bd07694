/*
 * Adds substring helpers built on indexOf2, which finds the first occurrence of a string in any
 * CharSequence.
 */
package text

infix fun CharSequence.indexOf2(string: String): Int {
    return if (this is String)
        indexOf(string, 0)
    else {
        // Compare char by char at every start position from 0 to length
        for (index in 0..length) {
            // Example: searching "bc" in a builder holding "abc" fails at 0 and returns 1. An
            // empty search string returns 0.
            if (index <= length - string.length && string.indices.all { string[it] == this[index + it] })
                return index
        }
        -1
    }
}


fun String.indexOfImmute(char: Char, startIndex: Int = 0): Int =
    indexOf(char, startIndex)

inline fun String.substringAfter( str: String ): String {
	val i = indexOf2(str)
	if ( i == -1 ) return this
	return this.substring( i + str.length, length )
}

fun String.substringBefore(str: String): String {
	val i = indexOf2(str)
	if ( i == -1 ) return this
	return this.substring( 0, i )
}

/**
 * Splits at the last '.', so "a.b.c" gives "c".
 */
fun String.substringAfterLast(): String {
	val i = this.lastIndexOf('.', this.length - 1)
	if ( i == -1 ) return this
	return this.substring( i + 1, length )
}
