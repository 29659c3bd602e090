/*
 * Dagger factory for AdIdentityManager. Each get() resolves five dependencies from their providers
 * (BuildConfigUtil, the Android Context, SisPreferences, SisDeviceRegistration and
 * AdsCookieManager) and passes them with the module to the static provide method. That method
 * calls the module's provideAdIdentityManager$shared_video_ads_sdk_release and throws through
 * Preconditions when the result is null. The constructor and create() only store the module and
 * the providers; nothing is resolved until get().
 */
package tv.twitch.android.shared.video.ads.sdk;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.buildconfig.BuildConfigUtil;
import tv.twitch.android.shared.video.ads.sdk.sis.AdIdentityManager;
import tv.twitch.android.shared.video.ads.sdk.sis.AdsCookieManager;
import tv.twitch.android.shared.video.ads.sdk.sis.SisDeviceRegistration;
import tv.twitch.android.shared.video.ads.sdk.sis.SisPreferences;

public final class ClientSideAdsModule_ProvideAdIdentityManager$shared_video_ads_sdk_releaseFactory implements Factory<AdIdentityManager> {
  private final ClientSideAdsModule module;
  private final Provider<BuildConfigUtil> buildConfigUtilProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SisPreferences> preferencesProvider;
  private final Provider<SisDeviceRegistration> sisManagerProvider;
  private final Provider<AdsCookieManager> adsCookieManagerProvider;

  public ClientSideAdsModule_ProvideAdIdentityManager$shared_video_ads_sdk_releaseFactory(ClientSideAdsModule module, Provider<BuildConfigUtil> buildConfigUtilProvider, Provider<Context> contextProvider, Provider<SisPreferences> preferencesProvider, Provider<SisDeviceRegistration> sisManagerProvider, Provider<AdsCookieManager> adsCookieManagerProvider) {
    this.module = module;
    this.buildConfigUtilProvider = buildConfigUtilProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.sisManagerProvider = sisManagerProvider;
    this.adsCookieManagerProvider = adsCookieManagerProvider;
  }

  @Override
  public AdIdentityManager get() {
    // Providers are resolved in parameter order on every call, so an unscoped provider yields a
    // new instance each time.
    return provideAdIdentityManager$shared_video_ads_sdk_release(this.module, this.buildConfigUtilProvider.get(), this.contextProvider.get(), this.preferencesProvider.get(), this.sisManagerProvider.get(), this.adsCookieManagerProvider.get());
  }

  /**
   * Takes the same six arguments as the constructor and stores them without calling any provider.
   */
  public static ClientSideAdsModule_ProvideAdIdentityManager$shared_video_ads_sdk_releaseFactory create(ClientSideAdsModule module, Provider<BuildConfigUtil> buildConfigUtilProvider, Provider<Context> contextProvider, Provider<SisPreferences> preferencesProvider, Provider<SisDeviceRegistration> sisManagerProvider, Provider<AdsCookieManager> adsCookieManagerProvider) {
    return new ClientSideAdsModule_ProvideAdIdentityManager$shared_video_ads_sdk_releaseFactory(module, buildConfigUtilProvider, contextProvider, preferencesProvider, sisManagerProvider, adsCookieManagerProvider);
  }

  /**
   * Callable without a factory instance by code that already holds the dependencies; the null
   * check on the module's result still applies.
   */
  public static AdIdentityManager provideAdIdentityManager$shared_video_ads_sdk_release(
      ClientSideAdsModule instance, BuildConfigUtil buildConfigUtil, Context context,
      SisPreferences preferences, SisDeviceRegistration sisManager,
      AdsCookieManager adsCookieManager) {
    return Preconditions.<AdIdentityManager>checkNotNullFromProvides(instance.provideAdIdentityManager$shared_video_ads_sdk_release(buildConfigUtil, context, preferences, sisManager, adsCookieManager));
  }
}
