/*
 * Connects ChannelVideoListFragment to dagger-android by mapping its class to the factory of an
 * unscoped subcomponent made from the channel video list module and the shared video list module.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.profile.ChannelVideoListFragment;
import tv.twitch.android.feature.profile.dagger.ChannelVideoListFragmentModule;
import tv.twitch.android.shared.videos.list.VideoListFragmentModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeChannelVideoListFragment.ChannelVideoListFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeChannelVideoListFragment {
  private MainActivityFragmentsBindingModule_ContributeChannelVideoListFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(ChannelVideoListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChannelVideoListFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects ChannelVideoListFragment when it attaches through AndroidInjection.
   */
  @Subcomponent(modules = {ChannelVideoListFragmentModule.class, VideoListFragmentModule.class})
  public interface ChannelVideoListFragmentSubcomponent extends AndroidInjector<ChannelVideoListFragment> {
    // No scope is declared, so each unscoped binding from the two modules is created anew wherever
    // it is requested during one injection.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChannelVideoListFragment> {
    }
  }
}
