package tv.twitch.android.feature.prime.linking.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import okhttp3.OkHttpClient;

import tv.twitch.android.network.GlobalChallengeGatesEvent;
import tv.twitch.android.network.GlobalNetworkErrorEvent;
import tv.twitch.android.network.clientintegrity.ClientIntegrityTokenManager;
import tv.twitch.android.network.clientintegrity.ClientIntegrityTracker;
import tv.twitch.android.network.graphql.GraphQlService;

/**
 * Every network dependency is passed to the module unchanged; this factory adds no configuration
 * of its own.
 */
public final class PrimeLinkingProgressFragmentModule_ProvideAmazonGamingGqlServiceFactory implements Factory<GraphQlService> {
  public static GraphQlService provideAmazonGamingGqlService(PrimeLinkingProgressFragmentModule instance,
      OkHttpClient okHttpClient, PublishSubject<GlobalNetworkErrorEvent> networkErrorEvent,
      PublishSubject<GlobalChallengeGatesEvent> challengeGatesEvent,
      ClientIntegrityTokenManager clientIntegrityTokenManager, ClientIntegrityTracker tracker,
      Gson gson) {
    // The null check covers only the returned service, not the arguments passed in.
    return Preconditions.checkNotNullFromProvides(instance.provideAmazonGamingGqlService(okHttpClient, networkErrorEvent, challengeGatesEvent, clientIntegrityTokenManager, tracker, gson));
  }
}
