/*
 * Mirrors how a coroutine job ended onto the settable completer of its owning future.
 */
package app.jobfuture

import java.util.concurrent.CancellationException

internal class CompletionHandler(
    private val owner: JobFuture<*>
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // A normal end must find the completer already done; otherwise this throws.
        if (throwable == null) owner.completer.isDone.apply {
            if (!this) {
                throw IllegalArgumentException("Failed requirement.")
            }
        } else {
            if (throwable is CancellationException) {
                owner.completer.cancel(true)
            } else {
                // A failure's cause is passed on when it has one, else the failure itself.
                owner.completer.setException(throwable.cause.let {
                    it
                } ?: throwable)
            }
        }
    }

}
