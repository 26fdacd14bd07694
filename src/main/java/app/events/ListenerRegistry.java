/*
 * Collects event listeners, each paired with an executor, into one set per event kind. Every add
 * method wraps its listener and executor in a new ListenerHolder, puts it in the matching set and
 * returns this, so calls can be chained. The sets are raw HashSets with no synchronization, so
 * concurrent adds need outside locking. Several sets, such as unusedSet, scheduledListeners and
 * the other unused ones, have no add method in this class.
 */
package app.events;

import app.client.OpenedListener;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ListenerRegistry {
    public final Set unusedSet = new HashSet();
    public final Set pendingListeners = new HashSet();
    public final Set openedListeners = new HashSet();
    public final Set closedListeners = new HashSet();
    public final Set clickListeners = new HashSet();
    public final Set unusedSet2 = new HashSet();
    public final Set scheduledListeners = new HashSet();
    public final Set errorListeners = new HashSet();
    public final Set loadedListeners = new HashSet();
    public final Set unusedSet3 = new HashSet();
    public final Set impressionListeners = new HashSet();
    public final Set rewardListeners = new HashSet();
    public final Set completionListeners = new HashSet();
    public final Set unusedSet4 = new HashSet();
    /**
     * Not assigned anywhere in this class.
     */
    public EventSource source;

    /**
     * A new holder is made on each call, so whether adding the same pair twice keeps one entry
     * depends on how ListenerHolder defines equals and hashCode.
     */
    public final ListenerRegistry addOpenedListener(OpenedListener listener, Executor executor) {
        this.openedListeners.add(new ListenerHolder(listener, executor));
        return this;
    }

    public final ListenerRegistry addLoadedListener(LoadedListener listener, Executor executor) {
        this.loadedListeners.add(new ListenerHolder(listener, executor));
        return this;
    }

    public final ListenerRegistry addRewardListener(RewardListener listener, Executor executor) {
        this.rewardListeners.add(new ListenerHolder(listener, executor));
        return this;
    }

    public final ListenerRegistry addClickListener(ClickListener listener, Executor executor) {
        this.clickListeners.add(new ListenerHolder(listener, executor));
        return this;
    }

    public final ListenerRegistry addErrorListener(ErrorListener listener, Executor executor) {
        this.errorListeners.add(new ListenerHolder(listener, executor));
        return this;
    }

    public final ListenerRegistry addCompletionListener(CompletionListener listener, Executor executor) {
        this.completionListeners.add(new ListenerHolder(listener, executor));
        return this;
    }

    /**
     * Despite the method name, entries go into pendingListeners, not scheduledListeners.
     */
    public final ListenerRegistry addScheduledListener(ScheduledListener listener, Executor executor) {
        this.pendingListeners.add(new ListenerHolder(listener, executor));
        return this;
    }

    public final ListenerRegistry addImpressionListener(ImpressionListener listener, Executor executor) {
        this.impressionListeners.add(new ListenerHolder(listener, executor));
        return this;
    }

    public final ListenerRegistry addClosedListener(ClosedListener listener, Executor executor) {
        this.closedListeners.add(new ListenerHolder(listener, executor));
        return this;
    }
}
