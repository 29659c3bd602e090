package tv.twitch.android.network.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import retrofit2.Retrofit;

import tv.twitch.android.network.GlobalNetworkErrorEvent;
import tv.twitch.android.network.OkHttpClientFactory;
import tv.twitch.android.network.retrofit.ApiRequestInterceptor;

public final class CoreNetworkModule_Companion_ProvideUsherRetrofitFactory implements Factory<Retrofit> {
  /**
   * string is the Usher host that ProvideUsherHostFactory provides. Only the request interceptor
   * is attached, and errors are reported through the global subject.
   */
  public static Retrofit provideUsherRetrofit(OkHttpClientFactory okHttpClientFactory,
      ApiRequestInterceptor apiRequestInterceptor, String string,
      PublishSubject<GlobalNetworkErrorEvent> publishSubject, Gson gson) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideUsherRetrofit(okHttpClientFactory, apiRequestInterceptor, string, publishSubject, gson));
  }
}
