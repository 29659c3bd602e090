/*
 * Base activity that injects its subclass and manages saved state for view models. The constructor
 * registers a listener that calls inject once a context is available; inject casts the lazily
 * built component to StreamControlsSettingsActivity_GeneratedInjector and injects the activity, at
 * most once. onCreate obtains the SavedStateHandleHolder only when the application is a
 * GeneratedComponentManager, and onDestroy clears it. The default view model factory is wrapped
 * with Hilt's activity factory.
 */
package tv.twitch.android.broadcast.gamebroadcast.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import tv.twitch.android.core.activities.TwitchHiltActivity;

public abstract class Hilt_StreamControlsSettingsActivity extends TwitchHiltActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile is required for the double-checked locking in componentManager, so other threads
   * never see a partly built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that a second context-available event, or an explicit call, does not inject
   * the fields again.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  Hilt_StreamControlsSettingsActivity() {
    super();
    // Registering in the constructor ensures the listener exists before any lifecycle callback, so
    // injection is never skipped.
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

  private void initSavedStateHandleHolder() {
    // If the application is not a GeneratedComponentManager, the holder stays null and onDestroy
    // skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only on an invalid holder, so a valid one carried over from earlier keeps
      // its existing extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHandleHolder returned early because of the application check.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * @return The retained instance of {@link ActivityComponentManager}.
   */
  public final ActivityComponentManager componentManager() {
    // The first check avoids taking the lock once the manager exists; the second, inside the lock,
    // stops two threads that both saw null from creating two managers.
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
   * Creates a new component manager for this Activity.
   * Subclasses can override to return a different type of {@link ActivityComponentManager}.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform factory instead of replacing it, so the activity keeps the super factory
    // as its fallback.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag is set before the injector runs, so a reentrant call during injection does nothing.
    if (!injected) {
      injected = true;
      ((StreamControlsSettingsActivity_GeneratedInjector) generatedComponent()).injectStreamControlsSettingsActivity(UnsafeCasts.<StreamControlsSettingsActivity>unsafeCast(this));
    }
  }
}
