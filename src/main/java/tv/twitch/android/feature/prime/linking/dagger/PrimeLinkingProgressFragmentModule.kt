/*
 * Builds the linking flow's gaming GraphQL service for the progress fragment's subcomponent, as a
 * chain joined by @Named qualifiers. The Amazon access token comes from the fragment's arguments,
 * and PrimeLinkingNetworkInterceptorFactory turns it into interceptors. OkHttpClientFactory builds
 * the primeLinkingClient with those interceptors. That client backs an AmazonGamingApolloClient,
 * wrapped as the AmazonGamingGqlService that PrimeLinkingApi asks for.
 */
package tv.twitch.android.feature.prime.linking.dagger

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.PublishSubject
import javax.inject.Named
import okhttp3.OkHttpClient
import tv.twitch.android.feature.prime.linking.api.PrimeLinkingNetworkInterceptorFactory
import tv.twitch.android.feature.prime.linking.progress.PrimeLinkingProgressFragment
import tv.twitch.android.network.GlobalChallengeGatesEvent
import tv.twitch.android.network.GlobalNetworkErrorEvent
import tv.twitch.android.network.OkHttpClientFactory
import tv.twitch.android.network.clientintegrity.ClientIntegrityTokenManager
import tv.twitch.android.network.clientintegrity.ClientIntegrityTracker
import tv.twitch.android.network.graphql.AmazonGamingApolloClient
import tv.twitch.android.network.graphql.GraphQlService

@Module
class PrimeLinkingProgressFragmentModule {
    /**
     * The token is the one InternalPrimeLinkingRouter put in the fragment's arguments.
     */
    @Provides
    @Named("AmazonAccessToken")
    fun provideAmazonAccessToken(fragment: PrimeLinkingProgressFragment): String {
        // Injection throws when the fragment has no arguments or no token entry, so the token must
        // be in the arguments before the fragment is injected.
        return fragment.requireArguments().getString("StringAmazonAccessToken")!!
    }

    /**
     * None of these providers is scoped, so each request builds a new client and a new service.
     */
    @Provides
    @Named("primeLinkingClient")
    fun provideOkHttpClient(
        okHttpClientFactory: OkHttpClientFactory,
        primeLinkingNetworkInterceptorFactory: PrimeLinkingNetworkInterceptorFactory
    ): OkHttpClient {
        return okHttpClientFactory.createPrimeLinkingClient(primeLinkingNetworkInterceptorFactory.createInterceptors())
    }

    @Provides
    @Named("AmazonGamingGqlService")
    fun provideAmazonGamingGqlService(
        @Named("primeLinkingClient") okHttpClient: OkHttpClient,
        networkErrorEvent: PublishSubject<GlobalNetworkErrorEvent>,
        challengeGatesEvent: PublishSubject<GlobalChallengeGatesEvent>,
        clientIntegrityTokenManager: ClientIntegrityTokenManager,
        tracker: ClientIntegrityTracker,
        gson: Gson
    ): GraphQlService {
        return GraphQlService.create(
            AmazonGamingApolloClient.create(okHttpClient, networkErrorEvent, challengeGatesEvent),
            clientIntegrityTokenManager,
            tracker,
            gson
        )
    }
}
