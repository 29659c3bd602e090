/*
 * Turns raw GraphQL reaction responses into app models: maps from content id to reaction counts or
 * to the current reaction, a list of available reactions, and pages of reactors with a cursor.
 * Each reaction asset goes through parseReactionModel. A reaction whose type it cannot map is
 * dropped, or stored as null in the current-reaction map. Null links along the response chain are
 * skipped instead of thrown.
 */
package tv.twitch.android.shared.creator.reactions.network

import javax.inject.Inject
import tv.twitch.gql.AggregateReactionsBreakdownByContentKeysQuery
import tv.twitch.gql.AvailableReactionsByContentTypeQuery
import tv.twitch.gql.CurrentReactionsByContentKeysQuery
import tv.twitch.gql.ReactionsByContentKeyQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment

class ReactionsApiParser @Inject constructor() {
    /**
     * Given a query "AggregateReactionsBreakdownByContentKeysQuery",
     * returns a mapping of the content keys and their reaction information
     */
    fun parseAggregateReactionCounts(
        data: AggregateReactionsBreakdownByContentKeysQuery.Data
    ): LinkedHashMap<String, AggregateReactionsCountModel> {
        // The LinkedHashMap keeps the ids in the order the totals arrive.
        val idToReactionCounts = LinkedHashMap<String, AggregateReactionsCountModel>()

        data.aggregateReactionsBreakdownByContentKeys?.totals?.forEach {
            it?.aggregateReactionsBreakdownByContentKeyFragment?.let { fragment ->
                idToReactionCounts[fragment.id] = AggregateReactionsCountModel(
                    fragment.totalCount,
                    LinkedHashMap(
                        fragment.totalBreakdown?.mapNotNull {
                            // Breakdown entries with an unknown reaction type are dropped. If
                            // totalBreakdown itself is null, return@let skips that id, so the id
                            // gets no entry at all.
                            parseReactionModel(it.reaction.reactionAssetMetadataFragment)?.let { reaction ->
                                reaction to it.count
                            }
                        }?.toMap() ?: return@let
                    )
                )
            }
        }

        return idToReactionCounts
    }

    /**
     * Given a "CurrentReactionsByContentKeysQuery",
     * returns a mapping of the content keys and their current reaction information
     */
    fun parseReactionsByIds(
        data: CurrentReactionsByContentKeysQuery.Data
    ): HashMap<String, ReactionModel?> {
        val idToReactionsMap = HashMap<String, ReactionModel?>()

        data.currentReactionsByContentKeys?.reactions?.forEach {
            // An id whose fragment has no reaction is skipped. An id whose reaction type is
            // unknown is stored with a null value, so containsKey can be true while get returns
            // null.
            it?.currentReactionByContentKeyFragment?.let { fragment ->
                idToReactionsMap[fragment.id] = parseReactionModel(
                    fragment.reaction?.reactionAssetMetadataFragment ?: return@let
                )
            }
        }

        return idToReactionsMap
    }

    /**
     * Given a "AvailableReactionsByContentTypeQuery",
     * returns the emotes available for an individual to use as a reaction
     */
    fun parseReactionsList(data: AvailableReactionsByContentTypeQuery.Data?): List<ReactionModel> {
        val reactions = mutableListOf<ReactionModel>()

        // Each parsed reaction is appended, so the result keeps the server's order
        data?.availableReactionsByContentType?.reactions?.map {
            // Reactions of unknown type are left out, so the list can be shorter than the
            // response.
            parseReactionModel(it.reactionAssetMetadataFragment)?.let { reaction ->
                reactions.add(reaction)
            }
        }

        return reactions
    }

    /**
     * Given a "ReactionsByContentKeyQuery" and flag for whether the reactions being queried  are
     * for a specific emote or all emotes, returns reactor information
     */
    fun parseReactorInfo(
        data: ReactionsByContentKeyQuery.Data,
        isQueryingAllEmotes: Boolean
    ): Pair<String?, List<ReactorInfoModel>> {
        val reactors = mutableListOf<ReactorInfoModel>()

        data.reactionsByContentKey?.edges?.forEach {
            reactors.add(
                ReactorInfoModel(
                    reactionId = if (isQueryingAllEmotes) {
                        // Only the all-emotes query needs each reactor's emote id, because a
                        // filtered query already knows which emote it asked for.
                        it.node.reaction.reactionAssetMetadataFragment.asset?.reactionAssetFragment?.onEmote?.emoteFragment?.id
                    } else {
                        null
                    },
                    avatarUrl = it.node.viewer.profileImageURL,
                    displayName = it.node.viewer.displayName
                )
            )
        }

        // The cursor of the last edge is the one to send for the next page. With no edges the
        // cursor is null.
        val cursor = data.reactionsByContentKey?.edges?.lastOrNull()?.cursor

        return cursor to reactors
    }

    private fun parseReactionModel(data: ReactionAssetMetadataFragment): ReactionModel? {
        val emoteData =
            data.asset?.reactionAssetFragment?.onEmote?.emoteFragment

        // Returns null when getReactionModelType gives no model type. The id and token come from
        // the emote asset and stay null when the asset is not an emote, and bitmap is always null
        // here.
        return data.type.getReactionModelType()?.let {
            ReactionModel(
                type = it,
                id = emoteData?.id,
                token = emoteData?.token,
                bitmap = null
            )
        }
    }
}
