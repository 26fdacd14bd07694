/*
 * Abstract integer source whose companion is itself a source, forwarding every nextValue call to a
 * platform-supplied default.
 */
package app.rand

import java.io.Serializable
import platform.PlatformSupport

abstract class IntSource {
    companion object : IntSource(), Serializable {
        @JvmField
        val DEFAULT: IntSource = PlatformSupport.current.defaultIntSource()

        override fun nextValue(): Int = DEFAULT.nextValue()
    }

    abstract fun nextValue(): Int
}
