/*
 * Lets TurboSubscriptionDialogFragment be injected through dagger.android by declaring a child
 * subcomponent and entering its factory into the installing component's class-keyed map.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.subscriptions.dagger.TurboSubscriptionDialogFragmentModule;
import tv.twitch.android.shared.turbo.fragment.TurboSubscriptionDialogFragment;

/**
 * Made a child of the installing component, the subcomponent combines that component's bindings
 * with TurboSubscriptionDialogFragmentModule.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeTurboSubscriptionDialogFragment.TurboSubscriptionDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeTurboSubscriptionDialogFragment {
  /**
   * Never instantiated; the class has only annotations and abstract members.
   */
  private MainActivityFragmentsBindingModule_ContributeTurboSubscriptionDialogFragment() {
  }

  /**
   * Lookup at injection time uses the dialog's runtime class name, so only this exact class
   * matches the entry.
   */
  @Binds
  @IntoMap
  @ClassKey(TurboSubscriptionDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TurboSubscriptionDialogFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for TurboSubscriptionDialogFragment, which TurboRouterImpl shows.
   */
  @Subcomponent(modules = TurboSubscriptionDialogFragmentModule.class)
  public interface TurboSubscriptionDialogFragmentSubcomponent extends AndroidInjector<TurboSubscriptionDialogFragment> {
    /**
     * The dialog passed to create is bound inside the new subcomponent, making it available to its
     * module's bindings.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TurboSubscriptionDialogFragment> {
    }
  }
}
