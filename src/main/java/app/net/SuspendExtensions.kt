package app.net

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

/** Suspends and then throws [t]. **/
internal suspend inline fun <T> suspendAndThrow(t: Exception): T {
    // Always suspends first, so t is never thrown synchronously in the caller's frame.
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        Dispatchers.Default.dispatch(
            continuation.context,
            Runnable {
                // intercepted() routes the resume through the context's own dispatcher.
                continuation.intercepted().resumeWithException(t)
            }
        )
        COROUTINE_SUSPENDED
    }
}
