/*
 * Supplies a ListenerHolder built from a provider's listener, bound to the default executor. A
 * kind of 0 treats the provided object as an AdEventListener, and any other kind treats it as an
 * AdStateListener.
 */
package app.events;

public final class ValueSupplier implements LazySupplier {
    public final int kind;
    public final Object value;
    public final InstanceProvider provider;

    public ValueSupplier(Object value, InstanceProvider provider, int kind) {
        this.kind = kind;
        this.value = value;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The provider is called on every get, so each call returns a new holder; value plays no
        // part here.
        switch (this.kind) {
            case 0:
                AdEventListener eventListener = (AdEventListener) this.provider.get();
                return new ListenerHolder(eventListener, ExecutorPool.defaultExecutor);
            default:
                AdStateListener stateListener = (AdStateListener) this.provider.get();
                return new ListenerHolder(stateListener, ExecutorPool.defaultExecutor);
        }
    }
}
