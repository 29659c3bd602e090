package tv.twitch.android.network.retrofit

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import tv.twitch.android.network.SpareKeyCookieStore

/**
 * Provides a custom cookie jar to handle various user cookies
 */
@Singleton
class CookieInterceptor @Inject constructor(
    private val spareKeyCookieStore: SpareKeyCookieStore,
        @Named("adsCookieJar") private val adsCookieJar: CookieJar
) : CookieJar {

    /**
     * Only the stored spare key cookie is ever returned; with none stored the request carries no
     * cookies.
     */
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies: MutableList<Cookie> = mutableListOf()

        spareKeyCookieStore.spareKeyCookie?.let {
            cookies.add(it)
        }

        // The ads cookie jar is consulted, but its cookies are not sent
        adsCookieJar.loadForRequest(url)

        return cookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Save the spare key cookie
        cookies.find {
            it.name == "spare_key"
        }?.let {
            spareKeyCookieStore.spareKeyCookie = it
        }

        // Every response cookie, including spare_key, is still handed to the ads jar.
        adsCookieJar.saveFromResponse(url, cookies)
    }
}
