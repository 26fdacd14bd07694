/* Stand-in for Play Core in-app review (not rebuilt here): a request completes with review info, launching completes at once. */
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

/** A task that is already complete: listeners are told on the main thread. */
public final class Task<ResultT> {
    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        // Always true here; a real task can fail and carry an exception instead.
        return true;
    }

    public ResultT getResult() {
        return result;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
