/*
 * Runs a one-shot task on coroutines in the style of AsyncTask. execute marks the task running and
 * then, on the main dispatcher, calls onPreExecute. It runs doInBackground on the default
 * dispatcher and passes the list it returns to onPostExecute. After that the task is marked
 * finished. A second execute call throws, whether the first is still running or done.
 */
package app.render

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class OverlayTask<Params, Progress, Result> internal constructor(private val name: String) {
    private val STATUS_PENDING = 1
    private val STATUS_RUNNING = 2
    private val STATUS_FINISHED = 3

    var state = STATUS_PENDING
    var job: Job? = null
    var resultDeferred: Deferred<List<Any?>?>? = null

    fun execute(vararg args0: Params) {
        // The copy keeps any later changes to the passed array out of the background work.
        val args = args0.copyOf()
        when (state) {
            STATUS_PENDING -> state = STATUS_RUNNING
            STATUS_RUNNING -> throw IllegalStateException(
                "Cannot execute task:"
                        + " the task is already running."
            )
            STATUS_FINISHED -> throw IllegalStateException(
                "Cannot execute task:"
                        + " the task has already been executed "
                        + "(a task can be executed only once)"
            )
        }

        // pre-execute and post-execute run on the main thread, the work itself on the default dispatcher
        GlobalScope.launch(Dispatchers.Main) {
            job = launch(Dispatchers.Main) {
                onPreExecute()
                // The async is a child of job, so job.join() returns only after doInBackground has
                // finished. Because resultDeferred is assigned inside job, it is non-null by the
                // time it is awaited.
                resultDeferred = async(
                    coroutineContext + Dispatchers.Default
                ) {
                    args.let { b ->
                        doInBackground(*b)
                    }
                }
            }
            job!!.join()
            withContext(Dispatchers.Main) {
                val result2: List<Any?>? = resultDeferred!!.await()
                onPostExecute(result2)
                // The state becomes finished only after onPostExecute returns, so execute throws
                // the "already running" error until then.
                state = STATUS_FINISHED
            }
        }
    }

    open fun onPreExecute() {
    }

    abstract fun doInBackground(vararg args: Params?): List<Any?>?
    open fun onPostExecute(result: List<Any?>?) {}
}
