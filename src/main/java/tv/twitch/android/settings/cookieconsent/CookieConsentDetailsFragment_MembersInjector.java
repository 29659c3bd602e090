/*
 * Writes CookieConsentDetailsFragment's two injected fields, the consent item and the presenter,
 * each through its own static setter, so the injector can set them separately on one instance.
 */
package tv.twitch.android.settings.cookieconsent;

public final class CookieConsentDetailsFragment_MembersInjector {
    public static void injectCookieConsentItem(CookieConsentDetailsFragment instance, CookieConsentItem cookieConsentItem) {
        instance.cookieConsentItem = cookieConsentItem;
    }

    public static void injectPresenter(CookieConsentDetailsFragment instance, CookieConsentDetailsPresenter presenter) {
        instance.presenter = presenter;
    }
}
