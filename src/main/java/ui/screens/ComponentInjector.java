package ui.screens;

/**
 * ContextAvailableListener casts the object from generatedComponent to this type and calls inject
 * at most once per activity.
 */
public interface ComponentInjector {
    void inject();
}
