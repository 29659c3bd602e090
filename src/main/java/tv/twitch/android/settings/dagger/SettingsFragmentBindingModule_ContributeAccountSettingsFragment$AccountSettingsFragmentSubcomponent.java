package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.account.AccountSettingsFragment;

/**
 * Injector subcomponent that fills AccountSettingsFragment's injected fields.
 */
public interface SettingsFragmentBindingModule_ContributeAccountSettingsFragment$AccountSettingsFragmentSubcomponent extends AndroidInjector<AccountSettingsFragment> {
}
