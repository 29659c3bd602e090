/*
 * Declares TurboSubscriptionFragment's dagger.android injector as a child subcomponent and binds
 * its factory into the installing component's map under the fragment's class.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.turbo.fragment.TurboSubscriptionFragment;
import tv.twitch.android.shared.turbo.fragment.TurboSubscriptionFragmentModule;

/**
 * The subcomponent can use the installing component's bindings as well as
 * TurboSubscriptionFragmentModule.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeTurboSubscriptionFragment.TurboSubscriptionFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeTurboSubscriptionFragment {
  /**
   * Private because this declaration-only module is never constructed.
   */
  private MainActivityFragmentsBindingModule_ContributeTurboSubscriptionFragment() {
  }

  /**
   * A duplicate entry with this class key in one map is a Dagger build error.
   */
  @Binds
  @IntoMap
  @ClassKey(TurboSubscriptionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TurboSubscriptionFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for TurboSubscriptionFragment, which TurboRouterImpl shows.
   */
  @Subcomponent(modules = TurboSubscriptionFragmentModule.class)
  public interface TurboSubscriptionFragmentSubcomponent extends AndroidInjector<TurboSubscriptionFragment> {
    /**
     * create builds a new subcomponent around the passed fragment, so no state is shared between
     * two injected fragments.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TurboSubscriptionFragment> {
    }
  }
}
