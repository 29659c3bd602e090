/*
 * Converts GraphQL channel fragments into a ChannelModel, or null when there is no usable channel
 * id. Every public overload ends in the five-argument parseChannelModel. The shorter overloads
 * pull out the channel part and the stream's game, and they turn raw restriction values into model
 * enums. The overload that takes three fragments also asks ChannelMetadataParser for metadata and
 * attaches it to the model after it is built.
 */
package tv.twitch.android.core.apollo.schema

import javax.inject.Inject

import tv.twitch.android.models.ResourceRestriction
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment
import tv.twitch.gql.type.ResourceRestrictionOption

/**
 * Parses GraphQL channel fragments into [ChannelModel].
 */
class CoreChannelModelParser @Inject constructor(
    private val channelMetadataParser: ChannelMetadataParser,
) {
    /**
     * Maps each GraphQL option to the model option of the same name. A null list becomes an empty
     * list, so ResourceRestriction always receives a non-null option list.
     */
    private fun parseResourceRestrictionOptions(
        options: List<ResourceRestrictionOption>?
    ): List<ResourceRestriction.Option> =
        options?.map {
            when (it) {
                ResourceRestrictionOption.ALLOW_CHANNEL_VIP -> ResourceRestriction.Option.ALLOW_CHANNEL_VIP
                ResourceRestrictionOption.ALLOW_CHANNEL_MODERATOR -> ResourceRestriction.Option.ALLOW_CHANNEL_MODERATOR
                ResourceRestrictionOption.ALLOW_TIER_3_ONLY -> ResourceRestriction.Option.ALLOW_TIER_3_ONLY
                ResourceRestrictionOption.ALLOW_TIER_2_AND_3_ONLY -> ResourceRestriction.Option.ALLOW_TIER_2_AND_3_ONLY
                ResourceRestrictionOption.ALLOW_ALL_TIERS -> ResourceRestriction.Option.ALLOW_ALL_TIERS
                ResourceRestrictionOption.UNKNOWN__ -> ResourceRestriction.Option.UNKNOWN
            }
        } ?: emptyList()

    /**
     * Null stays null, which means no restriction type. The two known strings map to their types,
     * and any other non-null string, including an empty one, becomes UNKNOWN. For example,
     * "SUB_ONLY_LIVE" gives SUB_ONLY_LIVE and "OTHER" gives UNKNOWN.
     */
    private fun parseResourceRestrictionType(type: String?) =
        when {
            type == null -> null
            type == "ALL_ACCESS_PASS" -> ResourceRestriction.Type.ALL_ACCESS_PASS
            type == "SUB_ONLY_LIVE" -> ResourceRestriction.Type.SUB_ONLY_LIVE
            else -> ResourceRestriction.Type.UNKNOWN
        }

    /**
     * Leaves out restriction data, so the result gets a null type and an empty option list from
     * the defaults. The game id is converted to Long here and defaults to 0 further down when
     * absent.
     */
    fun parseChannelModel(fragment: ChannelModelFragment?): ChannelModel? =
        parseChannelModel(
            fragment?.channelModelWithoutStreamModelFragment,
            fragment?.stream?.game?.name,
            fragment?.stream?.game?.id?.toLong()
        )

    /**
     * Same unwrapping as the single-argument overload, plus the raw restriction string and options
     * passed through the two private mappers above.
     */
    fun parseChannelModel(
        fragment: ChannelModelFragment?,
        playerRestriction: String?,
        playerRestrictionOptions: List<ResourceRestrictionOption>?
    ): ChannelModel? =
        parseChannelModel(
            fragment?.channelModelWithoutStreamModelFragment,
            fragment?.stream?.game?.name,
            fragment?.stream?.game?.id?.toLong(),
            parseResourceRestrictionType(playerRestriction),
            parseResourceRestrictionOptions(playerRestrictionOptions)
        )

    /**
     * The restriction comes from the stream-side fragment and the channel fields come from
     * channelModelWithoutRestriction. Metadata is parsed first, from the ad properties together
     * with the stream-side fragment.
     */
    fun parseChannelModel(
        channelFragment: StreamModelWithoutChannelModelFragment?,
        channelModelWithoutRestriction: ChannelModelFragment?,
        adProperties: AdPropertiesFragment?
    ): ChannelModel? {
        val channelMetadata = channelMetadataParser.parseChannelMetadata(adProperties, channelFragment)
        val channelModel = parseChannelModel(
            channelModelWithoutRestriction,
            channelFragment?.restrictionType,
            channelFragment?.restrictionOptions
        )
        // A null metadata result leaves the model's field untouched. If channelModel is null, the
        // metadata is dropped and null is returned.
        if (channelMetadata != null) {
            channelModel?.channelMetadata = channelMetadata
        }
        return channelModel
    }

    fun parseChannelModel(
        channelModelFragment: ChannelModelWithoutStreamModelFragment?,
        streamGameName: String?,
        streamGameId: Long?,
        restrictionType: ResourceRestriction.Type? = null,
        restrictionOptions: List<ResourceRestriction.Option> = emptyList()
    ): ChannelModel? {
        // takeIf turns an empty id into null, so an empty id and a missing id both fail the check
        // below and the method returns null.
        val channelIdString = channelModelFragment?.channelId?.takeIf { it.isNotEmpty() }
        return if (channelModelFragment != null && channelIdString != null) {
            // Integer.parseInt throws NumberFormatException for an id that is non-numeric or
            // outside the Int range; "123" gives 123. Missing optional values default to "" for
            // the description and game name, 0 for followers and game id, and false for roles.
            // isMature stays nullable.
            ChannelModel(
                Integer.parseInt(channelIdString),
                channelModelFragment.login,
                channelModelFragment.displayName,
                channelModelFragment.description ?: "",
                channelModelFragment.followers?.totalCount ?: 0,
                streamGameName ?: "",
                streamGameId ?: 0L,
                channelModelFragment.broadcastSettings?.isMature,
                channelModelFragment.profileImageURL,
                channelModelFragment.roles?.isPartner ?: false,
                channelModelFragment.roles?.isParticipatingDJ ?: false,
                channelModelFragment.roles?.isAffiliate ?: false,
                channelModelFragment.bannerImageURL,
                null,
                ResourceRestriction(restrictionType, restrictionOptions),
                channelModelFragment.lastBroadcast?.startedAt
            )
        } else {
            null
        }
    }
}
