/*
 * Adds ProfileClipsFeedListFragment to the dagger-android injector map, so injecting that fragment
 * creates a child subcomponent whose profile clips, video play argument and player modules sit on
 * top of the parent graph.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import tv.twitch.android.shared.player.presenters.dagger.PlayerModule;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.profile.ProfileClipsFeedListFragment;
import tv.twitch.android.feature.profile.dagger.ProfileClipsFeedListFragmentModule;
import tv.twitch.android.shared.streams.list.dagger.VideoPlayArgsModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeClipsFeedListFragment.ProfileClipsFeedListFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeClipsFeedListFragment {
  private MainActivityFragmentsBindingModule_ContributeClipsFeedListFragment() {
  }

  /**
   * The key matches the exact runtime class only, so a subclass finds no factory, and a second
   * entry under this key fails the build as a duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfileClipsFeedListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileClipsFeedListFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects ProfileClipsFeedListFragment under the ClipsFeedList binding name.
   */
  @Subcomponent(modules = {ProfileClipsFeedListFragmentModule.class, VideoPlayArgsModule.class, PlayerModule.class})
  public interface ProfileClipsFeedListFragmentSubcomponent extends AndroidInjector<ProfileClipsFeedListFragment> {
    // Dagger supplies the implementation, and its create call binds the fragment instance itself
    // inside the subcomponent.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileClipsFeedListFragment> {
    }
  }
}
