/*
 * Provides SubscriptionProductDialogFragment's dagger.android injector: a fragment-scoped child
 * subcomponent built from its own module and SubscriptionsDataModule, with its factory mapped
 * under the dialog's class.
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
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionProductDialogFragmentModule;
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductDialogFragment;

/**
 * Because SubscriptionsDataModule is listed on this subcomponent, each injected dialog gets its
 * own resolution of that module's bindings rather than sharing them through the parent.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeSubscriptionProductDialogFragment.SubscriptionProductDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeSubscriptionProductDialogFragment {
  /**
   * Never constructed; the class carries only abstract declarations.
   */
  private MainActivityFragmentsBindingModule_ContributeSubscriptionProductDialogFragment() {
  }

  /**
   * The dispatching injector finds this factory by the dialog's runtime class name when the dialog
   * is injected.
   */
  @Binds
  @IntoMap
  @ClassKey(SubscriptionProductDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SubscriptionProductDialogFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for SubscriptionProductDialogFragment, which SubscriptionRouterImpl shows.
   */
  @FragmentScoped
  @Subcomponent(modules = {SubscriptionProductDialogFragmentModule.class, SubscriptionsDataModule.class})
  public interface SubscriptionProductDialogFragmentSubcomponent extends AndroidInjector<SubscriptionProductDialogFragment> {
    // create binds the dialog and builds a new subcomponent; @FragmentScoped bindings inside it
    // live once per subcomponent, and without the scope annotation on the subcomponent they would
    // not compile.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubscriptionProductDialogFragment> {
    }
  }
}
