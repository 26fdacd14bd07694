/*
 * Process-wide singleton holding two lists of callbacks, ready and open. Its getters return
 * read-only views, but the lists themselves are public and can be changed directly.
 */
package app.events;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class PendingCallbacks {
    public static final PendingCallbacks INSTANCE = new PendingCallbacks();
    public final ArrayList readyCallbacks = new ArrayList();
    public final ArrayList openCallbacks = new ArrayList();

    /**
     * The view is live: later changes to the list show through it.
     */
    public final Collection getReadyCallbacks() {
        return Collections.unmodifiableCollection(readyCallbacks);
    }

    public final Collection getOpenCallbacks() {
        return Collections.unmodifiableCollection(openCallbacks);
    }

    public final boolean hasReadyCallbacks() {
        return readyCallbacks.size() > 0;
    }
}
