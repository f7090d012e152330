/*
 * Adds no methods to providers.Provider; DoubleCheck.of accepts it and InstanceFactory implements
 * it.
 */
package inject;

public interface ScopedProvider<T> extends providers.Provider<T> {
}
