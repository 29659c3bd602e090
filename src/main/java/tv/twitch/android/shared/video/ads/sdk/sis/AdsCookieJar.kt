/*
 * Supplies the SIS ad id to OkHttp as a cookie, built fresh from SisPreferences for every request,
 * and ignores cookies that come back in responses.
 */
package tv.twitch.android.shared.video.ads.sdk.sis

import javax.inject.Inject
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class AdsCookieJar @Inject constructor(
    private val sisPreferences: SisPreferences
) : CookieJar, AdsCookieManager {

    /**
     * The domain() call makes the cookie match amazon-adsystem.com and its subdomains; it expires
     * 15552000 seconds (about 180 days) after it is built.
     */
    private fun createAdIdCookie(adId: String): Cookie {
        return Cookie.Builder()
            .name("ad-id")
            .value(adId)
            .domain("amazon-adsystem.com")
            .expiresAt(System.currentTimeMillis() + 15552000L * 1000L)
            .build()
    }

    companion object {}

    override fun saveAdIdCookieToStore(adId: String?) {
        // Nothing to store: the cookie is rebuilt from the preferences on every request.
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Ignore any server responses
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // With no stored ad id, no cookie is sent.
        return sisPreferences.adId?.let { listOf(createAdIdCookie(it)) } ?: emptyList()
    }
}
