/*
 * Defines a GraphQL query, run through the Apollo Kotlin runtime, that looks up a game by name and
 * fetches one page of its live streams. The query object holds the request variables.
 * serializeVariables hands them to StreamsForGameQuery_VariablesAdapter, and adapter() and
 * rootField() let the runtime turn the response into the nested models Data, Game, Streams and
 * OnStreamConnection. The last of these carries the shared StreamConnectionFragment. id(), name()
 * and document() return the companion constants. Every model is immutable, and its equals,
 * hashCode and toString are written out over all of its fields.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.StreamsForGameQuery_ResponseAdapter
import tv.twitch.gql.adapter.StreamsForGameQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamConnectionFragment
import tv.twitch.gql.selections.StreamsForGameQuerySelections
import tv.twitch.gql.type.Language
import tv.twitch.gql.type.RecommendationsContext
import tv.twitch.gql.type.StreamSort

/**
 * Variables whose GraphQL type is non-null (includesFreeformTags and
 * includeGuestStarSessionDetails, both Boolean!) are plain Booleans and must always be given.
 * Every other variable is an Apollo Optional. Optional.Absent leaves the variable out of the
 * request, while Optional.Present(null) sends an explicit null, so the two are not
 * interchangeable.
 */
class StreamsForGameQuery(
    name: Optional<String?>,
    first: Optional<Int?>,
    cursor: Optional<String?>,
    languages: Optional<List<Language>?>,
    tags: Optional<List<String>?>,
    freeformTags: Optional<List<String>?>,
    includesFreeformTags: Boolean,
    sort: Optional<StreamSort?>,
    requestID: Optional<String?>,
    recommendationsContext: Optional<RecommendationsContext?>,
    includeGuestStarSessionDetails: Boolean,
    includeIsParticipatingDJ: Optional<Boolean?>,
) : Query<StreamsForGameQuery.Data> {
    /**
     * Sent as game(name:). Data.game is nullable, so a response without a game comes back as a
     * null game rather than an error in this model.
     */
    val name: Optional<String?>
    /**
     * Page size and paging position, sent as streams(first:, after:). For the next page, pass an
     * edge cursor from the previous result, and keep going while pageInfo.hasNextPage is true.
     */
    val first: Optional<Int?>
    val cursor: Optional<String?>
    /**
     * The three list variables, languages, tags and freeformTags, go into the streams options
     * object as broadcasterLanguages, tags and freeformTags.
     */
    val languages: Optional<List<Language>?>
    val tags: Optional<List<String>?>
    val freeformTags: Optional<List<String>?>
    val includesFreeformTags: Boolean
    val sort: Optional<StreamSort?>
    val requestID: Optional<String?>
    val recommendationsContext: Optional<RecommendationsContext?>
    val includeGuestStarSessionDetails: Boolean
    val includeIsParticipatingDJ: Optional<Boolean?>

    
    init {
        this.name = name
        this.first = first
        this.cursor = cursor
        this.languages = languages
        this.tags = tags
        this.freeformTags = freeformTags
        this.includesFreeformTags = includesFreeformTags
        this.sort = sort
        this.requestID = requestID
        this.recommendationsContext = recommendationsContext
        this.includeGuestStarSessionDetails = includeGuestStarSessionDetails
        this.includeIsParticipatingDJ = includeIsParticipatingDJ
    }

    /**
     * The same constant for every instance, whatever the variables hold. Only the variables set
     * one request apart from another.
     */
    override fun id(): String = OPERATION_ID

    /**
     * OPERATION_DOCUMENT is a getter, so the text is assembled again on each call rather than
     * stored.
     */
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Writes the variables object. How Absent and Present values are written is left to the
     * variables adapter, which receives this query and the scalar adapters unchanged.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        StreamsForGameQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the generated Data adapter so that it reads and writes the response's data
     * object.
     */
    override fun adapter(): Adapter<Data> {
        return StreamsForGameQuery_ResponseAdapter.Data.obj()
    }

    /**
     * Builds a new field tree on each call: a root field named "data" of the schema's Query type,
     * carrying the precomputed selections. The runtime gets the shape of the query as objects
     * instead of having to parse the document text.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", type = tv.twitch.gql.type.Query.type).selections(StreamsForGameQuerySelections.__root).build()

    /**
     * Two queries are equal only when all twelve variables match. Optional equality is used, so
     * Absent and Present(null) count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StreamsForGameQuery) {
            return false
        }
        val _o = other
        if (this.name != _o.name) {
            return false
        }
        if (this.first != _o.first) {
            return false
        }
        if (this.cursor != _o.cursor) {
            return false
        }
        if (this.languages != _o.languages) {
            return false
        }
        if (this.tags != _o.tags) {
            return false
        }
        if (this.freeformTags != _o.freeformTags) {
            return false
        }
        if (this.includesFreeformTags != _o.includesFreeformTags) {
            return false
        }
        if (this.sort != _o.sort) {
            return false
        }
        if (this.requestID != _o.requestID) {
            return false
        }
        if (this.recommendationsContext != _o.recommendationsContext) {
            return false
        }
        if (this.includeGuestStarSessionDetails != _o.includeGuestStarSessionDetails) {
            return false
        }
        if (this.includeIsParticipatingDJ != _o.includeIsParticipatingDJ) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier hash over the same twelve fields that equals uses, kept in the
        // same order, so equal queries always hash alike. Int overflow simply wraps. Example with
        // two fields: hashes 5 and 7 give 5*31+7 = 162.
        var _result_: Int = name.hashCode()
        _result_ = _result_ * 31 + first.hashCode()
        _result_ = _result_ * 31 + cursor.hashCode()
        _result_ = _result_ * 31 + languages.hashCode()
        _result_ = _result_ * 31 + tags.hashCode()
        _result_ = _result_ * 31 + freeformTags.hashCode()
        _result_ = _result_ * 31 + includesFreeformTags.hashCode()
        _result_ = _result_ * 31 + sort.hashCode()
        _result_ = _result_ * 31 + requestID.hashCode()
        _result_ = _result_ * 31 + recommendationsContext.hashCode()
        _result_ = _result_ * 31 + includeGuestStarSessionDetails.hashCode()
        _result_ = _result_ * 31 + includeIsParticipatingDJ.hashCode()
        return _result_
    }

    /**
     * Prints every variable with its Optional wrapper, so a reader can tell an Absent variable
     * from one set to null.
     */
    override fun toString(): String {
        return "StreamsForGameQuery(name=${name}, first=${first}, cursor=${cursor}, languages=${languages}, tags=${tags}, freeformTags=${freeformTags}, includesFreeformTags=${includesFreeformTags}, sort=${sort}, requestID=${requestID}, recommendationsContext=${recommendationsContext}, includeGuestStarSessionDetails=${includeGuestStarSessionDetails}, includeIsParticipatingDJ=${includeIsParticipatingDJ})"
    }

    /**
     * Root of the parsed response. game is null when the response has no game.
     */
    class Data(game: Game?) : Query.Data {
        val game: Game?

        
        init {
            this.game = game
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            val _o = other
            if (this.game != _o.game) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // A missing game hashes to 0, which matches equals treating two null games as equal.
            return game?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(game=${game})"
        }
    }

    /**
     * A game whose streams field can be null in the response.
     */
    class Game(streams: Streams?) {
        val streams: Streams?

        
        init {
            this.streams = streams
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Game) {
                return false
            }
            val _o = other
            if (this.streams != _o.streams) {
                return false
            }
            return true
        }

        /**
         * Same null-to-0 rule as Data.hashCode.
         */
        override fun hashCode(): Int {
            return streams?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Game(streams=${streams})"
        }
    }

    /**
     * The streams field: its concrete __typename plus the StreamConnection inline fragment.
     * onStreamConnection is non-null, so this model expects the streams result to always be a
     * StreamConnection.
     */
    class Streams(
        __typename: String,
        onStreamConnection: OnStreamConnection,
    ) {
        val __typename: String
        val onStreamConnection: OnStreamConnection

        
        init {
            this.__typename = __typename
            this.onStreamConnection = onStreamConnection
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Streams) {
                return false
            }
            val _o = other
            if (this.__typename != _o.__typename) {
                return false
            }
            if (this.onStreamConnection != _o.onStreamConnection) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Combines the two field hashes. Example: hashes 2 and 3 give 2*31+3 = 65.
            return __typename.hashCode() * 31 + onStreamConnection.hashCode()
        }

        override fun toString(): String {
            return "Streams(__typename=${__typename}, onStreamConnection=${onStreamConnection})"
        }
    }

    /**
     * Data from the inline fragment on StreamConnection. The edges (cursor, trackingID, stream
     * node) and pageInfo.hasNextPage all sit inside streamConnectionFragment.
     */
    class OnStreamConnection(
        __typename: String,
        streamConnectionFragment: StreamConnectionFragment,
    ) {
        val __typename: String
        val streamConnectionFragment: StreamConnectionFragment

        
        init {
            this.__typename = __typename
            this.streamConnectionFragment = streamConnectionFragment
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is OnStreamConnection) {
                return false
            }
            val _o = other
            if (this.__typename != _o.__typename) {
                return false
            }
            if (this.streamConnectionFragment != _o.streamConnectionFragment) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Same two-field scheme as Streams.hashCode, over __typename and the fragment.
            return __typename.hashCode() * 31 + streamConnectionFragment.hashCode()
        }

        override fun toString(): String {
            return "OnStreamConnection(__typename=${__typename}, streamConnectionFragment=${streamConnectionFragment})"
        }
    }

    companion object {
        /**
         * Fixed identifier for this operation, returned by id(). It does not depend on the
         * variables.
         */
        const val OPERATION_ID: String = "0a4b12f5ec69c8d56dfdf4aa9d6eb0e9297664dde88ba085c44afbffe79ba388"

        val OPERATION_DOCUMENT: String
            get() = (
                "query StreamsForGameQuery(" +
                    "${'$'}name: String, " +
                    "${'$'}first: Int, " +
                    "${'$'}cursor: Cursor, " +
                    "${'$'}languages: [Language!], " +
                    "${'$'}tags: [String!], " +
                    "${'$'}freeformTags: [String!], " +
                    "${'$'}includesFreeformTags: Boolean!, " +
                    "${'$'}sort: StreamSort, " +
                    "${'$'}requestID: ID, " +
                    "${'$'}recommendationsContext: RecommendationsContext, " +
                    "${'$'}includeGuestStarSessionDetails: Boolean!, " +
                    "${'$'}includeIsParticipatingDJ: Boolean = false " +
                    ") { " +
                    "game(name: ${'$'}name) { " +
                    "streams(" +
                    "first: ${'$'}first, after: ${'$'}cursor, options: {" +
                    " broadcasterLanguages: ${'$'}languages tags: ${'$'}tags freeformTags: ${'$'}freeformTags includeRestricted: [SUB_ONLY_LIVE] sort: ${'$'}sort requestID: ${'$'}requestID recommendationsContext: ${'$'}recommendationsContext" +
                    " } " +
                    ") { " +
                    "__typename " +
                    "... on StreamConnection { " +
                    "__typename " +
                    "...StreamConnectionFragment " +
                    "} " +
                    "} " +
                    "} " +
                    "} " +
                    " fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: ${'$'}includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  " +
                    "fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  " +
                    "fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  " +
                    "fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  " +
                    "fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  " +
                    "fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  " +
                    "fragment FreeformTagFragment on FreeformTag { name }  " +
                    "fragment StreamModelWithFreeformTagsFragment on Stream { __typename ...StreamModelFragment freeformTags @include(if: ${'$'}includesFreeformTags) { __typename ...FreeformTagFragment } }  " +
                    "fragment GuestStarUserDetailsFragment on User { id login displayName profileImageURL(width: 70) }  " +
                    "fragment GuestStarSessionDetailsFragment on User { channel { guestStarSessionCall { id host { __typename ...GuestStarUserDetailsFragment } guests { user { __typename ...GuestStarUserDetailsFragment } } } } }  " +
                    "fragment StreamConnectionFragment on StreamConnection { edges { cursor trackingID node { __typename ... on Stream { __typename ...StreamModelWithFreeformTagsFragment broadcaster @include(if: ${'$'}includeGuestStarSessionDetails) { __typename ...GuestStarSessionDetailsFragment } } } } pageInfo { hasNextPage } }"
            )

        /**
         * Must equal the operation name declared at the start of OPERATION_DOCUMENT, because
         * name() returns it.
         */
        const val OPERATION_NAME: String = "StreamsForGameQuery"
    }
}
