package tv.twitch.android.network.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import tv.twitch.android.network.GlobalNetworkErrorEvent;

public final class CoreNetworkModule_Companion_ProvideKrakenRetrofitFactory implements Factory<Retrofit> {
  /**
   * apiDomain is the String from ProvideApiDomainFactory. The error subject lets failed requests
   * be reported as global network events.
   */
  public static Retrofit provideKrakenRetrofit(OkHttpClient okHttpClient, String apiDomain,
      PublishSubject<GlobalNetworkErrorEvent> publishSubject, Gson gson) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.Companion.provideKrakenRetrofit(okHttpClient, apiDomain, publishSubject, gson));
  }
}
