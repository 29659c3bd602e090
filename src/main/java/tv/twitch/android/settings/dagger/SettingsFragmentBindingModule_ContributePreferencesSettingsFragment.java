/*
 * Registers PreferencesSettingsFragment with the fragment-injector map, pairing its class with the
 * factory for a subcomponent that declares no modules.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.preferences.PreferencesSettingsFragment;

/**
 * Naming the subcomponent here makes it a child of the component that installs this module, so it
 * sees that component's bindings.
 */
@Module(subcomponents = SettingsFragmentBindingModule_ContributePreferencesSettingsFragment.PreferencesSettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributePreferencesSettingsFragment {
  private SettingsFragmentBindingModule_ContributePreferencesSettingsFragment() {
  }

  /**
   * The key is PreferencesSettingsFragment.class, matched against the runtime class of the
   * fragment being injected.
   */
  @Binds
  @IntoMap
  @ClassKey(PreferencesSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PreferencesSettingsFragmentSubcomponent.Factory factory);

  /**
   * Injector for PreferencesSettingsFragment; it supplies the fragment's injected fields on
   * injection.
   */
  @Subcomponent
  public interface PreferencesSettingsFragmentSubcomponent extends AndroidInjector<PreferencesSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PreferencesSettingsFragment> {
    }
  }
}
