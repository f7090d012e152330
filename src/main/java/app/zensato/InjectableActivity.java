/*
 * Base activity that creates its Hilt component manager lazily under double-checked locking. It
 * registers ContextAvailableListener in the constructor, so injection is triggered once the
 * context is available.
 */
package app.zensato;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableActivity extends AppCompatActivity implements ak.b_2 {
    /**
     * volatile is required so the unlocked null check in generatedComponent never sees a
     * half-built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be created through Hilt.
        return xj.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
