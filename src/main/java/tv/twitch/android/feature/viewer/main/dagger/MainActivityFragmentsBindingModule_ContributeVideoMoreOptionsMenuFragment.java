/*
 * Registers the injector for VideoMoreOptionsMenuFragment. The map binding keys a subcomponent
 * factory by the fragment's class. A dispatching injector uses it to build one subcomponent per
 * fragment and inject it with VideoMoreOptionsMenuFragmentModule's bindings.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.videos.list.dagger.VideoMoreOptionsMenuFragmentModule;
import tv.twitch.android.shared.videos.list.optionsmenu.VideoMoreOptionsMenuFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeVideoMoreOptionsMenuFragment.VideoMoreOptionsMenuFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeVideoMoreOptionsMenuFragment {
  private MainActivityFragmentsBindingModule_ContributeVideoMoreOptionsMenuFragment() {
  }

  /**
   * The key is the exact runtime class, so a subclass of the fragment would find no entry.
   */
  @Binds
  @IntoMap
  @ClassKey(VideoMoreOptionsMenuFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VideoMoreOptionsMenuFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for a video's more-options sheet, VideoMoreOptionsMenuFragment.
   */
  @Subcomponent(modules = VideoMoreOptionsMenuFragmentModule.class)
  public interface VideoMoreOptionsMenuFragmentSubcomponent extends AndroidInjector<VideoMoreOptionsMenuFragment> {
    /**
     * Dagger implements this. Create takes the fragment, which becomes a binding its module can
     * use.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VideoMoreOptionsMenuFragment> {
    }
  }
}
