/*
 * Provides the Dagger Android injector for ProfileHomeFragment. ProfileHomeFragmentModule and
 * PlayerModule back a child subcomponent whose factory is bound under the fragment class.
 * Injecting the fragment builds that subcomponent around it.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import tv.twitch.android.shared.player.presenters.dagger.PlayerModule;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.profile.dagger.ProfileHomeFragmentModule;
import tv.twitch.android.feature.profile.home.ProfileHomeFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeProfileHomeFragment.ProfileHomeFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeProfileHomeFragment {
  private MainActivityFragmentsBindingModule_ContributeProfileHomeFragment() {
  }

  /**
   * Without this entry the dispatching injector has no factory for ProfileHomeFragment, and
   * injecting it fails.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfileHomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileHomeFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for the profile's home tab, ProfileHomeFragment.
   */
  @Subcomponent(modules = {ProfileHomeFragmentModule.class, PlayerModule.class})
  public interface ProfileHomeFragmentSubcomponent extends AndroidInjector<ProfileHomeFragment> {
    // Each create call wraps one fragment, and the subcomponent is not reused for another
    // instance.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileHomeFragment> {
    }
  }
}
