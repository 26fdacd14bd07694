/*
 * Provides a settings-fetch callback and a flag-value supplier, plus static helpers. These build
 * coroutine scopes, test input sources, resume continuations with a task's result, look up paired
 * array entries and read a string resource. The static helpers share no state. resumeResult is
 * where control moves on: it reads a pending task's state once, turns it into a success or
 * failure, and hands that to the continuation.
 */
package app.ads

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import androidx.lifecycle.b_2
import app.utils.FlagValues
import contexts.Resumable
import contexts.TaskContext
import core.Failures
import coroutines.ActiveJob
import coroutines.ContextUpdates
import coroutines.PendingResume
import coroutines.TaskScope
import measure.PackageNames
import measure.ValueSupplier
import scopes.ContextTaskScope
import scopes.DispatchedResume
import scopes.ThreadContexts
import tasks.TaskContinuation
import tasks.TaskResult

open class CommonHelper : TaskContinuation, ValueSupplier {

    /**
     * An unsuccessful task is only logged with its exception. The result is null either way, so
     * nothing chains on the outcome.
     */
    override fun onSettingsFetched(task: TaskResult): Any? {
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

    override fun zza_3(): Any? {
        return FlagValues.INSTANCE.get().readValue()
    }

    companion object {
        @JvmField
        val shared = CommonHelper()

        @JvmStatic
        fun wrapWithJob(context: TaskContext): TaskScope {
            val scopeContext = if (context.get(ActiveJob.Key.INSTANCE) == null) {
                context.plus(b_2.j(null, 1, null))
            } else {
                context
            }
            return ContextTaskScope(scopeContext)
        }

        @JvmStatic
        fun hasSource(event: MotionEvent, source: Int): Boolean {
            // Compares (event.source and source) with source, so every bit of source must be
            // present. For example, 0x1002 against 0x0002 is true, and a source of 0 always
            // matches.
            return event.source and source == source
        }

        /**
         * Remainder of [value] divided by [divisor], shifted into the non-negative range.
         */
        @JvmStatic
        fun positiveMod(value: Int, divisor: Int): Int {
            // For a positive divisor the result lies in 0 until divisor. For example, -7 % 3 is
            // -1, and adding 3 gives 2. A divisor of 0 throws ArithmeticException.
            val remainder = value % divisor
            return if (remainder < 0) remainder + divisor else remainder
        }

        @JvmStatic
        fun resumeResult(task: PendingResume, resumable: Resumable, dispatched: Boolean) {
            // The state is taken once, and both the exception check and the success value are read
            // from that same snapshot.
            val state = task.takeState()
            val exceptionValue = task.exceptionFrom(state)
            val result: Any? = if (exceptionValue != null) {
                Failures.create(exceptionValue)
            } else {
                task.successFrom(state)
            }
            if (dispatched) {
                // With dispatched set, resumable must be a DispatchedResume or the cast throws.
                val dispatchedCont = resumable as DispatchedResume
                val continuation = dispatchedCont.continuation
                val contextState = dispatchedCont.contextState
                val context = continuation.context
                // The continuation runs with its thread context installed. The old value is
                // restored afterward, even if resumeWith throws, unless an undispatched completion
                // says not to restore it.
                val oldValue = ThreadContexts.update(context, contextState)
                val undispatchedCompletion = if (oldValue !== ThreadContexts.NO_ELEMENTS) {
                    ContextUpdates.findUndispatched(continuation, context, oldValue)
                } else {
                    null
                }
                try {
                    dispatchedCont.continuation.resumeWith(result)
                } finally {
                    if (undispatchedCompletion == null || undispatchedCompletion.shouldRestoreContext()) {
                        ThreadContexts.restore(context, oldValue)
                    }
                }
            } else {
                resumable.resumeWith(result)
            }
        }

        /**
         * Returns the entry of [values] at the position where [keys] holds [key], or null.
         */
        @JvmStatic
        fun lookup(key: String?, keys: Array<out String?>, values: Array<out String?>): String? {
            // Only indices valid in both arrays are scanned, so extra entries in the longer array
            // are never returned. The first match wins when keys repeat, and a null key matches a
            // null entry.
            val min = Math.min(keys.size, values.size)
            for (i in 0 until min) {
                val candidate = keys[i]
                if (key == null && candidate == null || key != null && key == candidate) {
                    return values[i]
                }
            }
            return null
        }

        @JvmStatic
        fun getGoogleAppId(
            context: Context?,
            googleAppId: String?,
            packageName: String?
        ): String? {
            // A null context fails immediately with the message "null reference".
            if (context == null) {
                throw NullPointerException("null reference")
            }
            val resources = context.resources
            // A null or empty package name falls back to PackageNames.resolve. getIdentifier
            // returns 0 when no such string exists, which gives a null result.
            val resourceId =
                resources.getIdentifier(
                    "google_app_id", "string",
                    if (TextUtils.isEmpty(packageName)) PackageNames.resolve(context) else packageName
                )
            if (resourceId == 0) {
                return null
            }
            return try {
                resources.getString(resourceId)
            } catch (e: Resources.NotFoundException) {
                null
            }
        }

        @JvmStatic
        fun isValidState(i: Int): Boolean {
            // Only 1 and 2 count as valid.
            return i == 1 || i == 2
        }
    }
}
