package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.deletedisableaccount.DisableAccountFragment;

/**
 * Injector subcomponent that fills DisableAccountFragment's injected fields.
 */
public interface SettingsFragmentBindingModule_ContributeDisableAccountFragment$DisableAccountFragmentSubcomponent extends AndroidInjector<DisableAccountFragment> {
}
