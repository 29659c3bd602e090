/*
 * Gives ProfileViewPagerFragment a Dagger Android injector. Three modules,
 * ProfileViewPagerFragmentModule, ProfileHeaderModule and VideoPlayArgsModule, back a child
 * subcomponent. Its factory is bound under the fragment class so the dispatching injector can
 * build it and inject the fragment.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.profile.ProfileViewPagerFragment;
import tv.twitch.android.feature.profile.dagger.ProfileHeaderModule;
import tv.twitch.android.feature.profile.dagger.ProfileViewPagerFragmentModule;
import tv.twitch.android.shared.streams.list.dagger.VideoPlayArgsModule;

/**
 * The child subcomponent sees all bindings of the component that installs this module, as well as
 * those from its three modules.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeProfileViewPagerFragment.ProfileViewPagerFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeProfileViewPagerFragment {
  private MainActivityFragmentsBindingModule_ContributeProfileViewPagerFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(ProfileViewPagerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileViewPagerFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for ProfileViewPagerFragment, created under the main activity's component.
   */
  @Subcomponent(modules = {ProfileViewPagerFragmentModule.class, ProfileHeaderModule.class, VideoPlayArgsModule.class})
  public interface ProfileViewPagerFragmentSubcomponent extends AndroidInjector<ProfileViewPagerFragment> {
    // Every create call yields a separate subcomponent.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileViewPagerFragment> {
    }
  }
}
