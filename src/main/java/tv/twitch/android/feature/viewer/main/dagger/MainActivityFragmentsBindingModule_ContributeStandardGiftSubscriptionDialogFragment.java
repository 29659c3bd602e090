/*
 * Sets up dagger.android injection for StandardGiftSubscriptionDialogFragment by declaring a child
 * subcomponent and binding its factory into the class-keyed map of the component that installs
 * this module.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.subscriptions.dagger.StandardGiftSubscriptionDialogFragmentModule;
import tv.twitch.android.shared.subscriptions.gift.StandardGiftSubscriptionDialogFragment;

/**
 * The subcomponent inherits the installing component's bindings;
 * StandardGiftSubscriptionDialogFragmentModule supplies whatever the dialog needs beyond those.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeStandardGiftSubscriptionDialogFragment.StandardGiftSubscriptionDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeStandardGiftSubscriptionDialogFragment {
  /**
   * Not meant to be instantiated; Dagger uses only the declarations.
   */
  private MainActivityFragmentsBindingModule_ContributeStandardGiftSubscriptionDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(StandardGiftSubscriptionDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StandardGiftSubscriptionDialogFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for StandardGiftSubscriptionDialogFragment, which SubscriptionRouterImpl shows.
   */
  @Subcomponent(modules = StandardGiftSubscriptionDialogFragmentModule.class)
  public interface StandardGiftSubscriptionDialogFragmentSubcomponent extends AndroidInjector<StandardGiftSubscriptionDialogFragment> {
    /**
     * create binds the dialog instance and returns a new subcomponent, one per injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StandardGiftSubscriptionDialogFragment> {
    }
  }
}
