/*
 * Describes one GraphQL search request for the Apollo Kotlin runtime and the typed tree its
 * response is parsed into. The constructor holds the six request variables. The Query overrides
 * give Apollo the operation text, its name, a fixed id, the root field shape, the response adapter
 * and the variables writer. The nested classes mirror the response: Data holds SearchFor, which
 * splits into games, videos, channels, channels-with-tag and related live channels, each with
 * items wrapping shared fragment objects. Every class is immutable, with equality over all
 * properties and a hash that folds them by 31; Boolean flags switch parts of the document on or
 * off through @include.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.SearchForQuery_ResponseAdapter
import tv.twitch.gql.adapter.SearchForQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FreeformTagFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment
import tv.twitch.gql.selections.SearchForQuerySelections
import tv.twitch.gql.type.SearchForTarget

/**
 * Holds the variables of one search request as immutable vals, so equals and hashCode stay stable
 * for the life of an instance. userQuery and platform map to the non-null String! variables in the
 * document. target and includeIsParticipatingDJ are Apollo Optional, which keeps "not set" apart
 * from a present null. The document gives $includeIsParticipatingDJ a default of false, so GraphQL
 * treats a request that leaves it out as false. The two plain Boolean flags have no default and
 * must always be supplied.
 */
class SearchForQuery(
        val userQuery: String,
        val platform: String,
        val target: Optional<SearchForTarget?>,
        val includesFreeformTags: Boolean,
        val includesFreeformTagsInSearch: Boolean,
        val includeIsParticipatingDJ: Optional<Boolean?>
) : Query<SearchForQuery.Data> {
    /**
     * Returns a fixed operation identifier that does not depend on the variables, so every
     * instance reports the same value.
     */
    override fun id(): String = "15a59ce6de405f544940cdd3e8365983bc243409a4f81d53195f9d9f45629041"

    /**
     * Returns the shared text from the companion; variable values are never spliced into it but
     * travel separately through serializeVariables.
     */
    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Matches the operation name declared in OPERATION_DOCUMENT; GraphQL uses the operation name
     * to pick the operation out of a document, so rename both together.
     */
    override fun name(): String = "SearchForQuery"

    /**
     * Builds a fresh CompiledField for the response root on every call: named "data", typed as the
     * schema's Query type, and carrying the selection tree from SearchForQuerySelections.__root.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type
    ).selections(SearchForQuerySelections.__root).build()

    /**
     * Takes the Data adapter from SearchForQuery_ResponseAdapter and wraps it with Apollo's obj(),
     * which opens and closes the enclosing JSON object around the field-level adapter; the wrapped
     * adapter is what turns a response into Data.
     */
    override fun adapter(): Adapter<Data> = SearchForQuery_ResponseAdapter.Data.obj()

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SearchForQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Checks for the same reference first, then compares all six variables in declaration order,
     * returning false on the first mismatch. Strings compare by content and Optional values by
     * their own equals, so two queries built from the same inputs are equal.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is SearchForQuery) return false
        if(this.userQuery != other.userQuery) return false
        if(this.platform != other.platform) return false
        if(this.target != other.target) return false
        if(this.includesFreeformTags != other.includesFreeformTags) return false
        if(this.includesFreeformTagsInSearch != other.includesFreeformTagsInSearch) return false
        if(this.includeIsParticipatingDJ != other.includeIsParticipatingDJ) return false
        return true
    }

    /**
     * Folds the six variable hashes with the multiply-by-31 step over the same fields that equals
     * compares, so equal queries hash alike; Int overflow wraps silently. For the Boolean terms,
     * true hashes to 1231 and false to 1237. If the running result before the includesFreeformTags
     * step were 2, a true flag would give 2*31+1231 = 1293.
     */
    override fun hashCode(): Int {
        var result = userQuery.hashCode()
        result = result * 31 + platform.hashCode()
        result = result * 31 + target.hashCode()
        result = result * 31 + includesFreeformTags.hashCode()
        result = result * 31 + includesFreeformTagsInSearch.hashCode()
        result = result * 31 + includeIsParticipatingDJ.hashCode()
        return result
    }

    /**
     * Prints every variable in declaration order, including the raw userQuery text; Optional
     * values print through their own toString.
     */
    override fun toString(): String = "SearchForQuery(userQuery=${userQuery}, platform=${platform}, target=${target}, includesFreeformTags=${includesFreeformTags}, includesFreeformTagsInSearch=${includesFreeformTagsInSearch}, includeIsParticipatingDJ=${includeIsParticipatingDJ})"

    /**
     * Root of the parsed response; searchFor is nullable, so a null searchFor still produces a
     * Data.
     */
    class Data(
        val searchFor: SearchFor?
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is Data) return false
            if(this.searchFor != other.searchFor) return false
            return true
        }

        /**
         * A null searchFor contributes 0, so Data(null).hashCode() is 0.
         */
        override fun hashCode(): Int {
            var result = searchFor?.hashCode() ?: 0
            return result
        }

        override fun toString(): String = "Data(searchFor=${searchFor})"
    }

    /**
     * Result of the searchFor field, split into five sections that are each nullable on their own,
     * so one null section leaves the others intact. channelsWithTag is requested only when
     * includesFreeformTagsInSearch is true; when it is false, the server leaves that field out of
     * the response.
     */
    class SearchFor(
        val games: Games?,
        val videos: Videos?,
        val channels: Channels?,
        val channelsWithTag: ChannelsWithTag?,
        val relatedLiveChannels: RelatedLiveChannels?
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is SearchFor) return false
            if(this.games != other.games) return false
            if(this.videos != other.videos) return false
            if(this.channels != other.channels) return false
            if(this.channelsWithTag != other.channelsWithTag) return false
            if(this.relatedLiveChannels != other.relatedLiveChannels) return false
            return true
        }

        /**
         * Each null section contributes 0 to the fold, so a SearchFor with all five sections null
         * hashes to 0.
         */
        override fun hashCode(): Int {
            var result = games?.hashCode() ?: 0
            result = result * 31 + (videos?.hashCode() ?: 0)
            result = result * 31 + (channels?.hashCode() ?: 0)
            result = result * 31 + (channelsWithTag?.hashCode() ?: 0)
            result = result * 31 + (relatedLiveChannels?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "SearchFor(games=${games}, videos=${videos}, channels=${channels}, channelsWithTag=${channelsWithTag}, relatedLiveChannels=${relatedLiveChannels})"
    }

    /**
     * Paged game results. cursor and the item list may be null, while pageInfo and score are
     * always present.
     */
    class Games(
        val cursor: String?,
        val items: List<Item>?,
        val pageInfo: PageInfo,
        val score: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is Games) return false
            if(this.cursor != other.cursor) return false
            if(this.items != other.items) return false
            if(this.pageInfo != other.pageInfo) return false
            if(this.score != other.score) return false
            return true
        }

        /**
         * Example: cursor null, items null, pageInfo with hasNextPage true (1231) and score 3
         * gives 0, then 0*31+0 = 0, then 0*31+1231 = 1231, then 1231*31+3 = 38164.
         */
        override fun hashCode(): Int {
            var result = cursor?.hashCode() ?: 0
            result = result * 31 + (items?.hashCode() ?: 0)
            result = result * 31 + pageInfo.hashCode()
            // score is added as is, since an Int's hash is its own value.
            result = result * 31 + score
            return result
        }

        override fun toString(): String = "Games(cursor=${cursor}, items=${items}, pageInfo=${pageInfo}, score=${score})"
    }

    /**
     * One game result: the GraphQL __typename plus the GameModelFragment object, held as a
     * separate object rather than copied into this class. Equality needs both to match.
     */
    class Item(
        val __typename: String,
        val gameModelFragment: GameModelFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is Item) return false
            if(this.__typename != other.__typename) return false
            if(this.gameModelFragment != other.gameModelFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + gameModelFragment.hashCode()
            return result
        }

        override fun toString(): String = "Item(__typename=${__typename}, gameModelFragment=${gameModelFragment})"
    }

    /**
     * Paging flag for the games section. PageInfo, PageInfo1, PageInfo2 and PageInfo3 share the
     * same single field, but each equals checks its own class, so PageInfo(true) is never equal to
     * PageInfo1(true).
     */
    class PageInfo(
        val hasNextPage: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is PageInfo) return false
            if(this.hasNextPage != other.hasNextPage) return false
            return true
        }

        /**
         * The hash of a single Boolean: 1231 for true and 1237 for false.
         */
        override fun hashCode(): Int {
            var result = hasNextPage.hashCode()
            return result
        }

        override fun toString(): String = "PageInfo(hasNextPage=${hasNextPage})"
    }

    /**
     * Paged video results with the same shape and hash fold as Games, but the entries are Item1
     * values carrying VodModelFragment.
     */
    class Videos(
        val cursor: String?,
        val items: List<Item1>?,
        val pageInfo: PageInfo1,
        val score: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is Videos) return false
            if(this.cursor != other.cursor) return false
            if(this.items != other.items) return false
            if(this.pageInfo != other.pageInfo) return false
            if(this.score != other.score) return false
            return true
        }

        override fun hashCode(): Int {
            var result = cursor?.hashCode() ?: 0
            result = result * 31 + (items?.hashCode() ?: 0)
            result = result * 31 + pageInfo.hashCode()
            result = result * 31 + score
            return result
        }

        override fun toString(): String = "Videos(cursor=${cursor}, items=${items}, pageInfo=${pageInfo}, score=${score})"
    }

    /**
     * One video result: __typename plus the VodModelFragment object.
     */
    class Item1(
        val __typename: String,
        val vodModelFragment: VodModelFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is Item1) return false
            if(this.__typename != other.__typename) return false
            if(this.vodModelFragment != other.vodModelFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + vodModelFragment.hashCode()
            return result
        }

        override fun toString(): String = "Item1(__typename=${__typename}, vodModelFragment=${vodModelFragment})"
    }

    /**
     * Paging flag for the videos section; as a distinct class, it never equals another section's
     * PageInfo.
     */
    class PageInfo1(
        val hasNextPage: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is PageInfo1) return false
            if(this.hasNextPage != other.hasNextPage) return false
            return true
        }

        override fun hashCode(): Int {
            var result = hasNextPage.hashCode()
            return result
        }

        override fun toString(): String = "PageInfo1(hasNextPage=${hasNextPage})"
    }

    /**
     * Paged channel results. Each Item2 combines fields selected directly in the document (stream,
     * lastBroadcast, self) with the ChannelModelWithoutStreamModelFragment object.
     */
    class Channels(
        val cursor: String?,
        val items: List<Item2>?,
        val pageInfo: PageInfo2,
        val score: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is Channels) return false
            if(this.cursor != other.cursor) return false
            if(this.items != other.items) return false
            if(this.pageInfo != other.pageInfo) return false
            if(this.score != other.score) return false
            return true
        }

        override fun hashCode(): Int {
            var result = cursor?.hashCode() ?: 0
            result = result * 31 + (items?.hashCode() ?: 0)
            result = result * 31 + pageInfo.hashCode()
            result = result * 31 + score
            return result
        }

        override fun toString(): String = "Channels(cursor=${cursor}, items=${items}, pageInfo=${pageInfo}, score=${score})"
    }

    /**
     * lastBroadcast is selected here and again inside ChannelModelWithoutStreamModelFragment;
     * GraphQL merges both selections into one response field. stream, lastBroadcast and self are
     * nullable and contribute 0 to the hash when absent, while the fragment object is always
     * present.
     */
    class Item2(
        val __typename: String,
        val stream: Stream?,
        val lastBroadcast: LastBroadcast?,
        val self: Self?,
        val channelModelWithoutStreamModelFragment: ChannelModelWithoutStreamModelFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is Item2) return false
            if(this.__typename != other.__typename) return false
            if(this.stream != other.stream) return false
            if(this.lastBroadcast != other.lastBroadcast) return false
            if(this.self != other.self) return false
            if(this.channelModelWithoutStreamModelFragment != other.channelModelWithoutStreamModelFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + (stream?.hashCode() ?: 0)
            result = result * 31 + (lastBroadcast?.hashCode() ?: 0)
            result = result * 31 + (self?.hashCode() ?: 0)
            result = result * 31 + channelModelWithoutStreamModelFragment.hashCode()
            return result
        }

        override fun toString(): String = "Item2(__typename=${__typename}, stream=${stream}, lastBroadcast=${lastBroadcast}, self=${self}, channelModelWithoutStreamModelFragment=${channelModelWithoutStreamModelFragment})"
    }

    /**
     * Stream of a channel result, holding StreamModelWithoutChannelModelWithFreeformTagsFragment.
     * In the document, that fragment adds freeformTags only when includesFreeformTags is true.
     */
    class Stream(
        val __typename: String,
        val streamModelWithoutChannelModelWithFreeformTagsFragment: StreamModelWithoutChannelModelWithFreeformTagsFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is Stream) return false
            if(this.__typename != other.__typename) return false
            if(this.streamModelWithoutChannelModelWithFreeformTagsFragment != other.streamModelWithoutChannelModelWithFreeformTagsFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + streamModelWithoutChannelModelWithFreeformTagsFragment.hashCode()
            return result
        }

        override fun toString(): String = "Stream(__typename=${__typename}, streamModelWithoutChannelModelWithFreeformTagsFragment=${streamModelWithoutChannelModelWithFreeformTagsFragment})"
    }

    /**
     * startedAt is kept as a nullable String exactly as received; no date parsing happens here.
     */
    class LastBroadcast(
        val startedAt: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is LastBroadcast) return false
            if(this.startedAt != other.startedAt) return false
            return true
        }

        override fun hashCode(): Int {
            var result = startedAt?.hashCode() ?: 0
            return result
        }

        override fun toString(): String = "LastBroadcast(startedAt=${startedAt})"
    }

    /**
     * Result of the self selection on a channel item. canFollow is always present, while follower
     * may be null, and NotificationSettings can only be reached through a non-null follower.
     */
    class Self(
        val follower: Follower?,
        val canFollow: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is Self) return false
            if(this.follower != other.follower) return false
            if(this.canFollow != other.canFollow) return false
            return true
        }

        override fun hashCode(): Int {
            var result = follower?.hashCode() ?: 0
            result = result * 31 + canFollow.hashCode()
            return result
        }

        override fun toString(): String = "Self(follower=${follower}, canFollow=${canFollow})"
    }

    /**
     * Wraps the nullable notificationSettings; the hash is 0 when it is null.
     */
    class Follower(
        val notificationSettings: NotificationSettings?
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is Follower) return false
            if(this.notificationSettings != other.notificationSettings) return false
            return true
        }

        override fun hashCode(): Int {
            var result = notificationSettings?.hashCode() ?: 0
            return result
        }

        override fun toString(): String = "Follower(notificationSettings=${notificationSettings})"
    }

    /**
     * Single non-null isEnabled flag, the deepest level of the channel self selection.
     */
    class NotificationSettings(
        val isEnabled: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is NotificationSettings) return false
            if(this.isEnabled != other.isEnabled) return false
            return true
        }

        override fun hashCode(): Int {
            var result = isEnabled.hashCode()
            return result
        }

        override fun toString(): String = "NotificationSettings(isEnabled=${isEnabled})"
    }

    /**
     * Paging flag for the channels section.
     */
    class PageInfo2(
        val hasNextPage: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is PageInfo2) return false
            if(this.hasNextPage != other.hasNextPage) return false
            return true
        }

        override fun hashCode(): Int {
            var result = hasNextPage.hashCode()
            return result
        }

        override fun toString(): String = "PageInfo2(hasNextPage=${hasNextPage})"
    }

    /**
     * Same paged shape as Channels, but the whole section is requested only when
     * includesFreeformTagsInSearch is true. Its Item3 entries lack the lastBroadcast and self
     * selections that Item2 carries.
     */
    class ChannelsWithTag(
        val cursor: String?,
        val items: List<Item3>?,
        val pageInfo: PageInfo3,
        val score: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is ChannelsWithTag) return false
            if(this.cursor != other.cursor) return false
            if(this.items != other.items) return false
            if(this.pageInfo != other.pageInfo) return false
            if(this.score != other.score) return false
            return true
        }

        override fun hashCode(): Int {
            var result = cursor?.hashCode() ?: 0
            result = result * 31 + (items?.hashCode() ?: 0)
            result = result * 31 + pageInfo.hashCode()
            result = result * 31 + score
            return result
        }

        override fun toString(): String = "ChannelsWithTag(cursor=${cursor}, items=${items}, pageInfo=${pageInfo}, score=${score})"
    }

    /**
     * One tagged-channel result: a nullable Stream1 plus the channel fragment object.
     */
    class Item3(
        val __typename: String,
        val stream: Stream1?,
        val channelModelWithoutStreamModelFragment: ChannelModelWithoutStreamModelFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is Item3) return false
            if(this.__typename != other.__typename) return false
            if(this.stream != other.stream) return false
            if(this.channelModelWithoutStreamModelFragment != other.channelModelWithoutStreamModelFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + (stream?.hashCode() ?: 0)
            result = result * 31 + channelModelWithoutStreamModelFragment.hashCode()
            return result
        }

        override fun toString(): String = "Item3(__typename=${__typename}, stream=${stream}, channelModelWithoutStreamModelFragment=${channelModelWithoutStreamModelFragment})"
    }

    /**
     * Has the same fields as Stream but is a separate class, so a Stream and a Stream1 with
     * identical content are never equal.
     */
    class Stream1(
        val __typename: String,
        val streamModelWithoutChannelModelWithFreeformTagsFragment: StreamModelWithoutChannelModelWithFreeformTagsFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is Stream1) return false
            if(this.__typename != other.__typename) return false
            if(this.streamModelWithoutChannelModelWithFreeformTagsFragment != other.streamModelWithoutChannelModelWithFreeformTagsFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + streamModelWithoutChannelModelWithFreeformTagsFragment.hashCode()
            return result
        }

        override fun toString(): String = "Stream1(__typename=${__typename}, streamModelWithoutChannelModelWithFreeformTagsFragment=${streamModelWithoutChannelModelWithFreeformTagsFragment})"
    }

    /**
     * Paging flag for the channelsWithTag section.
     */
    class PageInfo3(
        val hasNextPage: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is PageInfo3) return false
            if(this.hasNextPage != other.hasNextPage) return false
            return true
        }

        override fun hashCode(): Int {
            var result = hasNextPage.hashCode()
            return result
        }

        override fun toString(): String = "PageInfo3(hasNextPage=${hasNextPage})"
    }

    /**
     * Unlike the other four sections, this one has no cursor or pageInfo, and its score is
     * nullable.
     */
    class RelatedLiveChannels(
        val items: List<Item4>?,
        val score: Int?
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is RelatedLiveChannels) return false
            if(this.items != other.items) return false
            if(this.score != other.score) return false
            return true
        }

        /**
         * Example: items null and score 5 gives 0*31+5 = 5; with score also null the hash is 0.
         */
        override fun hashCode(): Int {
            var result = items?.hashCode() ?: 0
            result = result * 31 + (score?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "RelatedLiveChannels(items=${items}, score=${score})"
    }

    /**
     * One related live channel, shaped like Item3 except that its stream is a Stream2.
     */
    class Item4(
        val __typename: String,
        val stream: Stream2?,
        val channelModelWithoutStreamModelFragment: ChannelModelWithoutStreamModelFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is Item4) return false
            if(this.__typename != other.__typename) return false
            if(this.stream != other.stream) return false
            if(this.channelModelWithoutStreamModelFragment != other.channelModelWithoutStreamModelFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + (stream?.hashCode() ?: 0)
            result = result * 31 + channelModelWithoutStreamModelFragment.hashCode()
            return result
        }

        override fun toString(): String = "Item4(__typename=${__typename}, stream=${stream}, channelModelWithoutStreamModelFragment=${channelModelWithoutStreamModelFragment})"
    }

    class Stream2(
        val __typename: String,
        val freeformTags: List<FreeformTag>?,
        val streamModelWithoutChannelModelFragment: StreamModelWithoutChannelModelFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is Stream2) return false
            if(this.__typename != other.__typename) return false
            if(this.freeformTags != other.freeformTags) return false
            if(this.streamModelWithoutChannelModelFragment != other.streamModelWithoutChannelModelFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + (freeformTags?.hashCode() ?: 0)
            result = result * 31 + streamModelWithoutChannelModelFragment.hashCode()
            return result
        }

        override fun toString(): String = "Stream2(__typename=${__typename}, freeformTags=${freeformTags}, streamModelWithoutChannelModelFragment=${streamModelWithoutChannelModelFragment})"
    }

    /**
     * One freeform tag: __typename plus FreeformTagFragment, which the document limits to the tag
     * name.
     */
    class FreeformTag(
        val __typename: String,
        val freeformTagFragment: FreeformTagFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is FreeformTag) return false
            if(this.__typename != other.__typename) return false
            if(this.freeformTagFragment != other.freeformTagFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + freeformTagFragment.hashCode()
            return result
        }

        override fun toString(): String = "FreeformTag(__typename=${__typename}, freeformTagFragment=${freeformTagFragment})"
    }

    /**
     * Holds the operation text shared by every instance; document() reads it from here.
     */
    companion object {
        /**
         * Each $ is escaped as \$ so that variable references reach GraphQL literally instead of
         * being read as Kotlin string templates. The text also defines fragments that are spread
         * only inside other fragments, such as TagModelFragment inside GameModelFragment and
         * ChannelModelFragment inside VodModelFragment. GraphQL rejects a spread of an undefined
         * fragment and a defined but unused fragment, so adding or removing a spread means
         * updating the definitions too. Image sizes are fixed arguments written into the text.
         */
        val OPERATION_DOCUMENT: String
            get() = "query SearchForQuery(\$userQuery: String!, \$platform: String!, \$target: SearchForTarget, \$includesFreeformTags: Boolean!, \$includesFreeformTagsInSearch: Boolean!, \$includeIsParticipatingDJ: Boolean = false ) { searchFor(userQuery: \$userQuery, platform: \$platform, target: \$target) { games { cursor items { __typename ...GameModelFragment } pageInfo { hasNextPage } score } videos { cursor items { __typename ...VodModelFragment } pageInfo { hasNextPage } score } channels { cursor items { __typename stream { __typename ...StreamModelWithoutChannelModelWithFreeformTagsFragment } ...ChannelModelWithoutStreamModelFragment lastBroadcast { startedAt } self { follower { notificationSettings { isEnabled } } canFollow } } pageInfo { hasNextPage } score } channelsWithTag @include(if: \$includesFreeformTagsInSearch) { cursor items { __typename stream { __typename ...StreamModelWithoutChannelModelWithFreeformTagsFragment } ...ChannelModelWithoutStreamModelFragment } pageInfo { hasNextPage } score } relatedLiveChannels { items { __typename stream { __typename ...StreamModelWithoutChannelModelFragment freeformTags @include(if: \$includesFreeformTags) { __typename ...FreeformTagFragment } } ...ChannelModelWithoutStreamModelFragment } score } } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment VodModelFragment on Video { id broadcastType vodDate: createdAt owner { __typename ...ChannelModelFragment } game { id name displayName tags(tagType: CONTENT) { __typename ...TagModelFragment } } self { isRestricted viewingHistory { position } } lengthSeconds previewThumbnailURLMedium: previewThumbnailURL(width: 320, height: 180) previewThumbnailURLLarge: previewThumbnailURL(width: 640, height: 360) publishedAt vodTitle: title vodViewCount: viewCount contentTags { __typename ...TagModelFragment } resourceRestriction { type options } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment FreeformTagFragment on FreeformTag { name }  fragment StreamModelWithoutChannelModelWithFreeformTagsFragment on Stream { __typename ...StreamModelWithoutChannelModelFragment freeformTags @include(if: \$includesFreeformTags) { __typename ...FreeformTagFragment } }"
    }
}
