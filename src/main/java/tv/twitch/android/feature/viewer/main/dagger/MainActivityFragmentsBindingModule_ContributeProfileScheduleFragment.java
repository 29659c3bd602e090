/*
 * Registers ProfileScheduleFragment with Dagger Android. A child subcomponent using
 * ProfileScheduleFragmentModule is declared. Its factory is keyed by the fragment class, so each
 * injection builds a fresh subcomponent for that fragment instance.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.profile.dagger.ProfileScheduleFragmentModule;
import tv.twitch.android.feature.profile.schedule.ProfileScheduleFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeProfileScheduleFragment.ProfileScheduleFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeProfileScheduleFragment {
  /**
   * The class holds only abstract bindings, so no instance is ever needed, and the private
   * constructor keeps it that way.
   */
  private MainActivityFragmentsBindingModule_ContributeProfileScheduleFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(ProfileScheduleFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileScheduleFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for the profile's schedule tab, ProfileScheduleFragment.
   */
  @Subcomponent(modules = ProfileScheduleFragmentModule.class)
  public interface ProfileScheduleFragmentSubcomponent extends AndroidInjector<ProfileScheduleFragment> {
    /**
     * create binds the fragment for the module to use.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileScheduleFragment> {
    }
  }
}
