/*
 * Populates four fields of the personalized-ads fragment through separate static setters: a launch
 * flag, two presenters and a privacy consent holder. Each setter is one field write with no
 * checks, so they can run in any order.
 */
package tv.twitch.android.settings.personalizedads;

import dagger.Lazy;

import javax.inject.Named;

import tv.twitch.android.settings.cookieconsent.CookieConsentPresenter;
import tv.twitch.android.shared.privacy.PrivacyConsentHolder;

public final class PersonalizedAdsFragment_MembersInjector {
    /**
     * The boolean is stored as given, and the Named qualifier ties it to the binding called
     * settingsLaunchedDirectly rather than to any other boolean.
     */
    @Named("settingsLaunchedDirectly")
    public static void injectLaunchedDirectly(PersonalizedAdsFragment personalizedAdsFragment, boolean launchedDirectly) {
        personalizedAdsFragment.launchedDirectly = launchedDirectly;
    }

    /**
     * The fragment keeps the dagger.Lazy wrapper, so no presenter is obtained until something
     * calls get() on it.
     */
    public static void injectPersonalizedAdsPresenter(PersonalizedAdsFragment personalizedAdsFragment, Lazy<PersonalizedAdsPresenter> personalizedAdsPresenter) {
        personalizedAdsFragment.personalizedAdsPresenter = personalizedAdsPresenter;
    }

    public static void injectCookieConsentPresenter(PersonalizedAdsFragment personalizedAdsFragment, Lazy<CookieConsentPresenter> cookieConsentPresenter) {
        personalizedAdsFragment.cookieConsentPresenter = cookieConsentPresenter;
    }

    public static void injectPrivacyConsentHolder(PersonalizedAdsFragment personalizedAdsFragment, PrivacyConsentHolder privacyConsentHolder) {
        personalizedAdsFragment.privacyConsentHolder = privacyConsentHolder;
    }
}
