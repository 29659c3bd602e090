/*
 * Makes SubscriptionInfoDialog injectable via dagger.android by declaring a child subcomponent and
 * entering its factory into the installing component's map under the dialog's class.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.subscriptions.dagger.SubscriptionInfoDialogFragmentModule;
import tv.twitch.android.shared.subscriptions.web.SubscriptionInfoDialog;

/**
 * The child subcomponent can use the installing component's bindings together with
 * SubscriptionInfoDialogFragmentModule.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeSubscriptionInfoDialog.SubscriptionInfoDialogSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeSubscriptionInfoDialog {
  /**
   * Prevents instantiation; only the annotations and abstract declarations matter.
   */
  private MainActivityFragmentsBindingModule_ContributeSubscriptionInfoDialog() {
  }

  /**
   * The map key is the dialog's class; any other binding with the same key in this map is a build
   * error.
   */
  @Binds
  @IntoMap
  @ClassKey(SubscriptionInfoDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SubscriptionInfoDialogSubcomponent.Factory factory);

  /**
   * Injector subcomponent for SubscriptionInfoDialog, which SubscriptionRouterImpl shows.
   */
  @Subcomponent(modules = SubscriptionInfoDialogFragmentModule.class)
  public interface SubscriptionInfoDialogSubcomponent extends AndroidInjector<SubscriptionInfoDialog> {
    /**
     * create binds the dialog instance into a newly built subcomponent on every injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubscriptionInfoDialog> {
    }
  }
}
