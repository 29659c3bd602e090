/*
 * Contributes SystemSettingsFragment's injector: its class keys a map entry whose factory builds a
 * module-less subcomponent.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.system.SystemSettingsFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeSystemSettingsFragment.SystemSettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeSystemSettingsFragment {
  /**
   * Not instantiable; Dagger reads only the declarations.
   */
  private SettingsFragmentBindingModule_ContributeSystemSettingsFragment() {
  }

  /**
   * Adds the factory to the injector map under SystemSettingsFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(SystemSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SystemSettingsFragmentSubcomponent.Factory factory);

  /**
   * Injector for SystemSettingsFragment; it fills the fragment's injected members on injection.
   */
  @Subcomponent
  public interface SystemSettingsFragmentSubcomponent extends AndroidInjector<SystemSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SystemSettingsFragment> {
    }
  }
}
