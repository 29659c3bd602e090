/*
 * Adds SecurityPrivacyFragment to the class-keyed injector map, with a subcomponent that gets all
 * of the fragment's dependencies from its parent.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.securityprivacy.SecurityPrivacyFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeSecurityPrivacyFragment.SecurityPrivacyFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeSecurityPrivacyFragment {
  /**
   * Keeps this abstract, declaration-only module from being instantiated.
   */
  private SettingsFragmentBindingModule_ContributeSecurityPrivacyFragment() {
  }

  /**
   * Contributes the factory to the map under SecurityPrivacyFragment.class; a duplicate key would
   * fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(SecurityPrivacyFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SecurityPrivacyFragmentSubcomponent.Factory factory);

  /**
   * Injector for SecurityPrivacyFragment; it fills the fragment's injected members on injection.
   */
  @Subcomponent
  public interface SecurityPrivacyFragmentSubcomponent extends AndroidInjector<SecurityPrivacyFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SecurityPrivacyFragment> {
    }
  }
}
