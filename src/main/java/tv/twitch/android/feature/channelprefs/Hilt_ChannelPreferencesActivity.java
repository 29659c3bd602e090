/*
 * Base for ChannelPreferencesActivity that injects its fields once, when the context becomes
 * available, through a component from a lazily created ActivityComponentManager. That manager also
 * supplies a SavedStateHandleHolder, which onCreate prepares and onDestroy clears.
 */
package tv.twitch.android.feature.channelprefs;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import tv.twitch.android.core.activities.TwitchHiltActivity;

public abstract class Hilt_ChannelPreferencesActivity extends TwitchHiltActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Package-private, so only classes in this package can extend it; the listener is registered
     * before any lifecycle callback can run.
     */
    Hilt_ChannelPreferencesActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ChannelPreferencesActivity.this.inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories receives the superclass factory and returns the factory
        // actually used.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    private void initSavedStateHandleHolder() {
        // If the application is not a GeneratedComponentManager, the holder stays null and
        // onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Only an invalid holder receives extras; a valid one is left as is.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking so the component manager is created only once.
        if (this.componentManager == null) {
            // The volatile field lets the unlocked first check see a fully built manager.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        // componentManager calls this at most once per instance, under the lock; subclasses may
        // override it.
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // Later calls are no-ops; the component must implement
        // ChannelPreferencesActivity_GeneratedInjector and this object must be a
        // ChannelPreferencesActivity, or a cast fails.
        if (!this.injected) {
            this.injected = true;
            ((ChannelPreferencesActivity_GeneratedInjector) generatedComponent()).injectChannelPreferencesActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}
