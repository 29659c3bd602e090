/*
 * Builds and sends the GraphQL feed-items query for the discovery feed. getFeedItems packs its
 * arguments into FeedItemsInput, adding ad attributes, the default recommendations context, the
 * location mapped by toGql, and an ingress value chosen from experiment flags and version codes.
 * It then sends FeedItemsQuery through GraphQlService and lets DiscoveryFeedResponseParser turn
 * the data into the DiscoveryFeedResponse carried by the returned Single.
 */
package tv.twitch.android.shared.viewer.network.discoveryfeed

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment
import tv.twitch.android.shared.viewer.network.RecommendationsContextFactory
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedApi
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedResponse
import tv.twitch.gql.FeedItemsQuery
import tv.twitch.gql.type.FeedAdAttributes
import tv.twitch.gql.type.FeedItemsInput
import tv.twitch.gql.type.Ingress

class DiscoveryFeedApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val recommendationsContextFactory: RecommendationsContextFactory,
    private val discoveryFeedResponseParser: DiscoveryFeedResponseParser,
    private val discoveryFeedExperiment: DiscoveryFeedExperiment,
    private val buildConfig: IBuildConfig,
    private val savantValueProvider: SavantValueProvider
) : DiscoveryFeedApi {

    /**
     * A null request id becomes an absent field, but the ads flag is always sent.
     */
    private fun createFeedAdAttributes(isFeedAdsEnabled: Boolean, feedAdRequestId: String?): FeedAdAttributes {
        return FeedAdAttributes(
            Optional.presentIfNotNull(feedAdRequestId),
            Optional.present(isFeedAdsEnabled)
        )
    }

    /**
     * Chooses the ingress from the firefly flag, the feed-tab experiment flags and the version
     * codes from SavantValueProvider, compared against this build's versionCode. Any case that
     * fails its version check yields INELIGIBLE. For example, with firefly on, a launch version of
     * 500 and versionCode 480, the result is INELIGIBLE.
     */
    private fun getFeedIngress(isFireflyEnabled: Boolean): Ingress {
        return if (isFireflyEnabled) {
            val launchFireflyVersion = savantValueProvider.getFeedIngressFireflyLaunchVersion()
            if (buildConfig.versionCode >= launchFireflyVersion) {
                Ingress.FIREFLY
            } else {
                Ingress.INELIGIBLE
            }
        } else {
            // When the tab is enabled but not the default and the update-prompt version is below
            // the firefly launch version, every build gets FEED_TAB_NON_DEFAULT. Otherwise only
            // builds at or above the launch version get it. For example, launch 500, prompt 510
            // and build 480 give INELIGIBLE.
            if (discoveryFeedExperiment.isFeedTabEnabled && !discoveryFeedExperiment.isFeedTabDefault) {
                val launchFireflyVersion = savantValueProvider.getFeedIngressFireflyLaunchVersion()
                if (savantValueProvider.getUpdatePromptVersionCode() < launchFireflyVersion) {
                    Ingress.FEED_TAB_NON_DEFAULT
                } else if (buildConfig.versionCode >= launchFireflyVersion) {
                    Ingress.FEED_TAB_NON_DEFAULT
                } else {
                    Ingress.INELIGIBLE
                }
            } else if (discoveryFeedExperiment.isFeedTabDefault) {
                val launchFireflyVersion = savantValueProvider.getFeedIngressFireflyLaunchVersion()
                // Once the update-prompt version reaches the firefly launch version, that launch
                // version becomes the threshold; otherwise the default-tab launch version is used.
                // For example, firefly 500, prompt 490 and default-tab 450 give a threshold of
                // 450, so build 460 gets FEED_TAB_DEFAULT.
                val launchFeedVersion = if (savantValueProvider.getUpdatePromptVersionCode() >= launchFireflyVersion) {
                    launchFireflyVersion
                } else {
                    savantValueProvider.getFeedIngressDefaultTabLaunchVersion()
                }

                if (buildConfig.versionCode >= launchFeedVersion) {
                    Ingress.FEED_TAB_DEFAULT
                } else {
                    Ingress.INELIGIBLE
                }
            } else {
                Ingress.INELIGIBLE
            }
        }
    }

    override fun getFeedItems(
        feedSessionId: String,
        requestId: String,
        limit: Int?,
        fallbackCursor: String?,
        variantOverride: String?,
        feedLocation: FeedLocation,
        isPersonalized: Boolean,
        isFireflyEnabled: Boolean,
        isFeedAdsEnabled: Boolean,
        feedAdRequestId: String?
    ): Single<DiscoveryFeedResponse> {
        // Nullable arguments are sent as absent fields rather than explicit nulls; only requestID
        // and the context are passed as plain values.
        val feedItemsInput = FeedItemsInput(
            adAttributes = Optional.present(createFeedAdAttributes(isFeedAdsEnabled, feedAdRequestId)),
            context = recommendationsContextFactory.createDefaultFeedContext(),
            fallbackCursor = Optional.presentIfNotNull(fallbackCursor),
            feedLocation = feedLocation.toGql(),
            ingress = Optional.present(getFeedIngress(isFireflyEnabled)),
            limit = Optional.presentIfNotNull(limit),
            sessionID = Optional.presentIfNotNull(feedSessionId),
            requestID = requestId,
            variantOverride = Optional.presentIfNotNull(variantOverride)
        )
        val getFeedItemsQuery = FeedItemsQuery(
            input = feedItemsInput,
            includesFreeformTags = true
        )
        // The parser receives the same feedSessionId that was put into the request input.
        return graphQlService.singleForQuery(getFeedItemsQuery, { data ->
            discoveryFeedResponseParser.parseFeedItems(data, feedSessionId)
        })
    }
}
