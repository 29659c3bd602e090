/*
 * Provides the Dagger Android injector for GameVideoListFragment. Its subcomponent, built from
 * GameVideoListFragmentModule and VideoListFragmentModule, is registered as a child. Its factory
 * is stored under the fragment class so the dispatching injector can build and run it on
 * injection.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.videos.list.GameVideoListFragment;
import tv.twitch.android.shared.videos.list.GameVideoListFragmentModule;
import tv.twitch.android.shared.videos.list.VideoListFragmentModule;

/**
 * Listing the subcomponent here makes it a child of any component that includes this module, which
 * gives it access to that component's bindings.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeGameVideoListFragment.GameVideoListFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeGameVideoListFragment {
  private MainActivityFragmentsBindingModule_ContributeGameVideoListFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(GameVideoListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GameVideoListFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for a category's video list, GameVideoListFragment.
   */
  @Subcomponent(modules = {GameVideoListFragmentModule.class, VideoListFragmentModule.class})
  public interface GameVideoListFragmentSubcomponent extends AndroidInjector<GameVideoListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameVideoListFragment> {
    }
  }
}
