/*
 * Registers DisableTwoFactorAuthEducationFragment, a class from the shared login package, so the
 * settings graph can inject it through a class-keyed injector factory.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.login.components.twofactorauth.disable.education.DisableTwoFactorAuthEducationFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeDisableTwoFactorAuthEducationFragment.DisableTwoFactorAuthEducationFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeDisableTwoFactorAuthEducationFragment {
  private SettingsFragmentBindingModule_ContributeDisableTwoFactorAuthEducationFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(DisableTwoFactorAuthEducationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DisableTwoFactorAuthEducationFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for DisableTwoFactorAuthEducationFragment within the settings graph.
   */
  @Subcomponent
  public interface DisableTwoFactorAuthEducationFragmentSubcomponent extends AndroidInjector<DisableTwoFactorAuthEducationFragment> {
    /**
     * No extra modules or parameters: create receives just the fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DisableTwoFactorAuthEducationFragment> {
    }
  }
}
