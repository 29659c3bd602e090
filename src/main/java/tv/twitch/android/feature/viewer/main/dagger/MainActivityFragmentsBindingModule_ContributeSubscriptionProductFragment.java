/*
 * Declares a fragment-scoped dagger.android injector for SubscriptionProductFragment, pairing its
 * own module with SubscriptionsDataModule, and binds that subcomponent's factory into the
 * installing component's class-keyed map.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.scopes.FragmentScoped;
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionsDataModule;
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionProductFragmentModule;
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductFragment;

/**
 * The subcomponent is a child of the installing component and also installs
 * SubscriptionsDataModule itself, so those bindings are resolved anew for each fragment.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeSubscriptionProductFragment.SubscriptionProductFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeSubscriptionProductFragment {
  /**
   * Private so that this declaration-only module is never instantiated.
   */
  private MainActivityFragmentsBindingModule_ContributeSubscriptionProductFragment() {
  }

  /**
   * The map entry is keyed by the exact fragment class; a second entry with that key breaks the
   * build.
   */
  @Binds
  @IntoMap
  @ClassKey(SubscriptionProductFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SubscriptionProductFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for SubscriptionProductFragment, which SubscriptionRouterImpl shows.
   */
  @FragmentScoped
  @Subcomponent(modules = {SubscriptionProductFragmentModule.class, SubscriptionsDataModule.class})
  public interface SubscriptionProductFragmentSubcomponent extends AndroidInjector<SubscriptionProductFragment> {
    // A new subcomponent is built for each create call, so a @FragmentScoped binding is shared
    // within one fragment's injection only.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubscriptionProductFragment> {
    }
  }
}
