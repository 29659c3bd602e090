package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.login.components.twofactorauth.disable.success.DisableTwoFactorAuthSuccessFragment;

/**
 * Injector for DisableTwoFactorAuthSuccessFragment; it fills that fragment's injected members when
 * the fragment is injected.
 */
public interface SettingsFragmentBindingModule_ContributeDisableTwoFactorAuthSuccessFragment$DisableTwoFactorAuthSuccessFragmentSubcomponent extends AndroidInjector<DisableTwoFactorAuthSuccessFragment> {
}
