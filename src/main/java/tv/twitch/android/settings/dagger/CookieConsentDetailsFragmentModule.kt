/*
 * Reads the cookie consent item from the details fragment's arguments so it can be injected; the
 * fragment must be created with that item.
 */
package tv.twitch.android.settings.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.settings.cookieconsent.CookieConsentDetailsFragment
import tv.twitch.android.settings.cookieconsent.CookieConsentItem

@Module
class CookieConsentDetailsFragmentModule {

    @Provides
    fun provideCookieConsentItem(fragment: CookieConsentDetailsFragment): CookieConsentItem {
        // error() throws IllegalStateException when there are no arguments or no parcelable under
        // the key, so building the graph fails.
        return fragment.arguments?.getParcelable<CookieConsentItem>("cookieConsentDetailPageKey")
            ?: error("Missing cookie consent item")
    }
}
