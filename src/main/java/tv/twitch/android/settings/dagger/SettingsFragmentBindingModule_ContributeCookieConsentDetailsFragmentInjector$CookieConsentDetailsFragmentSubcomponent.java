package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.cookieconsent.CookieConsentDetailsFragment;

/**
 * Injector subcomponent that fills CookieConsentDetailsFragment's injected fields.
 */
public interface SettingsFragmentBindingModule_ContributeCookieConsentDetailsFragmentInjector$CookieConsentDetailsFragmentSubcomponent extends AndroidInjector<CookieConsentDetailsFragment> {
}
