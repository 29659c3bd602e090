package tv.twitch.android.shared.video.ads.sdk

import dagger.Module
import dagger.Provides

import javax.inject.Named

import okhttp3.CookieJar

import tv.twitch.android.shared.video.ads.sdk.sis.AdsCookieJar

/**
 * Module for providing the cookie jar that holds the ad cookies.
 */
@Module
class AdsCookiesModule {
    /**
     * Exposes the same AdsCookieJar instance as an OkHttp CookieJar, so HTTP clients injecting it
     * share ad cookies.
     */
    @Provides
    @Named("adsCookieJar")
    fun provideCookieJars(adsCookieJar: AdsCookieJar): CookieJar = adsCookieJar
}
