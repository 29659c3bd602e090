/*
 * Gives SubscriptionPagerDialogFragment a fragment-scoped dagger.android injector, built from its
 * own module plus SubscriptionsDataModule, whose factory is bound into the installing component's
 * class-keyed map.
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
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionPagerDialogFragmentModule;
import tv.twitch.android.shared.subscriptions.iap.SubscriptionPagerDialogFragment;

/**
 * SubscriptionsDataModule is installed in this child subcomponent instead of the parent, so its
 * bindings are resolved separately for each injected dialog.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeSubscriptionPagerDialogFragment.SubscriptionPagerDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeSubscriptionPagerDialogFragment {
  /**
   * Not instantiable; the module only declares bindings.
   */
  private MainActivityFragmentsBindingModule_ContributeSubscriptionPagerDialogFragment() {
  }

  /**
   * A duplicate entry for this class key in the same map fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(SubscriptionPagerDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SubscriptionPagerDialogFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for SubscriptionPagerDialogFragment, which SubscriptionRouterImpl shows.
   */
  @FragmentScoped
  @Subcomponent(modules = {SubscriptionPagerDialogFragmentModule.class, SubscriptionsDataModule.class})
  public interface SubscriptionPagerDialogFragmentSubcomponent extends AndroidInjector<SubscriptionPagerDialogFragment> {
    // Each create builds a new subcomponent, so any @FragmentScoped binding in its two modules is
    // made once per dialog and shared only inside it; the scope annotation on the subcomponent is
    // what allows such bindings.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubscriptionPagerDialogFragment> {
    }
  }
}
