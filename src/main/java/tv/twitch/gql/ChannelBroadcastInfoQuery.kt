package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.ChannelBroadcastInfoQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChannelBroadcastInfoQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FreeformTagFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LiveUpNotificationFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAdPropertiesFragment
import tv.twitch.gql.selections.ChannelBroadcastInfoQuerySelections
import tv.twitch.gql.type.Language

class ChannelBroadcastInfoQuery(
    val channelId: String,
    val shouldFetchFreeformTags: Boolean,
    val includeIsParticipatingDJ: Optional<Boolean> = Optional.Absent,
) : Query<ChannelBroadcastInfoQuery.Data> {
    /**
     * Both roots are nullable and are fetched with the same channelId, so one can be present while
     * the other is null.
     */
    data class Data(val user: User?, val channel: Channel?) : Query.Data
    data class Channel(val contentClassificationLabels: List<ContentClassificationLabel>?)
    /**
     * The labels are requested with includesDisabled set to true, so disabled labels appear here
     * as well, and each label carries its own isEnabled flag.
     */
    data class ContentClassificationLabel(
        val __typename: String,
        val contentClassificationLabelFragment: ContentClassificationLabelFragment,
    )

    data class ContentClassificationLabelBroadcasterPolicyProperties(
        val contentClassificationLabelsAllowed: List<String?>?,
    )

    data class ContentPolicyProperties(val hasBrandedContent: Boolean?)
    data class BroadcastSettings(
        val id: String,
        val title: String,
        val language: Language,
        val game: Game1?,
        val liveUpNotificationInfo: LiveUpNotificationInfo?,
        val contentPolicyProperties: ContentPolicyProperties?,
        val contentClassificationLabelBroadcasterPolicyProperties: ContentClassificationLabelBroadcasterPolicyProperties?,
    )

    data class User(
        val __typename: String,
        val lastBroadcast: LastBroadcast?,
        val broadcastSettings: BroadcastSettings?,
        val tags: List<Tag>?,
        val freeformTags: List<FreeformTag>?,
        val channelModelFragment: ChannelModelFragment,
        val userAdPropertiesFragment: UserAdPropertiesFragment,
    )

    data class Tag(val __typename: String, val tagModelFragment: TagModelFragment)
    /**
     * This list is null whenever shouldFetchFreeformTags is false, because the field is left out
     * of the request and not because the user has no tags.
     */
    data class FreeformTag(val __typename: String, val freeformTagFragment: FreeformTagFragment)
    data class LastBroadcast(val id: String?, val title: String?, val game: Game?)
    data class Game(
        val __typename: String,
        val isMature: Boolean,
        val isRestrictedForCurrentUserAndRegion: Boolean,
        val gameModelFragment: GameModelFragment,
    )

    /**
     * This has the same shape as Game but is kept as a separate type because it is selected under
     * broadcastSettings rather than lastBroadcast.
     */
    data class Game1(
        val __typename: String,
        val isMature: Boolean,
        val isRestrictedForCurrentUserAndRegion: Boolean,
        val gameModelFragment: GameModelFragment,
    )

    data class LiveUpNotificationInfo(
        val __typename: String,
        val liveUpNotificationFragment: LiveUpNotificationFragment,
    )

    override fun adapter(): Adapter<Data> = ChannelBroadcastInfoQuery_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelBroadcastInfoQuery) return false
        if (channelId != other.channelId) return false
        if (shouldFetchFreeformTags != other.shouldFetchFreeformTags) return false
        // includeIsParticipatingDJ takes part in equality, so Absent and Present(false) count as
        // different queries even though the server treats both as false.
        if (includeIsParticipatingDJ != other.includeIsParticipatingDJ) return false
        return true
    }

    /**
     * This hashCode is kept in step with equals over the same three fields, for example (c * 31 +
     * b) * 31 + o, so equal queries land in the same cache bucket.
     */
    override fun hashCode(): Int {
        return (channelId.hashCode() * 31 + shouldFetchFreeformTags.hashCode()) * 31 +
            includeIsParticipatingDJ.hashCode()
    }

    /**
     * This hash identifies the operation when it is sent by id instead of by text, so it has to
     * change whenever OPERATION_DOCUMENT changes or the server may resolve a different query.
     */
    override fun id(): String = "c91e9b7f96513926914fe0dbe76a1a5ac42567e76bfdd0d8dc6554f1d97da6db"

    override fun name(): String = "ChannelBroadcastInfoQuery"

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type,
    ).selections(ChannelBroadcastInfoQuerySelections.__root).build()

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The variables adapter writes the fields of this instance, so any constructor parameter
        // that is added also has to be handled there.
        ChannelBroadcastInfoQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun toString(): String =
        "ChannelBroadcastInfoQuery(channelId=$channelId, " +
            "shouldFetchFreeformTags=$shouldFetchFreeformTags, " +
            "includeIsParticipatingDJ=$includeIsParticipatingDJ)"

    companion object {
        val OPERATION_DOCUMENT: String
            get() = "query ChannelBroadcastInfoQuery(\$channelId: ID!, \$shouldFetchFreeformTags: Boolean!, \$includeIsParticipatingDJ: Boolean = false ) { user(id: \$channelId) { __typename ...ChannelModelFragment ...UserAdPropertiesFragment lastBroadcast { id title game { __typename ...GameModelFragment isMature isRestrictedForCurrentUserAndRegion } } broadcastSettings { id title language game { __typename ...GameModelFragment isMature isRestrictedForCurrentUserAndRegion } liveUpNotificationInfo { __typename ...LiveUpNotificationFragment } contentPolicyProperties { hasBrandedContent } contentClassificationLabelBroadcasterPolicyProperties { contentClassificationLabelsAllowed } } tags { __typename ...TagModelFragment } freeformTags @include(if: \$shouldFetchFreeformTags) { __typename ...FreeformTagFragment } } channel(id: \$channelId) { contentClassificationLabels(includesDisabled: true) { __typename ...ContentClassificationLabelFragment } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment UserAdPropertiesFragment on User { prerollFreeTimeSeconds adProperties { disablePrerollsAbility { hasDisablePrerollsAbilityAccess hasDisablePrerollsAbilityEnabled } } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }  fragment LiveUpNotificationFragment on LiveUpNotificationInfo { isDefault liveUpNotification }  fragment FreeformTagFragment on FreeformTag { name }  fragment ContentClassificationLabelFragment on ContentClassificationLabel { id localizedName description isEnabled offsetSeconds isLocked lockedUntil isSelectable }"
    }
}
