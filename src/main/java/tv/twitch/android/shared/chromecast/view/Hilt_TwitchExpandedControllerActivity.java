/*
 * Adds Hilt injection to the Cast expanded controller activity. The constructor registers a
 * context listener, so inject runs once during super.onCreate, before initSavedStateHandleHolder.
 * inject gets its component from an ActivityComponentManager that is created lazily under a lock.
 * onCreate then gives the SavedStateHandleHolder the view model extras, and onDestroy clears the
 * holder.
 */
package tv.twitch.android.shared.chromecast.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TwitchExpandedControllerActivity extends ExpandedControllerActivity implements GeneratedComponentManagerHolder
{
    /**
     * This field is volatile, so a thread that sees a non-null value in the unlocked check also
     * sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Guards inject so that repeated context callbacks inject only once.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;
    
    Hilt_TwitchExpandedControllerActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        this._initHiltInternal();
    }
    
    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(final Context context) {
                Hilt_TwitchExpandedControllerActivity.this.inject();
            }
        });
    }
    
    private void initSavedStateHandleHolder() {
        // The holder is fetched only when the application holds a Hilt component, and otherwise
        // stays null. Extras are set only while the holder reports itself invalid.
        if (this.getApplication() instanceof GeneratedComponentManager
                && (this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }
    
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager is set, and the
        // inner check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
    
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
    
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    protected void inject() {
        // The flag is set before injecting, so a call made again during injection does nothing.
        if (!this.injected) {
            this.injected = true;
            ((TwitchExpandedControllerActivity_GeneratedInjector)this.generatedComponent()).injectTwitchExpandedControllerActivity(UnsafeCasts.unsafeCast(this));
        }
    }
    
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.initSavedStateHandleHolder();
    }
    
    protected void onDestroy() {
        super.onDestroy();
        // The holder is null here when the application had no Hilt component, so the clear is
        // skipped.
        final SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
