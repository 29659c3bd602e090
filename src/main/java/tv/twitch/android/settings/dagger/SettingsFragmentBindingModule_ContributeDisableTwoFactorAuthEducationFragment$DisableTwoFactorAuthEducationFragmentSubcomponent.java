package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.login.components.twofactorauth.disable.education.DisableTwoFactorAuthEducationFragment;

/**
 * Injector subcomponent for DisableTwoFactorAuthEducationFragment within the settings graph.
 */
public interface SettingsFragmentBindingModule_ContributeDisableTwoFactorAuthEducationFragment$DisableTwoFactorAuthEducationFragmentSubcomponent extends AndroidInjector<DisableTwoFactorAuthEducationFragment> {
}
