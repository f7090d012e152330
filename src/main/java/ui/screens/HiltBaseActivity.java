/*
 * Base activity that owns a lazily built component. Its constructor registers a
 * ContextAvailableListener, which injects the activity once through generatedComponent.
 */
package ui.screens;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import components.ComponentManager;

import viewmodels.ViewModelFactories;

public abstract class HiltBaseActivity extends AppCompatActivity implements ComponentManager {

    public volatile dagger.hilt.android.internal.managers.a_2 component;
    public final Object componentLock;
    public boolean injected;


    public HiltBaseActivity() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock: the volatile field lets later calls skip the
        // lock, and the second check keeps two threads from building two components.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to ViewModelFactories.forActivity rather than returned
        // directly.
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
