/*
 * Wraps a coroutine Job as a ListenableFuture. Every result, wait, cancellation and listener call
 * goes through one settable completer, and the job's end reaches that completer through a handler
 * registered at construction.
 */
package app.jobfuture

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

internal class JobFuture<R>(
    private val job: Job,
    val completer: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> {

    override fun isDone(): kotlin.Boolean {
        return completer.isDone
    }

    override fun get(): R {
        return completer.get()
    }

    override fun get(timeout: kotlin.Long, unit: TimeUnit): R {
        return completer[timeout, unit]
    }

    /**
     * Only the completer is cancelled here; the job itself is left running.
     */
    override fun cancel(mayInterruptIfRunning: kotlin.Boolean): kotlin.Boolean {
        return completer.cancel(mayInterruptIfRunning)
    }

    override fun isCancelled(): kotlin.Boolean {
        return completer.isCancelled
    }

    override fun addListener(runnable: Runnable, executor: Executor) {
        completer.addListener(runnable, executor)
    }

    /**
     * The handler reads completer, a constructor property that is already set when this runs. A
     * job that has already finished calls the handler at once.
     */
    init {
        job.invokeOnCompletion(CompletionHandler(this))
    }

}
