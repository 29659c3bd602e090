/*
 * Dagger factory for the CookieJar binding: get() takes an AdsCookieJar from its provider and
 * passes it with the module to the static provideCookieJars, which calls the module's
 * provideCookieJars and throws through Preconditions if that returns null.
 */
package tv.twitch.android.shared.video.ads.sdk;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.CookieJar;

import tv.twitch.android.shared.video.ads.sdk.sis.AdsCookieJar;

public final class AdsCookiesModule_ProvideCookieJarsFactory implements Factory<CookieJar> {
  private final AdsCookiesModule module;
  private final Provider<AdsCookieJar> adsCookieJarProvider;

  public AdsCookiesModule_ProvideCookieJarsFactory(AdsCookiesModule module, Provider<AdsCookieJar> adsCookieJarProvider) {
    this.module = module;
    this.adsCookieJarProvider = adsCookieJarProvider;
  }

  @Override
  public CookieJar get() {
    // The provider is asked again on every get(), so whether the cookie jar is shared depends on
    // how AdsCookieJar is scoped.
    return provideCookieJars(this.module, this.adsCookieJarProvider.get());
  }

  public static AdsCookiesModule_ProvideCookieJarsFactory create(AdsCookiesModule module, Provider<AdsCookieJar> adsCookieJarProvider) {
    return new AdsCookiesModule_ProvideCookieJarsFactory(module, adsCookieJarProvider);
  }

  public static CookieJar provideCookieJars(AdsCookiesModule instance, AdsCookieJar adsCookieJar) {
    return Preconditions.<CookieJar>checkNotNullFromProvides(instance.provideCookieJars(adsCookieJar));
  }
}
