package inject;

/**
 * A {@link ScopedProvider} implementation that simply returns the instance given to the
 * constructor.
 */
public final class InstanceFactory<T> implements ScopedProvider<T> {
    public final T instance;

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    /**
     * Returns a factory that always supplies {@code instance}.
     */
    public static <T> InstanceFactory<T> of(T instance) {
        // Null is rejected only here; the public constructor takes any value.
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceFactory<>(instance);
    }

    @Override
    public final T get() {
        // Returns the same stored object on every call.
        return instance;
    }
}
