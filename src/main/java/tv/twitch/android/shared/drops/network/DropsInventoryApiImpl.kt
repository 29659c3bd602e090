/*
 * Exposes drop inventory, campaign and session lookups, plus reward claiming, by sending one
 * GraphQL query or mutation per method through the injected service. Each method builds its
 * operation from the given id, if any, and hands the service a mapping lambda or method reference.
 * That mapping pulls the nested response fields and passes them to the parser to build domain
 * models. Missing nested objects are turned into defaults (an empty list or map, or an inactive
 * session) wherever the method supplies one.
 */
package tv.twitch.android.shared.drops.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.drops.pub.DropClaimResponse
import tv.twitch.android.shared.drops.pub.api.DropsInventoryApi
import tv.twitch.android.shared.drops.pub.models.DropRewardModel
import tv.twitch.android.shared.drops.pub.models.DropSession
import tv.twitch.android.shared.drops.pub.models.GameMappedCampaignModel
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel
import tv.twitch.gql.ClaimDropRewardsMutation
import tv.twitch.gql.CurrentDropSessionQuery
import tv.twitch.gql.UserDropAvailableCampaignsQuery
import tv.twitch.gql.UserDropCampaignQuery
import tv.twitch.gql.UserInventoryQuery
import tv.twitch.gql.ViewerDropsCampaignsQuery

class DropsInventoryApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val parser: DropsInventoryApiParser
) : DropsInventoryApi {

    override fun claimDrop(id: String): Single<DropClaimResponse> {
        val mutation = ClaimDropRewardsMutation(id)
        // The parser's claim-response mapper turns the mutation result into the returned response,
        // so all interpretation of the claim outcome happens there.
        return graphQlService.singleForMutation(mutation, parser::mapDropClaimResponse)
    }

    override fun getCombinedInventoryAndInProgressCampaigns(): Single<Pair<List<DropRewardModel>, List<UserDropCampaignModel>>> {
        val query = UserInventoryQuery()
        return graphQlService.singleForQuery(query, { result ->
            val dropRewardModels = parser.parseDropAwardInventory(result)
            val inProgressCampaignsData =
                result.currentUser?.inventory?.dropCampaignsInProgress ?: emptyList()
            val inProgressCampaigns = inProgressCampaignsData.map {
                parser.parseDropCampaignsInProgressResponse(it)
            }
            // The pair's first element is always the rewards and its second the in-progress
            // campaigns.
            dropRewardModels to inProgressCampaigns
        })
    }

    override fun getCurrentDropSession(userId: String): Single<DropSession> {
        val query = CurrentDropSessionQuery(userId)
        return graphQlService.singleForQuery(query, {
            // A null user or session at any step yields an inactive session rather than an error.
            it.user?.dropCurrentSession?.let { parser.parseDropSession(it) }
                ?: DropSession.Inactive
        })
    }

    override fun getGameMappedCampaigns(): Single<Map<String, GameMappedCampaignModel>> {
        val query = UserDropAvailableCampaignsQuery()
        return graphQlService.singleForQuery(query, { result ->
            result
                .currentUser
                ?.dropCampaigns
                ?.map { parser.parseUserCampaignModel(it.dropCampaignModelFragment) }
                // Sort campaigns by start date.
                ?.sortedBy { it.startAt }
                ?.fold(mutableMapOf<String, GameMappedCampaignModel>()) { acc, campaign ->
                    val key = "${campaign.gameId}-${campaign.status}"
                    // Campaigns are grouped by game id plus status; because input was sorted by
                    // start, for example three campaigns of one game and status starting at 1, 2,
                    // 3 with ends 10, 5, 12 become one entry with firstStartAt 1, lastEndAt 12 and
                    // campaigns in start order.
                    if (key in acc) {
                        val dropCampaignModel = acc.getValue(key)
                        // Ends are not sorted, so the latest end must be kept by comparison.
                        if (dropCampaignModel.lastEndAt < campaign.endAt) {
                            dropCampaignModel.lastEndAt = campaign.endAt
                        }
                        acc[key] = dropCampaignModel.copy(campaigns = dropCampaignModel.campaigns + campaign)
                    } else {
                        // The first campaign seen for a key has the earliest start, so it sets
                        // firstStartAt.
                        acc[key] = GameMappedCampaignModel(
                            gameId = campaign.gameId,
                            gameName = campaign.gameName,
                            boxArtUrl = campaign.boxArtUrl,
                            ownerName = campaign.ownerName,
                            firstStartAt = campaign.startAt,
                            status = campaign.status,
                            lastEndAt = campaign.endAt,
                            campaigns = arrayListOf(campaign)
                        )
                    }
                    acc
                } ?: emptyMap()
        })
    }

    override fun getUserDropCampaign(id: String): Single<UserDropCampaignModel> {
        val query = UserDropCampaignQuery(id)
        // The lambda yields null when the current user or the campaign is absent.
        return graphQlService.singleForQuery(query, { result ->
            result.currentUser?.dropCampaign?.let { parser.parseUserDropCampaignResponse(it) }
        })
    }

    override fun getViewerDropCampaigns(channelId: Int): Single<List<UserDropCampaignModel>> {
        // The numeric channel id is sent as its decimal string.
        val query = ViewerDropsCampaignsQuery(channelId.toString())
        return graphQlService.singleForQuery(query, { result ->
            result.user?.channel?.viewerDropCampaigns?.map {
                parser.parseViewerDropCampaigns(it)
            }.orEmpty()
        })
    }
}
