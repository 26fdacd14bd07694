/* Stand-in for Play Core in-app review (not rebuilt here): a request completes with review info, launching completes at once. */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
