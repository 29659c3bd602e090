package tv.twitch.android.network.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import retrofit2.Retrofit;

import tv.twitch.android.core.buildconfig.IBuildConfig;
import tv.twitch.android.network.GlobalNetworkErrorEvent;
import tv.twitch.android.network.OkHttpClientFactory;
import tv.twitch.android.network.graphql.AppSessionIdInterceptor;
import tv.twitch.android.network.retrofit.ApiRequestInterceptor;
import tv.twitch.android.network.retrofit.CookieInterceptor;
import tv.twitch.android.network.retrofit.NorvoMexForwardingInterceptor;
import tv.twitch.android.network.retrofit.NetworkRequestTrackingInterceptor;

public final class CoreNetworkModule_Companion_ProvideInterpolRetrofitFactory implements Factory<Retrofit> {
  /**
   * Takes the widest set of inputs in this module: all four interceptors, the mobile shield
   * forwarder, the global error subject and the build config.
   */
  public static Retrofit provideInterpolRetrofit(OkHttpClientFactory okHttpClientFactory,
      ApiRequestInterceptor apiRequestInterceptor,
      AppSessionIdInterceptor appSessionIdInterceptor, CookieInterceptor cookieInterceptor,
      NetworkRequestTrackingInterceptor networkRequestTrackingInterceptor,
      PublishSubject<GlobalNetworkErrorEvent> publishSubject, Gson gson, IBuildConfig buildConfig,
      NorvoMexForwardingInterceptor norvoMexForwardingInterceptor) {
    // Throws NullPointerException if the module returns null, so consumers never receive a null
    // Retrofit.
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideInterpolRetrofit(okHttpClientFactory, apiRequestInterceptor, appSessionIdInterceptor, cookieInterceptor, networkRequestTrackingInterceptor, publishSubject, gson, buildConfig, norvoMexForwardingInterceptor));
  }
}
