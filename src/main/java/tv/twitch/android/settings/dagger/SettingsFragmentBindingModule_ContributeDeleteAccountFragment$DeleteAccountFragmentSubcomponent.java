package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.deletedisableaccount.DeleteAccountFragment;

/**
 * Injector subcomponent that fills DeleteAccountFragment's injected fields.
 */
public interface SettingsFragmentBindingModule_ContributeDeleteAccountFragment$DeleteAccountFragmentSubcomponent extends AndroidInjector<DeleteAccountFragment> {
}
