/*
 * Registers PlayerDebugSettingsFragment with Dagger Android. Its module-less subcomponent is
 * declared as a child, and that subcomponent's factory goes into the injector map under the
 * fragment class.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.player.debug.PlayerDebugSettingsFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributePlayerDebugSettingsFragment.PlayerDebugSettingsFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributePlayerDebugSettingsFragment {
  private MainActivityFragmentsBindingModule_ContributePlayerDebugSettingsFragment() {
  }

  /**
   * The binding yields AndroidInjector.Factory<?> so that it fits the shared map, whose values mix
   * factories for many fragment types.
   */
  @Binds
  @IntoMap
  @ClassKey(PlayerDebugSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PlayerDebugSettingsFragmentSubcomponent.Factory factory);

  /**
   * Per-sheet injector for the player debug settings, which the main activity's debug menu opens.
   */
  @Subcomponent
  public interface PlayerDebugSettingsFragmentSubcomponent extends AndroidInjector<PlayerDebugSettingsFragment> {
    /**
     * No modules are listed, so only the parent's bindings apply.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PlayerDebugSettingsFragment> {
    }
  }
}
