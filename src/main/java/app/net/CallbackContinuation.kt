package app.net

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * HTTP error statuses still reach onResponse and resume normally.
 */
class CallbackContinuation<T : Any>(private val continuation: Continuation<Response<T>>) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        continuation.resume(response)
    }

    /**
     * Transport failures resume by throwing t at the suspension point.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
