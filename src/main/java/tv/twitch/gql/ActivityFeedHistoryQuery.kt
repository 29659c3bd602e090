/*
 * Describes one GraphQL query for the Apollo Kotlin runtime, which fetches a page of a channel's
 * activity feed events, and the typed objects its response is read into. A caller builds
 * ActivityFeedHistoryQuery with a channel id, a page size and an optional cursor. Apollo sends the
 * document or its id, writes the variables through serializeVariables, and parses the reply with
 * adapter() into a tree that runs Data, Channel, ActivityFeed, Events, Edge, Node. Each Node
 * carries up to four text blocks, and all four blocks' fragment lists share one fragment type. The
 * query and every nested class define value equality, a 31-based hash and a readable toString by
 * hand.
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

import tv.twitch.gql.adapter.ActivityFeedHistoryQuery_ResponseAdapter
import tv.twitch.gql.adapter.ActivityFeedHistoryQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment
import tv.twitch.gql.selections.ActivityFeedHistoryQuerySelections
import tv.twitch.gql.type.ActivityFeedEventType

/**
 * Silences naming warnings for the __typename properties in the nested fragment classes, which
 * keep the GraphQL meta-field name as it is.
 */
@Suppress("PropertyName")
class ActivityFeedHistoryQuery(
    val channelId: String,
    val first: Int,
    val after: Optional<String?>,
) : Query<ActivityFeedHistoryQuery.Data> {
    /**
     * Fixed identifier of this operation, which Apollo can send instead of the full text when
     * persisted queries are in use. Keep it in step with OPERATION_DOCUMENT, since both stand for
     * the same operation.
     */
    override fun id(): String = "7f757b43bce9a27201cc447f4d1c432ae77d8ba54dfc93f59407b835a4be4604"

    override fun name(): String = "ActivityFeedHistoryQuery"

    /**
     * Returns the companion's query text, in which the four text blocks all spread the single
     * ActivityFeedTextContentFragment defined after the query.
     */
    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Describes the top-level selection tree against the schema's Query type, rooted at the
     * response key "data". ActivityFeedHistoryQuerySelections.__root must match OPERATION_DOCUMENT
     * field for field, or structure-aware features of the runtime will disagree with what the
     * server returns.
     */
    override fun rootField(): CompiledField =
            CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Query.type)
            .selections(selections = ActivityFeedHistoryQuerySelections.__root).build()

    /**
     * obj() turns the response adapter for Data into one that reads and writes it as a JSON
     * object. This adapter is the only path from raw JSON to the Data tree below.
     */
    override fun adapter(): Adapter<ActivityFeedHistoryQuery.Data> =
            ActivityFeedHistoryQuery_ResponseAdapter.Data.obj()

    /**
     * Hands this query to the variables adapter, which reads channelId, first and after from it.
     * customScalarAdapters is passed through unchanged for any scalar mapping that adapter
     * performs.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ActivityFeedHistoryQuery_VariablesAdapter.toJson(writer = writer,
                customScalarAdapters = customScalarAdapters, value = this)
    }

    /**
     * Two queries are equal when all three variables match, so equal queries describe the same
     * request. after is compared with Optional's own equals, so an absent cursor and a present one
     * are told apart only as far as that equals does.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityFeedHistoryQuery) return false
        if (this.channelId != other.channelId) return false
        if (this.first != other.first) return false
        if (this.after != other.after) return false
        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31 in wrapping Int arithmetic. For
     * example, with channelId hashing to 10, first = 20 and after hashing to 5: 31*10+20 = 330,
     * then 31*330+5 = 10235. It must use the same fields as equals so that equal queries hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = channelId.hashCode()
        result = 31 * result + first
        result = 31 * result + after.hashCode()
        return result
    }

    override fun toString(): String =
            "ActivityFeedHistoryQuery(channelId=$channelId, first=$first, after=$after)"

    /**
     * Root of the parsed response. channel is nullable, so a null channel from the server yields
     * Data(channel=null) instead of failing here. In hashCode, a null channel contributes 0.
     */
    class Data(
        val channel: Channel?,
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (this.channel != other.channel) return false
            return true
        }

        override fun hashCode(): Int {
            var result = channel?.hashCode() ?: 0
            return result
        }

        override fun toString(): String = "Data(channel=$channel)"
    }

    /**
     * Holds the activity feed of the channel found by id; the feed may be null.
     */
    class Channel(
        val activityFeed: ActivityFeed?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Channel) return false
            if (this.activityFeed != other.activityFeed) return false
            return true
        }

        override fun hashCode(): Int {
            var result = activityFeed?.hashCode() ?: 0
            return result
        }

        override fun toString(): String = "Channel(activityFeed=$activityFeed)"
    }

    /**
     * The events connection is nullable, so a feed without events still parses.
     */
    class ActivityFeed(
        val events: Events?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActivityFeed) return false
            if (this.events != other.events) return false
            return true
        }

        override fun hashCode(): Int {
            var result = events?.hashCode() ?: 0
            return result
        }

        override fun toString(): String = "ActivityFeed(events=$events)"
    }

    /**
     * Holds the events that the first/after arguments selected. edges is non-null but may be
     * empty, and List equality makes two Events equal only when their edges match in the same
     * order.
     */
    class Events(
        val edges: List<Edge>,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Events) return false
            if (this.edges != other.edges) return false
            return true
        }

        override fun hashCode(): Int {
            var result = edges.hashCode()
            return result
        }

        override fun toString(): String = "Events(edges=$edges)"
    }

    /**
     * One page entry. cursor is the string the document's after argument accepts, so passing the
     * last edge's cursor as after asks for the events that follow it.
     */
    class Edge(
        val cursor: String,
        val node: Node,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Edge) return false
            if (this.cursor != other.cursor) return false
            if (this.node != other.node) return false
            return true
        }

        override fun hashCode(): Int {
            var result = cursor.hashCode()
            result = 31 * result + node.hashCode()
            return result
        }

        override fun toString(): String = "Edge(cursor=$cursor, node=$node)"
    }

    /**
     * One feed event. timestamp is kept as the raw string from the response, and type is mapped to
     * the ActivityFeedEventType enum. user and the four text blocks are nullable, so each may be
     * missing on its own.
     */
    class Node(
        val timestamp: String,
        val type: ActivityFeedEventType,
        val user: User?,
        val title: Title?,
        val content: Content?,
        val contentBody: ContentBody?,
        val userContent: UserContent?,
        val filterCategoryID: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node) return false
            if (this.timestamp != other.timestamp) return false
            if (this.type != other.type) return false
            if (this.user != other.user) return false
            if (this.title != other.title) return false
            if (this.content != other.content) return false
            if (this.contentBody != other.contentBody) return false
            if (this.userContent != other.userContent) return false
            if (this.filterCategoryID != other.filterCategoryID) return false
            return true
        }

        /**
         * Each nullable field adds 0 when null. A Node with only timestamp, type and
         * filterCategoryID set still gets a stable hash built from those three.
         */
        override fun hashCode(): Int {
            var result = timestamp.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + (user?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (content?.hashCode() ?: 0)
            result = 31 * result + (contentBody?.hashCode() ?: 0)
            result = 31 * result + (userContent?.hashCode() ?: 0)
            result = 31 * result + filterCategoryID.hashCode()
            return result
        }

        override fun toString(): String =
                "Node(timestamp=$timestamp, type=$type, user=$user, title=$title, content=$content, " +
                "contentBody=$contentBody, userContent=$userContent, filterCategoryID=$filterCategoryID)"
    }

    /**
     * The user attached to an event, with all three fields required whenever the user object is
     * present.
     */
    class User(
        val id: String,
        val displayName: String,
        val login: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is User) return false
            if (this.id != other.id) return false
            if (this.displayName != other.displayName) return false
            if (this.login != other.login) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + displayName.hashCode()
            result = 31 * result + login.hashCode()
            return result
        }

        override fun toString(): String = "User(id=$id, displayName=$displayName, login=$login)"
    }

    /**
     * The event's title as an ordered list of text fragments. Order is kept, and equality compares
     * the lists element by element.
     */
    class Title(
        val fragments: List<Fragment>,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Title) return false
            if (this.fragments != other.fragments) return false
            return true
        }

        override fun hashCode(): Int {
            var result = fragments.hashCode()
            return result
        }

        override fun toString(): String = "Title(fragments=$fragments)"
    }

    /**
     * Pairs the GraphQL __typename of one title entry with its data read through the shared
     * ActivityFeedTextContentFragment type. Fragment, Fragment1, Fragment2 and Fragment3 have the
     * same shape, but each equals checks its own class. A Fragment therefore never equals a
     * Fragment1 with identical fields.
     */
    class Fragment(
        val __typename: String,
        val activityFeedTextContentFragment: ActivityFeedTextContentFragment,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fragment) return false
            if (this.__typename != other.__typename) return false
            if (this.activityFeedTextContentFragment != other.activityFeedTextContentFragment)
                    return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + activityFeedTextContentFragment.hashCode()
            return result
        }

        override fun toString(): String =
                "Fragment(__typename=$__typename, activityFeedTextContentFragment=$activityFeedTextContentFragment)"
    }

    /**
     * The content block, shaped like Title but holding Fragment1 entries.
     */
    class Content(
        val fragments: List<Fragment1>,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Content) return false
            if (this.fragments != other.fragments) return false
            return true
        }

        override fun hashCode(): Int {
            var result = fragments.hashCode()
            return result
        }

        override fun toString(): String = "Content(fragments=$fragments)"
    }

    /**
     * Content's entry type; apart from its class name, it matches Fragment.
     */
    class Fragment1(
        val __typename: String,
        val activityFeedTextContentFragment: ActivityFeedTextContentFragment,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fragment1) return false
            if (this.__typename != other.__typename) return false
            if (this.activityFeedTextContentFragment != other.activityFeedTextContentFragment)
                    return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + activityFeedTextContentFragment.hashCode()
            return result
        }

        override fun toString(): String =
                "Fragment1(__typename=$__typename, activityFeedTextContentFragment=$activityFeedTextContentFragment)"
    }

    /**
     * The contentBody block, shaped like Title but holding Fragment2 entries.
     */
    class ContentBody(
        val fragments: List<Fragment2>,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ContentBody) return false
            if (this.fragments != other.fragments) return false
            return true
        }

        override fun hashCode(): Int {
            var result = fragments.hashCode()
            return result
        }

        override fun toString(): String = "ContentBody(fragments=$fragments)"
    }

    /**
     * ContentBody's entry type; apart from its class name, it matches Fragment.
     */
    class Fragment2(
        val __typename: String,
        val activityFeedTextContentFragment: ActivityFeedTextContentFragment,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fragment2) return false
            if (this.__typename != other.__typename) return false
            if (this.activityFeedTextContentFragment != other.activityFeedTextContentFragment)
                    return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + activityFeedTextContentFragment.hashCode()
            return result
        }

        override fun toString(): String =
                "Fragment2(__typename=$__typename, activityFeedTextContentFragment=$activityFeedTextContentFragment)"
    }

    /**
     * The userContent block, shaped like Title but holding Fragment3 entries.
     */
    class UserContent(
        val fragments: List<Fragment3>,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserContent) return false
            if (this.fragments != other.fragments) return false
            return true
        }

        override fun hashCode(): Int {
            var result = fragments.hashCode()
            return result
        }

        override fun toString(): String = "UserContent(fragments=$fragments)"
    }

    /**
     * UserContent's entry type; apart from its class name, it matches Fragment.
     */
    class Fragment3(
        val __typename: String,
        val activityFeedTextContentFragment: ActivityFeedTextContentFragment,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fragment3) return false
            if (this.__typename != other.__typename) return false
            if (this.activityFeedTextContentFragment != other.activityFeedTextContentFragment)
                    return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + activityFeedTextContentFragment.hashCode()
            return result
        }

        override fun toString(): String =
                "Fragment3(__typename=$__typename, activityFeedTextContentFragment=$activityFeedTextContentFragment)"
    }

    /**
     * Holds the operation text that document() returns.
     */
    companion object {
        /**
         * The getter returns one string literal. Each \$ escapes Kotlin's string templating, so
         * names such as $channelId reach the server as GraphQL variables instead of being filled
         * in from Kotlin. The fragment defined at the end selects a token by its __typename, with
         * text, number, percent, user, emote or key fields depending on the token's type, together
         * with hasEmphasis.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ActivityFeedHistoryQuery(\$channelId: ID!, \$first: Int!, \$after: Cursor) { channel(id: \$channelId) { activityFeed { events(first: \$first, after: \$after) { edges { cursor node { timestamp type user { id displayName login } title { fragments { __typename ...ActivityFeedTextContentFragment } } content { fragments { __typename ...ActivityFeedTextContentFragment } } contentBody { fragments { __typename ...ActivityFeedTextContentFragment } } userContent { fragments { __typename ...ActivityFeedTextContentFragment } } filterCategoryID } } } } } }  fragment ActivityFeedTextContentFragment on ActivityFeedTextFragment { token { __typename ... on ActivityFeedTextToken { text } ... on ActivityFeedIntegerToken { number } ... on ActivityFeedPercentToken { percent } ... on User { userId: id login displayName } ... on Emote { emoteId: id } ... on UserDoesNotExist { key } ... on UserError { key } } hasEmphasis }"
    }
}
