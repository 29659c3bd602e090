/*
 * Registers StreamManagerSettingsFragment, from the stream manager feature package, in the
 * settings graph's class-keyed injector map, so it is injected with the bindings the settings
 * component can see.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.stream.manager.settings.StreamManagerSettingsFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeStreamManagerSettingsFragment.StreamManagerSettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeStreamManagerSettingsFragment {
  private SettingsFragmentBindingModule_ContributeStreamManagerSettingsFragment() {
  }

  /**
   * The map entry exists only if this module is installed, so injecting this fragment under a
   * component without it fails at runtime for lack of a key.
   */
  @Binds
  @IntoMap
  @ClassKey(StreamManagerSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StreamManagerSettingsFragmentSubcomponent.Factory factory);

  /**
   * Injector for StreamManagerSettingsFragment, which lives outside the settings package but is
   * injected here.
   */
  @Subcomponent
  public interface StreamManagerSettingsFragmentSubcomponent extends AndroidInjector<StreamManagerSettingsFragment> {
    /**
     * create takes the fragment instance; the subcomponent has no modules of its own.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StreamManagerSettingsFragment> {
    }
  }
}
