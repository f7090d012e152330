/*
 * Builds a map from component type to provider out of a set of entries; an empty set gives an
 * empty map.
 */
package registry;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.HashMap;
import java.util.Set;

public final class ComponentMap {
    public final HashMap providers;

    @KeepForSdk
    public ComponentMap(Set<ComponentEntry> components) {
        providers = new HashMap();
        // Every ComponentEntry gets RegisteredComponent.class as its type, so all entries share
        // one key. The map keeps one provider: the last one in the set's iteration order.
        for (ComponentEntry entry : components) {
            providers.put(entry.componentType, entry.provider);
        }
    }

    @KeepForSdk
    public static final class ComponentEntry {
        public final Class componentType;
        public final component.ComponentProvider provider;

        @KeepForSdk
        public ComponentEntry(component.ComponentProvider provider) {
            componentType = RegisteredComponent.class;
            this.provider = provider;
        }
    }
}
