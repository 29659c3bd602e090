package tv.twitch.android.network.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import tv.twitch.android.network.OkHttpClientFactory;
import tv.twitch.android.network.graphql.AppSessionIdInterceptor;
import tv.twitch.android.network.retrofit.ApiRequestInterceptor;
import tv.twitch.android.network.retrofit.CookieInterceptor;
import tv.twitch.android.network.retrofit.NorvoMexForwardingInterceptor;
import tv.twitch.android.network.retrofit.NetworkRequestTrackingInterceptor;

public final class CoreNetworkModule_Companion_ProvideClientIntegrityRetrofitFactory implements Factory<Retrofit> {
  /**
   * The client integrity Retrofit uses the same interceptor set as the Interpol Retrofit. It does
   * not take the global network error subject or the build config.
   */
  public static Retrofit provideClientIntegrityRetrofit(OkHttpClientFactory okHttpClientFactory,
      ApiRequestInterceptor apiRequestInterceptor,
      AppSessionIdInterceptor appSessionIdInterceptor, CookieInterceptor cookieInterceptor,
      NetworkRequestTrackingInterceptor networkRequestTrackingInterceptor, Gson gson,
      NorvoMexForwardingInterceptor norvoMexForwardingInterceptor) {
    // A null from the module fails here with a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideClientIntegrityRetrofit(okHttpClientFactory, apiRequestInterceptor, appSessionIdInterceptor, cookieInterceptor, networkRequestTrackingInterceptor, gson, norvoMexForwardingInterceptor));
  }
}
