/*
 * Attaches ExploreBrowseFragment to Hilt's fragment component. Each onAttach wraps the host
 * context once and calls inject(), which fills the fragment's injected fields, such as navigator,
 * through the component that componentManager() creates lazily and then keeps. getContext() and
 * onGetLayoutInflater() hand out contexts that reach that component.
 * getDefaultViewModelProviderFactory() is the factory ExploreBrowseFragment's viewModels()
 * delegates use to create its Hilt view models.
 */
package tv.twitch.android.feature.explore.browse;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import tv.twitch.android.core.fragments.TwitchMvpFragment;

/**
 * Base class the Hilt plugin inserts under ExploreBrowseFragment: it gives the fragment a context that reaches the
 * fragment component and injects the fragment when it is attached.
 */
public abstract class Hilt_ExploreBrowseFragment extends TwitchMvpFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ExploreBrowseFragment() {
    super();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Attaching to a different activity than the one already wrapped fails with
    // IllegalStateException, since the cached wrapper would still point at the old activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Fragment's own onAttach(Context) calls onAttach(Activity) for an activity host, so one attach
   * can run both overloads. The null check and the injected flag make the repeat do nothing.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a detached fragment returns null rather than the cached wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wrapping the inflater's context lets views inflated for this fragment reach its component.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: volatile publishes the finished manager to other threads, and the
    // lock lets only one be created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a second onAttach call skips injection.
      injected = true;
      ((ExploreBrowseFragment_GeneratedInjector) this.generatedComponent()).injectExploreBrowseFragment(UnsafeCasts.<ExploreBrowseFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
