package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.personalizedads.PersonalizedAdsFragment;

/**
 * Injector for PersonalizedAdsFragment; it supplies the fragment's injected fields on injection.
 */
public interface SettingsFragmentBindingModule_ContributePersonalizedAdsFragmentInjector$PersonalizedAdsFragmentSubcomponent extends AndroidInjector<PersonalizedAdsFragment> {
}
