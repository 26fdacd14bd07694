/*
 * Supplies the calling thread's own ThreadLocalRandom, so threads do not share one generator.
 */
package random

import app.rand.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomProvider() {
    public override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
