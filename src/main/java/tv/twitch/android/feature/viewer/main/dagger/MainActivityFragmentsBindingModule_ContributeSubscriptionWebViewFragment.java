/*
 * Registers a dagger.android injector for SubscriptionWebViewFragment as a child subcomponent
 * whose factory is mapped under the fragment's class.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.subscriptions.web.SubscriptionWebViewFragment;

/**
 * The subcomponent lists no modules, so the fragment's injected fields must be satisfied by the
 * installing component's bindings or by the fragment instance itself.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeSubscriptionWebViewFragment.SubscriptionWebViewFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeSubscriptionWebViewFragment {
  /**
   * Never instantiated; only declarations live here.
   */
  private MainActivityFragmentsBindingModule_ContributeSubscriptionWebViewFragment() {
  }

  /**
   * Injecting the fragment through the dispatching injector uses this entry, looked up by its
   * runtime class.
   */
  @Binds
  @IntoMap
  @ClassKey(SubscriptionWebViewFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SubscriptionWebViewFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for SubscriptionWebViewFragment, the web checkout that SubInfoPresenter opens.
   */
  @Subcomponent
  public interface SubscriptionWebViewFragmentSubcomponent extends AndroidInjector<SubscriptionWebViewFragment> {
    /**
     * create binds the fragment instance and returns a new subcomponent for each injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubscriptionWebViewFragment> {
    }
  }
}
