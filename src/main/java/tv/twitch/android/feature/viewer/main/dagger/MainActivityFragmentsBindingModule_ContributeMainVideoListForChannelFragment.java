/*
 * Hooks MainVideoListForChannelFragment into Dagger Android. Its subcomponent combines
 * MainVideoListModule with VideoPlayArgsModule and is declared a child of the installing
 * component. The subcomponent's factory is keyed by the fragment class for the dispatching
 * injector.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.profile.MainVideoListForChannelFragment;
import tv.twitch.android.feature.profile.dagger.MainVideoListModule;
import tv.twitch.android.shared.streams.list.dagger.VideoPlayArgsModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeMainVideoListForChannelFragment.MainVideoListForChannelFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeMainVideoListForChannelFragment {
  private MainActivityFragmentsBindingModule_ContributeMainVideoListForChannelFragment() {
  }

  /**
   * The map value is the subcomponent factory itself. Dagger supplies the map through providers,
   * so the factory is fetched only when a fragment of this class is injected.
   */
  @Binds
  @IntoMap
  @ClassKey(MainVideoListForChannelFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainVideoListForChannelFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for the profile's videos tab, MainVideoListForChannelFragment.
   */
  @Subcomponent(modules = {MainVideoListModule.class, VideoPlayArgsModule.class})
  public interface MainVideoListForChannelFragmentSubcomponent extends AndroidInjector<MainVideoListForChannelFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainVideoListForChannelFragment> {
    }
  }
}
