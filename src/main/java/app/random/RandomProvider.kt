/*
 * Supplies the current thread's ThreadLocalRandom as the random source.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomSource

class RandomProvider : RandomSource() {
    override fun createRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
