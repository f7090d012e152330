package inject;

/**
 * A {@link providers.Provider} implementation that memoizes the result of a Factory using double-check
 * idiom.
 */
public final class DoubleCheck<T> implements providers.Provider<T> {
    /**
     * Sentinel compared by identity, so a factory that returns null still gets its null cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance;
    public volatile providers.Provider<T> factory;

    /**
     * Returns a {@link providers.Provider} that caches the value from the given delegate.
     */
    public static providers.Provider of(ScopedProvider p) {
        // A DoubleCheck is returned as it is instead of being wrapped a second time.
        if ((Object) p instanceof DoubleCheck) {
            return p;
        }
        DoubleCheck doubleCheck = new DoubleCheck<>();
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.factory = p;
        return doubleCheck;
    }

    @Override
    public final T get() {
        // Volatile read outside the lock, so calls after the first skip synchronization.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = factory.get();
                    // A recursive call may already have stored a value
                    Object current = instance;
                    // Getting the same object twice is allowed; a different object means a cycle
                    // built two instances.
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // The factory is dropped once a value is stored and is never called again.
                    factory = null;
                }
            }
        }
        return (T) result;
    }
}
