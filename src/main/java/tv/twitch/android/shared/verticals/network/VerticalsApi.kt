/*
 * Loads a vertical's directory over GraphQL. The query is built from the vertical id, a
 * recommendations context, fixed paging numbers and flags from three experiments. The response
 * Data is then handed to VerticalsParser together with the caller's navTagProvider. Experiment
 * flags and the country code are read again on each call, so changes take effect on the next
 * request.
 */
package tv.twitch.android.shared.verticals.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.models.NavTag
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.provider.experiments.helpers.DJDiscoveryExperiment
import tv.twitch.android.provider.experiments.helpers.FreeformTagsExperiment
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment
import tv.twitch.android.shared.verticals.pub.ContentNodeType
import tv.twitch.android.shared.verticals.pub.IVerticalsApi
import tv.twitch.android.shared.verticals.pub.VerticalDirectoryResponseModel
import tv.twitch.gql.VerticalDirectoryQuery
import tv.twitch.gql.type.RecommendationsContext

class VerticalsApi @Inject constructor(
    private val verticalsParser: VerticalsParser,
    private val graphQlService: GraphQlService,
    private val localeUtil: LocaleUtil,
    private val freeformTagsExperiment: FreeformTagsExperiment,
    private val guestStarExperiment: GuestStarExperiment,
    private val djDiscoveryExperiment: DJDiscoveryExperiment
) : IVerticalsApi {

    /**
     * Platform is always "android". The country comes from localeUtil each time this runs.
     */
    private fun getRecommendationsContext(): RecommendationsContext {
        return RecommendationsContext(
            platform = Optional.Present("android"),
            country = Optional.Present(localeUtil.countryCode)
        )
    }

    override fun getVerticalDirectory(
        verticalId: String,
        navTagProvider: (
            contentNodeType: ContentNodeType,
            isRecommended: Boolean,
            isHighImpactCard: Boolean
        ) -> NavTag
    ): Single<VerticalDirectoryResponseModel> {
        // The lambda's result, from verticalsParser, is what the returned Single carries.
        // navTagProvider is passed through untouched.
        return graphQlService.singleForQuery(
            VerticalDirectoryQuery(
                verticalId,
                getRecommendationsContext(),
                1,
                50,
                freeformTagsExperiment.isFreeformTagsEnabled,
                guestStarExperiment.isGuestStarDiscoveryCardEnabled,
                includeIsParticipatingDJ = Optional.present(djDiscoveryExperiment.isEnabled())
            ),
            { data: VerticalDirectoryQuery.Data ->
                verticalsParser.parseVerticalDirectory(data, navTagProvider)
            }
        )
    }

    companion object
}
