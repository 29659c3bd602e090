/*
 * Lets DisableTwoFactorAuthSuccessFragment from the shared login package be field-injected within
 * settings by placing its subcomponent factory in the map keyed by fragment class.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.login.components.twofactorauth.disable.success.DisableTwoFactorAuthSuccessFragment;

/**
 * Declaring the subcomponent makes it a child of whichever component installs this module, so it
 * can read that parent's bindings.
 */
@Module(subcomponents = SettingsFragmentBindingModule_ContributeDisableTwoFactorAuthSuccessFragment.DisableTwoFactorAuthSuccessFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeDisableTwoFactorAuthSuccessFragment {
  private SettingsFragmentBindingModule_ContributeDisableTwoFactorAuthSuccessFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(DisableTwoFactorAuthSuccessFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DisableTwoFactorAuthSuccessFragmentSubcomponent.Factory factory);

  /**
   * Injector for DisableTwoFactorAuthSuccessFragment; it fills that fragment's injected members when
   * the fragment is injected.
   */
  @Subcomponent
  public interface DisableTwoFactorAuthSuccessFragmentSubcomponent extends AndroidInjector<DisableTwoFactorAuthSuccessFragment> {
    /**
     * The factory's create takes the fragment and yields a subcomponent built for that one
     * instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DisableTwoFactorAuthSuccessFragment> {
    }
  }
}
