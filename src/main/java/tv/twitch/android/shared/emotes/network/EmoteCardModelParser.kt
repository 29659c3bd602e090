/*
 * Turns the result of an emote-card GraphQL query into an EmoteCardModelResponse. parseEmoteCard
 * needs the emote's id, token, type and asset type, and asks parseEmoteCardType for a card type.
 * That choice uses the emote type, the owner's channel id, the set id, the token and data about
 * the viewer. Generic card types become a success right away, while channel card types also need a
 * parsed owner channel and a live flag. A missing required piece at any step gives
 * EmoteCardModelResponse.Error. The class holds no state besides its two injected parsers.
 */
package tv.twitch.android.shared.emotes.network

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreChannelModelParser
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.emotes.BitsTierEmoteUsageStatus
import tv.twitch.android.models.emotes.EmoteCardModel
import tv.twitch.android.models.emotes.EmoteCardModelResponse
import tv.twitch.android.models.emotes.EmoteCardType
import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.NumberUtil
import tv.twitch.gql.EmoteCardQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment
import tv.twitch.gql.type.EmoteAssetType
import tv.twitch.gql.type.EmoteType
import tv.twitch.gql.type.SubscriptionSummaryTier

class EmoteCardModelParser @Inject constructor(
    private val channelModelParser: CoreChannelModelParser,
    private val emoteAssetTypeParser: EmoteAssetTypeParser
) {
    fun parseEmoteCard(
        emote: EmoteCardQuery.Emote,
        user: EmoteCardQuery.User?
    ): EmoteCardModelResponse {
        // The owner fragment may be absent. Its channelId becomes the ownerId that decides
        // subscription cards, and the fragment itself is parsed again later for channel cards.
        val owner = emote.owner
        val channelModelWithoutStreamModelFragment: ChannelModelWithoutStreamModelFragment? =
            owner?.channelModelWithoutStreamModelFragment

        // The block runs only when all four fields are non-null. Otherwise the whole expression is
        // null and the elvis at the end turns it into Error.
        return NullableUtils.ifNotNull(
            emote.id,
            emote.token,
            emote.type,
            emote.assetType
        ) { id: String,
            token: String,
            type: EmoteType,
            assetType: EmoteAssetType ->

            val emoteCardType = parseEmoteCardType(
                id,
                token,
                type,
                emote,
                user,
                channelModelWithoutStreamModelFragment?.channelId
            )

            // A null card type, such as a bits emote with no threshold, also ends up as Error.
            NullableUtils.ifNotNull(emoteCardType) { cardType ->
                when (cardType) {
                    is EmoteCardType.GenericEmoteCardType -> EmoteCardModelResponse.Success(
                        EmoteCardModel.GenericEmoteCardModel(
                            id,
                            token,
                            emoteAssetTypeParser.parseEmoteAssetType(assetType),
                            cardType
                        )
                    )
                    is EmoteCardType.ChannelEmoteCardType -> {
                        // A channel card cannot be built without a channel model, so a null result
                        // from the channel parser gives Error. The live flag comes from the
                        // owner's stream type.
                        NullableUtils.ifNotNull(parseChannelModel(channelModelWithoutStreamModelFragment)) { channel ->
                            EmoteCardModelResponse.Success(
                                EmoteCardModel.ChannelEmoteCardModel(
                                    id,
                                    token,
                                    emoteAssetTypeParser.parseEmoteAssetType(assetType),
                                    cardType,
                                    channel,
                                    isChannelLive(emote.owner?.stream?.type)
                                )
                            )
                        }
                    }
                }
            }
        } ?: EmoteCardModelResponse.Error
    }

    internal fun parseEmoteCardType(
        emoteId: String,
        emoteToken: String,
        emoteType: EmoteType,
        emote: EmoteCardQuery.Emote,
        self: EmoteCardQuery.User?,
        ownerId: String?
    ): EmoteCardType? = when (emoteType) {
        // With no threshold this branch yields null, which makes parseEmoteCard return Error.
        EmoteType.BITS_BADGE_TIERS -> emote.bitsBadgeTierSummary?.threshold?.let { threshold ->
            EmoteCardType.ChannelEmoteCardType.Bits(
                getBitsTierUsageStatus(threshold, emote.bitsBadgeTierSummary?.self)
            )
        }
        EmoteType.SUBSCRIPTIONS -> {
            // A token such as "abc_def" splits into two parts, so the flag is true. A token with
            // no underscore gives one part, so the flag is false.
            val hasTokenSeparator = emoteToken.split("_", ignoreCase = true).size > 1
            when {
                // The order of these checks matters: a missing owner wins over every other check,
                // then the QA_TW_PARTNER_ID owner. Only after those do the set id and token decide
                // between Subscriber and ChannelPoints.
                ownerId == null -> EmoteCardType.ChannelEmoteCardType.Deactivated
                ownerId == QA_TW_PARTNER_ID -> EmoteCardType.GenericEmoteCardType.LimitedTime
                // This emote set and tokens containing "_" are shown as channel points emotes
                NumberUtil.parseInt(emote.setID) != 300238151 && !hasTokenSeparator ->
                    EmoteCardType.ChannelEmoteCardType.Subscriber(findLowestTierContainingEmote(emoteId, emote.subscriptionSummaries))
                else -> EmoteCardType.GenericEmoteCardType.ChannelPoints
            }
        }
        // Follower cards are always built with TIER_1, without looking at subscription summaries.
        EmoteType.FOLLOWER -> EmoteCardType.ChannelEmoteCardType.Follower(SubscriptionProductTier.TIER_1)
        EmoteType.CHANNEL_POINTS -> EmoteCardType.GenericEmoteCardType.ChannelPoints
        EmoteType.SMILIES, EmoteType.GLOBALS -> EmoteCardType.GenericEmoteCardType.Global
        // With no user data, the Prime flag defaults to false.
        EmoteType.PRIME -> EmoteCardType.GenericEmoteCardType.Prime(self?.hasPrime ?: false)
        EmoteType.TURBO -> EmoteCardType.GenericEmoteCardType.Turbo
        // Each of these remaining types, including both unknown values, shares the LimitedTime
        // card.
        EmoteType.TWO_FACTOR,
        EmoteType.HYPE_TRAIN,
        EmoteType.MEGA_COMMERCE,
        EmoteType.LIMITED_TIME,
        EmoteType.ARCHIVE,
        EmoteType.UNKNOWN,
        EmoteType.UNKNOWN__ -> EmoteCardType.GenericEmoteCardType.LimitedTime
    }

    private fun isChannelLive(streamType: String?): Boolean {
        // This is an exact, case-sensitive match, so a null or any other string counts as not
        // live.
        return streamType == "live"
    }

    private fun parseChannelModel(channelFragment: ChannelModelWithoutStreamModelFragment?): ChannelModel? {
        // The two extra arguments are always passed as null, so only the fragment feeds the model.
        return channelModelParser.parseChannelModel(channelFragment, null, null)
    }

    /**
     * An unlocked flag wins over everything else. If maxTier is 100 and the bits left are 40, the
     * status is PartiallyUnlocked(100, 40). If the bits left are 100, 150 or null, the status is
     * Locked(100).
     */
    internal fun getBitsTierUsageStatus(
        maxTier: Int,
        self: EmoteCardQuery.Self?
    ): BitsTierEmoteUsageStatus {
        val bitsUntilUnlock = self?.numberOfBitsUntilUnlock
        return if (self?.isUnlocked == true) {
            BitsTierEmoteUsageStatus.Unlocked(maxTier)
        } else if (bitsUntilUnlock != null && bitsUntilUnlock < maxTier) {
            BitsTierEmoteUsageStatus.PartiallyUnlocked(
                maxTier,
                bitsUntilUnlock
            )
        } else {
            BitsTierEmoteUsageStatus.Locked(maxTier)
        }
    }

    /**
     * Tiers are checked from 1 to 3 and the first tier holding the emote is returned. A null list,
     * or no tier holding the emote, gives UNKNOWN.
     */
    private fun findLowestTierContainingEmote(
        emoteId: String?,
        allEmoteSubSummaries: List<EmoteCardQuery.SubscriptionSummary>?
    ): SubscriptionProductTier = when {
        allEmoteSubSummaries == null -> SubscriptionProductTier.UNKNOWN
        checkIfSubscriptionTierContainsEmote(
            allEmoteSubSummaries,
            SubscriptionSummaryTier.TIER_1,
            emoteId
        ) -> SubscriptionProductTier.TIER_1
        checkIfSubscriptionTierContainsEmote(
            allEmoteSubSummaries,
            SubscriptionSummaryTier.TIER_2,
            emoteId
        ) -> SubscriptionProductTier.TIER_2
        checkIfSubscriptionTierContainsEmote(
            allEmoteSubSummaries,
            SubscriptionSummaryTier.TIER_3,
            emoteId
        ) -> SubscriptionProductTier.TIER_3
        else -> SubscriptionProductTier.UNKNOWN
    }

    /**
     * Only the first summary with the requested tier is searched. A missing summary or a null
     * emote list counts as not containing the emote.
     */
    private fun checkIfSubscriptionTierContainsEmote(
        allEmoteSubSummaries: List<EmoteCardQuery.SubscriptionSummary>,
        tier: SubscriptionSummaryTier,
        emoteId: String?
    ): Boolean {
        val emotesThisTier: List<EmoteCardQuery.Emote1?>? =
            allEmoteSubSummaries.firstOrNull { it.tier == tier }?.emotes
        return emotesThisTier?.any { it?.id == emoteId } ?: false
    }

    companion object {
        /**
         * The owner id that parseEmoteCardType compares against. It sends matching subscription
         * emotes to LimitedTime before the set-id check.
         */
        private const val QA_TW_PARTNER_ID = "139075904"
    }
}
