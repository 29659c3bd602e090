/*
 * Registers the injector for WatchStreaksDebugMenuFragment under its class in the
 * fragment-injector map. Injecting that fragment builds this subcomponent and fills it.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.community.debug.watchstreaks.WatchStreaksDebugMenuFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeWatchStreaksDebugMenuFragment.WatchStreaksDebugMenuFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeWatchStreaksDebugMenuFragment {
  private MainActivityFragmentsBindingModule_ContributeWatchStreaksDebugMenuFragment() {
  }

  /**
   * The subcomponent lists no modules. Every dependency of the fragment must come from the
   * enclosing component or from injectable constructors.
   */
  @Binds
  @IntoMap
  @ClassKey(WatchStreaksDebugMenuFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WatchStreaksDebugMenuFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects WatchStreaksDebugMenuFragment, the community debug menu's watch streaks
   * page.
   */
  @Subcomponent
  public interface WatchStreaksDebugMenuFragmentSubcomponent extends AndroidInjector<WatchStreaksDebugMenuFragment> {
    /**
     * Create receives the fragment and returns the injector that fills its fields.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WatchStreaksDebugMenuFragment> {
    }
  }
}
