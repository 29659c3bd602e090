package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.securityprivacy.SecurityPrivacyFragment;

/**
 * Injector for SecurityPrivacyFragment; it fills the fragment's injected members on injection.
 */
public interface SettingsFragmentBindingModule_ContributeSecurityPrivacyFragment$SecurityPrivacyFragmentSubcomponent extends AndroidInjector<SecurityPrivacyFragment> {
}
