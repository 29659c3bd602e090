/*
 * Base for ExpandableAdsActivity that ties dependency injection to the activity lifecycle. The
 * constructor registers a listener so that inject runs when the activity's context becomes
 * available. inject casts the component from the lazily created ActivityComponentManager to
 * ExpandableAdsActivity_GeneratedInjector and fills the activity's fields. onCreate sets up the
 * saved-state holder and onDestroy clears it. The view-model factory is wrapped through
 * DefaultViewModelFactories.
 */
package tv.twitch.android.feature.expandable.ads.activity;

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

public abstract class Hilt_ExpandableAdsActivity extends TwitchHiltActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Makes inject run its body only once; a later context-available callback or a direct call
     * does nothing.
     */
    private boolean injected = false;

    /**
     * Set only when the application is a GeneratedComponentManager; otherwise it stays null, which
     * onDestroy checks before clearing.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_ExpandableAdsActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the activity's default view-model creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The volatile field lets the unlocked read skip the lock once the
        // manager is set. The second check under componentManagerLock makes two racing threads
        // create only one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        // The flag is set before the injection call, so a call made again during injection returns
        // without injecting twice.
        if (!injected) {
            injected = true;
            ((ExpandableAdsActivity_GeneratedInjector) generatedComponent()).injectExpandableAdsActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}
