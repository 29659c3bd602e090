package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.settings.cookieconsent.CookieConsentDetailsFragment;
import tv.twitch.android.settings.cookieconsent.CookieConsentItem;

public final class CookieConsentDetailsFragmentModule_ProvideCookieConsentItemFactory implements Factory<CookieConsentItem> {
    /**
     * Gets the cookie consent item from the details fragment instance;
     * Preconditions.checkNotNullFromProvides throws if the module returns null.
     */
    public static CookieConsentItem provideCookieConsentItem(CookieConsentDetailsFragmentModule instance, CookieConsentDetailsFragment cookieConsentDetailsFragment) {
        return Preconditions.checkNotNullFromProvides(instance.provideCookieConsentItem(cookieConsentDetailsFragment));
    }
}
