/*
 * Picks an IntSource by platform level. ThreadLocalRandomSource is used when the reflected SDK
 * level is 24 or higher, or when it cannot be read.
 */
package app.platform

import app.compat.HelperFactory
import app.rand.IntSource
import app.rand.RandomProvider2
import random.ThreadLocalRandomSource

open class SdkDispatcher : HelperFactory() {
    override fun createHelper(): IntSource {
        return when (BuildVersion.sdkInt) {
            // null counts as 24 or higher. For example, level 23 gives RandomProvider2.
            null, in 24..Int.MAX_VALUE -> ThreadLocalRandomSource()
            else -> RandomProvider2()
        }
    }

    object BuildVersion {
        // Read through reflection; null when unavailable or not positive
        @JvmField
        val sdkInt: Int? = run {
            // Evaluated once, when the object is first used; a missing class or field, or a value
            // that is not an Int, yields null.
            val value = runCatching {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            }.getOrNull()
            value?.takeIf { it > 0 }
        }
    }
}
