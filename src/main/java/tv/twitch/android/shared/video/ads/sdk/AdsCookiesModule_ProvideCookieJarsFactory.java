package tv.twitch.android.shared.video.ads.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.CookieJar;

import tv.twitch.android.shared.video.ads.sdk.sis.AdsCookieJar;

/**
 * Returns the module's cookie jar and fails at injection time if the module returns null.
 */
public final class AdsCookiesModule_ProvideCookieJarsFactory implements Factory<CookieJar> {
  public static CookieJar provideCookieJars(AdsCookiesModule instance, AdsCookieJar adsCookieJar) {
    return Preconditions.<CookieJar>checkNotNullFromProvides(instance.provideCookieJars(adsCookieJar));
  }
}
