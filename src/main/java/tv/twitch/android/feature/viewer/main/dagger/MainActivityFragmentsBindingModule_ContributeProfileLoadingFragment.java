/*
 * Makes ProfileLoadingFragment injectable by Dagger Android. ProfileLoadingFragmentModule backs a
 * child subcomponent. The subcomponent's factory is bound under the fragment class in the map that
 * the dispatching injector reads.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.profile.ProfileLoadingFragment;
import tv.twitch.android.feature.profile.dagger.ProfileLoadingFragmentModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeProfileLoadingFragment.ProfileLoadingFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeProfileLoadingFragment {
  private MainActivityFragmentsBindingModule_ContributeProfileLoadingFragment() {
  }

  /**
   * Dagger gathers this entry and those from the other modules of the same component into one map
   * keyed by class, and duplicate keys fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfileLoadingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileLoadingFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for ProfileLoadingFragment, created under the main activity's component.
   */
  @Subcomponent(modules = ProfileLoadingFragmentModule.class)
  public interface ProfileLoadingFragmentSubcomponent extends AndroidInjector<ProfileLoadingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileLoadingFragment> {
    }
  }
}
