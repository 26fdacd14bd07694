/*
 * Background task whose only work is clearing the owner's currentTask reference; it then returns
 * null.
 */
package app.events;

public final class BackgroundTask extends BaseBackgroundTask {
    public BackgroundTask(TaskOwner taskOwner) {
        super(taskOwner);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        this.owner.currentTask = null;
        return null;
    }
}
