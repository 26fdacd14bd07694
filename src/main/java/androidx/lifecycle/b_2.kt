/*
 * Gathers unrelated helpers in one class. The instance overrides mostly return fixed values or
 * make a single library call, and f trims repeated cycles out of stack traces. The companion adds
 * argument checks, trace-section brackets, coroutine completion helpers and view elevation
 * helpers. Instance methods keep no state, and the only stored data are the companion's fields.
 * Calls to k must be balanced by calls to r on the same thread. The elevation helpers write into a
 * ShapedDrawable's state and call updateElevation only when the stored value actually changes.
 */
package androidx.lifecycle

import android.os.Binder
import android.os.Trace
import android.view.View
import app.events.InstanceFactory
import app.events.NamedSymbol
import app.events.SplitIterator
import app.events.SplitStrategy
import app.functional.BinaryFunction
import app.utils.FlagValues
import app.utils.IdentityCall
import buffers.InputBuffer
import com.bumptech.glide.manager.g_2
import com.bumptech.glide.manager.j_2
import com.bumptech.glide.manager.k_2
import com.rensavex.dordavo.R
import contexts.TaskContext
import core.CornerStyle
import coroutines.ActiveJob
import coroutines.FailedResult
import coroutines.MutableJob
import coroutines.MutableJobImpl
import crash.TraceTrimmer
import device.DeviceInfo
import intrinsics.SuspendState
import java.security.Provider
import java.security.Signature
import measure.ValueSupplier
import media.FormatSlot
import scopes.ScopedTask
import shape.CutCorners
import shape.RoundedCorners
import shape.ShapedDrawable
import state.RegistryOwner
import streams.SampleSource
import text.TextSplitter
import typechecks.Arity
import viewcompat.ViewSupport

/**
 * Most interface methods here either ignore their arguments and return a constant, or forward
 * straight to one call.
 */
open class b_2() : j_2, InstanceFactory, SampleSource, SplitStrategy, ValueSupplier, TraceTrimmer {

    /**
     * The mode argument is ignored, so this builds the same object as the no-argument constructor.
     */
    constructor(mode: Int) : this()

    override fun b(algorithm: String, provider: Provider?): Any {
        // A null provider lets Signature search the installed providers in preference order. An
        // unknown algorithm throws NoSuchAlgorithmException either way.
        return if (provider == null) Signature.getInstance(algorithm) else Signature.getInstance(algorithm, provider)
    }

    override fun c(formatSlot: FormatSlot, buffer: InputBuffer, formatRequired: Boolean): Int {
        // The slot and the formatRequired flag are never read. Every call marks the buffer with
        // the same flag value and returns the same code.
        buffer.flags = 4
        return -4
    }

    override fun d(listener: k_2) {
        // The listener is started as soon as it is passed in, and the matching h never undoes it.
        listener.onStart()
    }

    /**
     * Collapses repeated cycles of stack frames, keeping only a limited number of repetitions.
     */
    override fun f(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Example with twelve back-to-back copies of the two-frame cycle A B (24 frames): A and B
        // are copied singly, then cycles starting at 2, 4 and so on up to 18 are copied while
        // repeatCount climbs from 1 to 10. The cycles at 20 and 22 are skipped, which leaves k at
        // 20.
        val elementCount = elements.size
        val visited = HashMap<StackTraceElement, Int>()
        val visitedElements = arrayOfNulls<StackTraceElement>(elementCount)
        var k = 0
        var repeatCount = 1
        var i = 0
        while (i < elementCount) {
            val stackTraceElement = elements[i]
            val prevIndex = visited[stackTraceElement]
            var lastIndex = i
            var isRecursive = false
            if (prevIndex != null) {
                val frameRecursionLength = i - prevIndex
                // A repeat only counts if the whole candidate cycle fits before the end. For
                // example, frame 5 first seen at index 2 needs 5 + 3 <= size.
                isRecursive = i + frameRecursionLength <= elementCount
                if (isRecursive) {
                    for (index in 0 until frameRecursionLength) {
                        if (elements[prevIndex + index] != elements[i + index]) {
                            isRecursive = false
                            break
                        }
                    }
                }
                if (isRecursive) {
                    // Copies the cycle only while fewer than ten repetitions were kept
                    if (repeatCount < 10) {
                        System.arraycopy(elements, i, visitedElements, k, frameRecursionLength)
                        k += frameRecursionLength
                        repeatCount++
                    }
                    // The cursor skips the whole cycle even when it was not copied, which is how
                    // extra repetitions are dropped.
                    lastIndex = frameRecursionLength - 1 + i
                }
            }
            if (!isRecursive) {
                visitedElements[k] = elements[i]
                k++
                repeatCount = 1
            }
            // Only the most recent index of a frame is stored, so the cycle length is measured
            // from its last occurrence.
            visited[stackTraceElement] = i
            i = lastIndex + 1
        }
        val trimmed = arrayOfNulls<StackTraceElement>(k)
        System.arraycopy(visitedElements, 0, trimmed, 0, k)
        // If nothing was dropped, the caller gets the original array back, not the copy.
        if (k < elementCount) {
            @Suppress("UNCHECKED_CAST")
            return trimmed as Array<StackTraceElement>
        }
        return elements
    }

    override fun zza_3(): Any {
        // toInt keeps only the low 32 bits of the stored long.
        return FlagValues.INSTANCE.get().readLong().toInt()
    }

    /**
     * Always reports true.
     */
    override fun a(): Boolean {
        return true
    }

    override fun e(splitter: TextSplitter, sequence: CharSequence): Iterator<*> {
        // The iterator is bound to this instance as its strategy.
        return SplitIterator(this, splitter, sequence)
    }

    /**
     * Intentionally does nothing.
     */
    override fun g() {}

    /**
     * Removing a listener does nothing, so nothing stops a listener that d started.
     */
    override fun h(listener: k_2) {}

    override fun i(timeUs: Long): Int {
        // Returns 0 for every timestamp.
        return 0
    }

    companion object {
        @JvmField
        val s: Any = NamedSymbol("CONDITION_FALSE", 8)

        /**
         * A shared instance for callers that need one of the implemented interfaces without
         * building their own.
         */
        @JvmField
        val t = b_2()

        /**
         * u and v both hold fifteen entries, so index i in one matches index i in the other. The
         * last two short names in v repeat the two entries just before them.
         */
        @JvmField
        val u = arrayOf(
            "firebase_last_notification", "first_open_time", "first_visit_time",
            "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install",
            "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number",
            "ga_session_id", "last_gclid", "session_number", "session_id"
        )

        @JvmField
        val v = arrayOf(
            "_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa",
            "_sno", "_sid", "_lgclid", "_sno", "_sid"
        )

        @JvmStatic
        fun j(job: ActiveJob?, mask: Int, marker: Any?): MutableJob {
            // Ignores all three arguments and returns a new job on every call.
            // CommonHelper.wrapWithJob uses it to give a context a job.
            return MutableJobImpl(null)
        }

        @JvmStatic
        fun k(label: String) {
            // Tracing is skipped on SDK levels below 18, and r checks the same condition so the
            // begin and end calls stay paired.
            if (DeviceInfo.SDK_INT >= 18) {
                Trace.beginSection(label)
            }
        }

        @JvmStatic
        fun l(expression: Boolean, errorMessage: Any?) {
            if (!expression) {
                // A null errorMessage turns into the text "null".
                throw IllegalArgumentException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun m(value: Int): Int {
            // Zero passes, and only negative values throw.
            if (value < 0) {
                throw IllegalArgumentException()
            }
            return value
        }

        @JvmStatic
        fun n(value: Int, message: String?): Int {
            // Same check as m, with an optional message for the exception.
            if (value < 0) {
                throw IllegalArgumentException(message)
            }
            return value
        }

        /**
         * Ensures that an object reference is not null.
         *
         * @throws NullPointerException if `reference` is null
         */
        @JvmStatic
        fun o(reference: Any?, errorMessage: Any?): Any {
            // A null errorMessage turns into the text "null" in the exception.
            if (reference == null) {
                throw NullPointerException(errorMessage.toString())
            }
            return reference
        }

        /**
         * @throws IllegalStateException if `expression` is false
         */
        @JvmStatic
        fun p(expression: Boolean, message: String?) {
            // The message is passed as is, so it may be null.
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun q(cornerFamily: Int): CornerStyle = when (cornerFamily) {
            1 -> {
                CutCorners()
            }

            else -> {
                RoundedCorners()
            }
        }

        @JvmStatic
        fun r() {
            // Ends the section opened by the matching k call on the same thread.
            if (DeviceInfo.SDK_INT >= 18) {
                Trace.endSection()
            }
        }

        @JvmStatic
        fun s(context: TaskContext) {
            // A context without a job passes silently. Only an existing job that is no longer
            // active causes its cancellation cause to be thrown.
            val job = context.get(ActiveJob.Key.INSTANCE)
            if (job != null && !job.isActive()) {
                throw job.cancellationCause()
            }
        }

        @JvmStatic
        fun t(view: View, owner: RegistryOwner?) {
            // Passing null stores null under the same tag key.
            view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
        }

        @JvmStatic
        fun u(view: View, elevation: Float) {
            val background = view.background
            // Views whose background is not a ShapedDrawable are left unchanged.
            if (background is ShapedDrawable) {
                val state = background.state
                if (state.elevation != elevation) {
                    state.elevation = elevation
                    background.updateElevation()
                }
            }
        }

        /**
         * Sums the elevations of the view's parents.
         */
        @JvmStatic
        fun v(view: View, drawable: ShapedDrawable) {
            // Nothing happens unless the drawable has an enabled overlay. The walk stops at the
            // first parent that is not a View. For example, two ancestors with elevations 2 and 4
            // store 6.
            val overlay = drawable.state.overlay
            if (overlay != null && overlay.enabled) {
                var parent = view.parent
                var y = 0f
                while (parent is View) {
                    y += ViewSupport.Impl.getElevation(parent)
                    parent = parent.parent
                }
                val state = drawable.state
                if (state.parentElevation != y) {
                    state.parentElevation = y
                    drawable.updateElevation()
                }
            }
        }

        /**
         * Runs the block directly in the given scope and returns its result, or the suspension marker.
         */
        @JvmStatic
        fun w(scope: ScopedTask, receiver: Any?, block: BinaryFunction<Any?, Any?, Any?>): Any? {
            // Any Throwable, including an arity check failure, is turned into a FailedResult
            // instead of propagating at this point.
            val result: Any? = try {
                Arity.check(block, 2)
                block.invoke(receiver, scope)
            } catch (e: Throwable) {
                FailedResult(e, false, 2)
            }
            var outcome: Any? = SuspendState.COROUTINE_SUSPENDED
            // A suspended block returns the marker without completing the scope. Otherwise the
            // scope is completed and its resulting state decides the outcome.
            if (result !== outcome) {
                val state = scope.completeWith(result)
                // If the state is g_2.t, the method still returns the suspension marker. A failed
                // state rethrows its cause, and any other state is passed through g_2.a.
                if (state !== g_2.t) {
                    if (state is FailedResult) {
                        throw state.cause
                    }
                    outcome = g_2.a(state)
                }
            }
            return outcome
        }

        @JvmStatic
        fun y(call: IdentityCall): Any? {
            // The first attempt runs under the current calling identity.
            return try {
                call.call()
            } catch (e: SecurityException) {
                // A SecurityException triggers one retry under the process's own identity. The
                // finally block restores the caller's identity even if the retry throws, and a
                // second failure propagates.
                val restore = Binder.clearCallingIdentity()
                try {
                    call.call()
                } finally {
                    Binder.restoreCallingIdentity(restore)
                }
            }
        }

        @JvmStatic
        fun x(index: Int): Int {
            // Shifts 0 through 4 up by one, so x(2) returns 3. Any other input, such as 5 or -1,
            // returns 0.
            return when (index) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 0
            }
        }
    }
}
