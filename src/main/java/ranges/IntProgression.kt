/*
 * Models a stepped sequence of Ints from a start toward an inclusive end, with iteration delegated
 * to IntProgressionIterator. The init block runs before the property initializers, so step is
 * checked before adjustEnd uses it. Then last is snapped to the final value the step actually
 * reaches.
 */
package ranges

/**
 * An arithmetic progression of Ints.
 */
public open class IntProgression internal constructor (start: Int, endInclusive: Int, step: Int) : Iterable<Int> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    val first = start
    val last = adjustEnd(start, endInclusive, step)
    val step = step

    final override fun iterator(): Iterator<Int> = IntProgressionIterator(first, last, step)

    companion object {
        private fun adjustEnd(first: Int, end: Int, step: Int): Int {
            if (step > 0) {
                // Pulls end back to the nearest value congruent to first; for first 0, end 10,
                // step 3: mod(10,3)=1, minus mod(0,3)=0, gives 1, so last is 9.
                if (first < end) return end - (mod(mod(end, step) - mod(first, step), step))
                else return end
            } else {
                if (step >= 0) throw IllegalArgumentException("Step is zero.")
                // Mirror case for negative steps; for first 10, end 0, step -3: mod(10,3)=1 minus
                // mod(0,3)=0 gives 1, so last is 1 (10, 7, 4, 1).
                if (first > end) return end + (mod(mod(first, -step) - mod(end, -step), -step))
                else return end
            }
        }

        // Remainder that is never negative for a positive divisor.
        private fun mod(a: Int, b: Int): Int {
            // Kotlin's % keeps the dividend's sign, so -7 % 3 is -1, which becomes 2.
            val m = a % b
            return if (m < 0) m + b else m
        }
    }
}
