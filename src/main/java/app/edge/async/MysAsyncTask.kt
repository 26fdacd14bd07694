/*
 * Runs a one-shot task with coroutines in the manner of AsyncTask: onPreExecute and onResult run
 * on the main dispatcher and runInBackground on the default one. Status moves from PENDING to
 * RUNNING to FINISHED, and a second execute throws.
 */
package app.edge.async

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class MysAsyncTask<Params, Progress, Result> {

    val tag = "MysAsyncTask"
    open fun onPreExecute() {}
    abstract fun runInBackground(vararg input: Any?): ArrayList<*>
    open fun onResult(result: List<*>) {}

    var job: Job? = null

    var status: Int = PENDING
    var deferred: Deferred<List<*>>? = null

    companion object {
        const val PENDING = 1
        const val RUNNING = 2
        const val FINISHED = 3
    }

    fun execute(vararg input: Params) {
        when (status) {
            RUNNING -> throw IllegalStateException("Cannot execute task: the task is already running.")
            FINISHED -> throw IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)")
        }
        // This is set before launching, so a repeat call made while the coroutine is still queued
        // already sees RUNNING.
        status = RUNNING
        val dispatcher = Dispatchers.Default
        // Prepares on the main thread, works on the background dispatcher, then delivers the result on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            job = launch(Dispatchers.Main) {
                onPreExecute()
                deferred = async(dispatcher) {
                    runInBackground(*input)
                }
            }
            // The async block is a child of this job, so join returns only after runInBackground
            // has finished.
            job!!.join()
            withContext(Dispatchers.Main) {
                onResult(deferred!!.await())
                // This is reached only after onResult returns.
                status = FINISHED
            }
        }
    }
}
