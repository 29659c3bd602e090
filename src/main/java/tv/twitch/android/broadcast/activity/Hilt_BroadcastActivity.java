/*
 * Base activity that builds its dependency component on first request and fills the activity's
 * fields from that component once a context is available. The constructor registers a listener
 * that calls inject. componentManager lazily creates one ActivityComponentManager, which
 * generatedComponent and the saved-state setup share. onCreate attaches a SavedStateHandleHolder
 * only when the application is a GeneratedComponentManager, and onDestroy clears that holder. View
 * models are created through a factory that wraps the superclass default.
 */
package tv.twitch.android.broadcast.activity;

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

public abstract class Hilt_BroadcastActivity extends TwitchHiltActivity implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile so that the unlocked null test in componentManager sees a fully built
   * manager that another thread published.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays null unless onCreate ran while the application was a GeneratedComponentManager, which is
   * why onDestroy tests for null.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject so that the fields are filled at most once, even if the context-available
   * callback fires more than once.
   */
  private boolean injected = false;

  Hilt_BroadcastActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is deferred to this callback instead of running in the constructor, so the
    // component is only requested after the activity has a context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives the activity's default creation extras; a valid holder
      // keeps the extras it already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // This is double-checked locking. The outer test skips the lock after the first creation, and
    // the inner test stops two threads that both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected so that a subclass can supply a different manager. componentManager calls it at most
   * once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to DefaultViewModelFactories, which returns the factory used
    // for this activity's view models.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a re-entrant call during injection returns
      // without injecting a second time. The unchecked cast assumes this object is a
      // BroadcastActivity.
      injected = true;
      ((BroadcastActivity_GeneratedInjector) this.generatedComponent()).injectBroadcastActivity(UnsafeCasts.<BroadcastActivity>unsafeCast(this));
    }
  }
}
