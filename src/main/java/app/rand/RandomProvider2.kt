/*
 * Serves its Random by reading a per-instance RandomHolder and casting the value on every access.
 */
package app.rand

import java.util.Random

class RandomProvider2 : RandomProvider() {
    val randomHolder = RandomHolder()
    override val random: Random get() = randomHolder.get() as Random
}
