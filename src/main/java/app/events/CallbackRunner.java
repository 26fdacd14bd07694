/*
 * Runnable that captures a source, target, request and callback, so a dispatch can be posted and
 * run later. When run, it passes the source's first and second values, the request and the
 * callback to the target's dispatch.
 */
package app.events;

public final class CallbackRunner implements Runnable {
    public final CallbackSource source;
    public final CallbackTarget target;
    public final CallbackRequest request;
    public final ResultCallback callback;

    @Override
    public final void run() {
        CallbackSource source = this.source;
        CallbackTarget target = this.target;
        CallbackRequest request = this.request;
        ResultCallback callback = this.callback;
        // The source values are read when run executes, not when the runner is built.
        target.dispatch(source.first, source.second, request, callback);
    }

    public CallbackRunner(CallbackSource source, CallbackTarget target, CallbackRequest request, ResultCallback callback) {
        this.source = source;
        this.target = target;
        this.request = request;
        this.callback = callback;
    }
}
