/*
 * Groups unrelated helpers. Each instance acts as a network error listener, value resolver, flag
 * value provider and stack-trace trimmer. The companion holds stateless helpers for suppressed
 * exceptions, null-safe equality, wrapping sources, reading XML pull parser state and recording
 * the first error atomically. No state is shared between methods: trim builds its frame map fresh
 * on every call.
 */
package app.imageloader

import android.util.Log
import config.FlagRegistry
import config.FlagValueProvider
import config.ValueResolver
import crashreport.StackTraceTrimmer
import flags.FlagDefaults
import flags.FlagDefaultsHolder
import flags.SerializableSourceWrapper
import flags.Source
import flags.SourceWrapper
import java.io.Serializable
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference
import network.RequestError
import network.ResponseCallbacks
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import platform.ExceptionSupport

class AppUtils : ResponseCallbacks.ErrorListener, ValueResolver, FlagValueProvider, StackTraceTrimmer {
    // Collapses repeated runs of frames, copying a run at most ten times in a row.
    override fun trim(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it was last processed. A frame seen again marks a
        // candidate cycle whose length is the distance between the two positions.
        val kotlinStackTraceDeduplicator: MutableMap<StackTraceElement, Int> = HashMap()
        val copy = stackTrace.copyOf()
        var outputIndex = 0
        // Counts the copies of the current repeating run already written. It is reset to 1
        // whenever a single frame is copied instead.
        var repeatingFramesCount = 1
        var inputIndex = 0
        while (inputIndex < stackTrace.size) {
            val frame = stackTrace[inputIndex]
            val lastIndex: Int? = kotlinStackTraceDeduplicator[frame]
            var nextIndex = inputIndex
            var preventCopy = false
            if (lastIndex != null) {
                val lastIndexValue: Int = lastIndex
                val traceLength = inputIndex - lastIndexValue
                var isDuplicateFound: Boolean
                run {
                    // The candidate run must fit in the frames that remain, and then every one of
                    // its frames must match the run just before it.
                    var framesEqual = inputIndex + traceLength <= stackTrace.size
                    if (framesEqual) {
                        for (i in 0 until traceLength) {
                            if (stackTrace[lastIndexValue + i] != stackTrace[inputIndex + i]) {
                                framesEqual = false
                                break
                            }
                        }
                    }
                    isDuplicateFound = framesEqual
                }
                if (isDuplicateFound) {
                    val skipped = inputIndex - lastIndex
                    // Example: [A,B,A,B,A,B,C] writes A,B, then two more A,B copies (the count
                    // reaches 3), then C. That is seven frames, so nothing is trimmed. Repeats are
                    // dropped only once nine extra copies have been written.
                    if (repeatingFramesCount < 10) {
                        System.arraycopy(stackTrace, inputIndex, copy, outputIndex, skipped)
                        outputIndex += skipped
                        ++repeatingFramesCount
                    }
                    // Jumps past the whole run. Only the run's first frame gets its position
                    // updated in the map.
                    nextIndex = inputIndex + skipped - 1
                    preventCopy = true
                }
            }
            if (!preventCopy) {
                copy[outputIndex] = stackTrace[inputIndex]
                outputIndex++
                repeatingFramesCount = 1
            }
            kotlinStackTraceDeduplicator[frame] = inputIndex
            inputIndex = nextIndex + 1
        }
        @Suppress("UNCHECKED_CAST")
        val result = copy.copyOf(outputIndex) as Array<StackTraceElement>
        // When nothing was dropped, including for an empty input, the original array is returned
        // rather than the copy.
        return  if (outputIndex < stackTrace.size) result else {
            stackTrace
        }
    }

    companion object {
        val INSTANCE = AppUtils()
        /**
         * A second, separate instance, not the same object as INSTANCE.
         */
        val SECONDARY_INSTANCE = AppUtils()

        fun addSuppressed(throwable: Throwable, exception: Throwable) {
            // Skips attaching an exception to itself.
            if (throwable !== exception) {
                ExceptionSupport.INSTANCE.addSuppressed(throwable, exception)
            }
        }

        fun areEqual(first: Any?, other: Any?): Boolean {
            // Two nulls give true. A null first argument with a non-null other gives false without
            // calling equals.
            return first === other || (first != null && first.equals(other))
        }

        fun wrapIfNeeded(source: Source): Source {
            // Sources that are already wrapped come back unchanged, so they are never wrapped
            // twice. Serializable sources get the serializable wrapper, so that property is kept.
            return  if (source is SourceWrapper || source is SerializableSourceWrapper) source else {
                if (source is Serializable) SerializableSourceWrapper(source) else SourceWrapper(
                    source
                )
            }
        }

        /**
         * Scans the attributes of the parser's current event in order. Returns the value of the
         * first attribute whose name matches exactly, or null if none does.
         */
        fun findAttributeValue(parser: XmlPullParser, name: String?): String? {
            val attributeCount = parser.attributeCount
            var i = 0
            while (i < attributeCount) {
                if (parser.getAttributeName(i) == name) {
                    return parser.getAttributeValue(i)
                }
                ++i
            }
            return null
        }

        @Throws(XmlPullParserException::class)
        fun isStartTagNamed(parser: XmlPullParser, name: String?): Boolean {
            // 2 is XmlPullParser.START_TAG. Any other event, or a different tag name, gives false.
            return parser.eventType == 2 && parser.name == name
        }

        fun setIfAbsent(reference: AtomicReference<RuntimeException?>, exception: RuntimeException) {
            // Only the first stored exception is kept. The loop retries only when the swap failed
            // yet the reference reads null again, for example because another thread cleared it in
            // between.
            do {
                val result = reference.compareAndSet(null, exception)
                if (result || reference.get() != null) return
            } while (true)
        }
    }

    override fun onErrorResponse(res: RequestError) {
        // Only logs the error at debug level with an empty tag; nothing else is done.
        Log.d("","onErrorResponse: $res")
    }

    override fun resolve(path: String?, type: String?): String? {
        // Returns null for every path and type.
        return null
    }

    override fun provide(): Any? {
        val registeredFlags = FlagRegistry.FLAGS
        // The holder's source must hold a FlagDefaults; anything else makes this cast throw
        // ClassCastException.
        return (FlagDefaultsHolder.INSTANCE.source.get() as FlagDefaults).value()
    }
}
