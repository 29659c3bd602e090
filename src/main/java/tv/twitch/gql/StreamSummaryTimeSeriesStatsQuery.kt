/*
 * Describes one GraphQL query for a single user's time-series stream statistics between a start
 * time and an end time, plus the model classes that hold its typed result. The query object
 * carries five variables: serializeVariables passes them to a variables adapter, and adapter()
 * returns the response adapter that builds Data, then User, then TimeseriesStats, then nine lists
 * of metric wrappers. Every metric wrapper pairs a __typename with the shared
 * TimeSeriesItemFragment, which selects timestamp and value. All classes compare by value, so two
 * queries with equal variables, or two results with equal fields, are equal and hash alike.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.StreamSummaryTimeSeriesStatsQuery_ResponseAdapter
import tv.twitch.gql.adapter.StreamSummaryTimeSeriesStatsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeSeriesItemFragment
import tv.twitch.gql.selections.StreamSummaryTimeSeriesStatsQuerySelections
import tv.twitch.gql.type.Granularity

/**
 * channelId, startTime, endTime and timeZone match the required ID!, Time!, Time! and String!
 * variables in OPERATION_DOCUMENT. Granularity is the only nullable variable, so it is wrapped in
 * Apollo's Optional: Optional.Absent leaves the variable out of the request, while a present null
 * sends an explicit null.
 */
class StreamSummaryTimeSeriesStatsQuery(val channelId: String, val startTime: String, val endTime: String, val timeZone: String, granularity: Optional<Granularity?>) : Query<StreamSummaryTimeSeriesStatsQuery.Data> {
    /**
     * Declared without an initializer and set in the init block at the end of the class; being a
     * val, it must be assigned exactly once there.
     */
    val granularity: Optional<Granularity?>

    /**
     * Holds one element of the adBreaksInSeconds list; the point data itself lives in
     * timeSeriesItemFragment rather than in fields of this class.
     */
    public class AdBreaksInSecond(val __typename: String, val timeSeriesItemFragment: TimeSeriesItemFragment) {
        // Standard methods

        override fun equals(other: Any?): Boolean {
            // The identity check returns early, so comparing an instance with itself never walks
            // the fragment.
            if (this === other) return true
            if (other !is AdBreaksInSecond) return false
            if (__typename != other.__typename) return false
            if (timeSeriesItemFragment != other.timeSeriesItemFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            // Combines the two hashes with the usual multiplier 31: if __typename hashed to 5 and
            // the fragment to 7, the result is 31 * 5 + 7 = 162. This keeps the hash consistent
            // with equals, which compares the same two fields.
            result = 31 * result + timeSeriesItemFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "AdBreaksInSecond(__typename=" + __typename + ", timeSeriesItemFragment=" + timeSeriesItemFragment + ")"
        }
    }

    /**
     * One element of the averageViewers list, with the same two-field equality and hashing as the
     * other wrappers.
     */
    class AverageViewer(val __typename: String, val timeSeriesItemFragment: TimeSeriesItemFragment) {
        // Standard methods

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AverageViewer) return false
            if (__typename != other.__typename) return false
            if (timeSeriesItemFragment != other.timeSeriesItemFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            result = 31 * result + timeSeriesItemFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "AverageViewer(__typename=" + __typename + ", timeSeriesItemFragment=" + timeSeriesItemFragment + ")"
        }
    }

    /**
     * One element of the chatMessages list.
     */
    class ChatMessage(val __typename: String, val timeSeriesItemFragment: TimeSeriesItemFragment) {
        // Standard methods

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChatMessage) return false
            if (__typename != other.__typename) return false
            if (timeSeriesItemFragment != other.timeSeriesItemFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            result = 31 * result + timeSeriesItemFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "ChatMessage(__typename=" + __typename + ", timeSeriesItemFragment=" + timeSeriesItemFragment + ")"
        }
    }

    /**
     * One element of the clipViews list; the class name is singular although the response field is
     * plural.
     */
    class ClipView(val __typename: String, val timeSeriesItemFragment: TimeSeriesItemFragment) {
        // Standard methods

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClipView) return false
            if (__typename != other.__typename) return false
            if (timeSeriesItemFragment != other.timeSeriesItemFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            result = 31 * result + timeSeriesItemFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "ClipView(__typename=" + __typename + ", timeSeriesItemFragment=" + timeSeriesItemFragment + ")"
        }
    }

    /**
     * One element of the clipsCreated list; unlike the other wrappers, its name keeps the plural
     * form of the field.
     */
    class ClipsCreated(val __typename: String, val timeSeriesItemFragment: TimeSeriesItemFragment) {
        // Standard methods

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClipsCreated) return false
            if (__typename != other.__typename) return false
            if (timeSeriesItemFragment != other.timeSeriesItemFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            result = 31 * result + timeSeriesItemFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "ClipsCreated(__typename=" + __typename + ", timeSeriesItemFragment=" + timeSeriesItemFragment + ")"
        }
    }

    /**
     * Root of the parsed response; user is null whenever the response carries a null user for the
     * given channelId.
     */
    class Data(
        val user: User?) : Query.Data {
        // Standard methods

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (user != other.user) return false
            return true
        }

        override fun hashCode(): Int {
            // A null user hashes to 0, so two Data objects that both have no user are equal and
            // share a hash.
            return if (user == null) 0 else user.hashCode()
        }

        override fun toString(): String {
            return "Data(user=" + user + ")"
        }
    }

    /**
     * One element of the follows list.
     */
    class Follow(val __typename: String, val timeSeriesItemFragment: TimeSeriesItemFragment) {
        // Standard methods

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Follow) return false
            if (__typename != other.__typename) return false
            if (timeSeriesItemFragment != other.timeSeriesItemFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            result = 31 * result + timeSeriesItemFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "Follow(__typename=" + __typename + ", timeSeriesItemFragment=" + timeSeriesItemFragment + ")"
        }
    }

    /**
     * One element of the liveViews list.
     */
    class LiveView(val __typename: String, val timeSeriesItemFragment: TimeSeriesItemFragment) {
        // Standard methods

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LiveView) return false
            if (__typename != other.__typename) return false
            if (timeSeriesItemFragment != other.timeSeriesItemFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            result = 31 * result + timeSeriesItemFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "LiveView(__typename=" + __typename + ", timeSeriesItemFragment=" + timeSeriesItemFragment + ")"
        }
    }

    /**
     * One element of the newSubscriptions list.
     */
    class NewSubscription(val __typename: String, val timeSeriesItemFragment: TimeSeriesItemFragment) {
        // Standard methods

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NewSubscription) return false
            if (__typename != other.__typename) return false
            if (timeSeriesItemFragment != other.timeSeriesItemFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            result = 31 * result + timeSeriesItemFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "NewSubscription(__typename=" + __typename + ", timeSeriesItemFragment=" + timeSeriesItemFragment + ")"
        }
    }

    /**
     * Holds the statistics for the requested window. granularity here comes from the response and
     * is non-null, even though the request variable of the same name may be absent. Each of the
     * nine metric lists is nullable on its own, so one metric can be missing while the others are
     * filled.
     */
    class TimeseriesStats(
        val granularity: Granularity, averageViewers: List<AverageViewer>?, liveViews: List<LiveView>?, follows: List<Follow>?, newSubscriptions: List<NewSubscription>?, uniqueChatters: List<UniqueChatter>?, chatMessages: List<ChatMessage>?, adBreaksInSeconds: List<AdBreaksInSecond>?, clipsCreated: List<ClipsCreated>?, clipViews: List<ClipView>?) {
        /**
         * The list properties are declared without initializers and are filled from the
         * constructor parameters in the init block further down.
         */
        val averageViewers: List<AverageViewer>?

        val liveViews: List<LiveView>?

        val follows: List<Follow>?

        val newSubscriptions: List<NewSubscription>?

        val uniqueChatters: List<UniqueChatter>?

        val chatMessages: List<ChatMessage>?

        val adBreaksInSeconds: List<AdBreaksInSecond>?

        val clipsCreated: List<ClipsCreated>?

        val clipViews: List<ClipView>?
        // Standard methods

        override fun equals(other: Any?): Boolean {
            // A null list and an empty list are not equal here, so a maintainer must keep that
            // difference when building instances for comparison.
            if (this === other) return true
            if (other !is TimeseriesStats) return false
            if (granularity != other.granularity) return false
            if (averageViewers != other.averageViewers) return false
            if (liveViews != other.liveViews) return false
            if (follows != other.follows) return false
            if (newSubscriptions != other.newSubscriptions) return false
            if (uniqueChatters != other.uniqueChatters) return false
            if (chatMessages != other.chatMessages) return false
            if (adBreaksInSeconds != other.adBreaksInSeconds) return false
            if (clipsCreated != other.clipsCreated) return false
            if (clipViews != other.clipViews) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = granularity.hashCode()
            // Each null list adds 0 before the next multiply by 31, while an empty list adds the
            // standard List hash of 1. This keeps null and empty apart in the hash, just as equals
            // does.
            result = 31 * result + if (averageViewers == null) 0 else averageViewers.hashCode()
            result = 31 * result + if (liveViews == null) 0 else liveViews.hashCode()
            result = 31 * result + if (follows == null) 0 else follows.hashCode()
            result = 31 * result + if (newSubscriptions == null) 0 else newSubscriptions.hashCode()
            result = 31 * result + if (uniqueChatters == null) 0 else uniqueChatters.hashCode()
            result = 31 * result + if (chatMessages == null) 0 else chatMessages.hashCode()
            result = 31 * result + if (adBreaksInSeconds == null) 0 else adBreaksInSeconds.hashCode()
            result = 31 * result + if (clipsCreated == null) 0 else clipsCreated.hashCode()
            result = 31 * result + if (clipViews == null) 0 else clipViews.hashCode()
            return result
        }

        override fun toString(): String {
            return "TimeseriesStats(granularity=" + granularity + ", averageViewers=" + averageViewers + ", liveViews=" + liveViews + ", follows=" + follows + ", newSubscriptions=" + newSubscriptions + ", uniqueChatters=" + uniqueChatters + ", chatMessages=" + chatMessages + ", adBreaksInSeconds=" + adBreaksInSeconds + ", clipsCreated=" + clipsCreated + ", clipViews=" + clipViews + ")"
        }

        /**
         * Assigns all nine list vals declared above; a val left out here would not compile, and
         * the order of the assignments has no effect.
         */
        init {
            this.averageViewers = averageViewers
            this.liveViews = liveViews
            this.follows = follows
            this.newSubscriptions = newSubscriptions
            this.uniqueChatters = uniqueChatters
            this.chatMessages = chatMessages
            this.adBreaksInSeconds = adBreaksInSeconds
            this.clipsCreated = clipsCreated
            this.clipViews = clipViews
        }
    }

    /**
     * One element of the uniqueChatters list.
     */
    class UniqueChatter(val __typename: String, val timeSeriesItemFragment: TimeSeriesItemFragment) {
        // Standard methods

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UniqueChatter) return false
            if (__typename != other.__typename) return false
            if (timeSeriesItemFragment != other.timeSeriesItemFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            result = 31 * result + timeSeriesItemFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "UniqueChatter(__typename=" + __typename + ", timeSeriesItemFragment=" + timeSeriesItemFragment + ")"
        }
    }

    /**
     * The user selected by channelId. id is always present, while timeseriesStats may be null when
     * the response carries no statistics object.
     */
    public class User(
            val id: String, timeseriesStats: TimeseriesStats?) {
        val timeseriesStats: TimeseriesStats?
        // Standard methods

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is User) return false
            if (id != other.id) return false
            if (timeseriesStats != other.timeseriesStats) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = id.hashCode()
            // A null timeseriesStats adds 0, so a user hash then depends only on id.
            result = 31 * result + if (timeseriesStats == null) 0 else timeseriesStats.hashCode()
            return result
        }

        override fun toString(): String {
            return "User(id=" + id + ", timeseriesStats=" + timeseriesStats + ")"
        }

        /**
         * timeseriesStats is a constructor parameter, not a property, so it is copied into the val
         * declared above.
         */
        init {
            this.timeseriesStats = timeseriesStats
        }
    }

    /**
     * Returns a constant identifier for this operation. It is not computed from OPERATION_DOCUMENT
     * at run time, so editing the document leaves this value unchanged.
     */
    override fun id(): String {
        return "2fb4eda29cb38f9b41e698516d28290b46010f94f5387131d074be04d29343a6"
    }

    /**
     * Must match the operation name written after the query keyword in OPERATION_DOCUMENT.
     */
    override fun name(): String {
        return "StreamSummaryTimeSeriesStats"
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    /**
     * Delegates variable writing entirely to the generated variables adapter, which reads the five
     * properties of this instance; how an absent granularity is written is decided there.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        StreamSummaryTimeSeriesStatsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        // obj() wraps the generated Data adapter so that it reads and writes the surrounding JSON
        // object of the response.
        return StreamSummaryTimeSeriesStatsQuery_ResponseAdapter.Data.obj()
    }

    override fun rootField(): CompiledField {
        // Builds the root field named data on the schema's Query type, using the generated root
        // selections; these must describe the same fields as OPERATION_DOCUMENT.
        return CompiledField.Builder("data", tv.twitch.gql.type.Query.type).selections(StreamSummaryTimeSeriesStatsQuerySelections.__root).build()
    }

    // Standard methods

    override fun equals(other: Any?): Boolean {
        // Compares the five variables, so two query instances built with the same arguments count
        // as the same request. granularity is compared as an Optional, so an absent value and a
        // present null are not equal.
        if (this === other) return true
        if (other !is StreamSummaryTimeSeriesStatsQuery) return false
        if (channelId != other.channelId) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (timeZone != other.timeZone) return false
        if (granularity != other.granularity) return false
        return true
    }

    override fun hashCode(): Int {
        var result: Int = channelId.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + timeZone.hashCode()
        // Hashes the Optional wrapper instead of the Granularity inside it, which keeps the hash
        // in step with equals above.
        result = 31 * result + granularity.hashCode()
        return result
    }

    override fun toString(): String {
        return "StreamSummaryTimeSeriesStatsQuery(channelId=" + channelId + ", startTime=" + startTime + ", endTime=" + endTime + ", timeZone=" + timeZone + ", granularity=" + granularity + ")"
    }

    companion object {
        /**
         * The getter builds the string on each access. Each ${'$'} inserts a literal dollar sign,
         * because a bare $ in a Kotlin raw string would start a template. All nine metric
         * selections request __typename plus the TimeSeriesItemFragment spread, and that fragment
         * picks timestamp and value from TimeseriesItem; this is why every wrapper class has the
         * same two fields.
         */
        val OPERATION_DOCUMENT: String
            get() = """query StreamSummaryTimeSeriesStats(${'$'}channelId: ID!, ${'$'}startTime: Time!, ${'$'}endTime: Time!, ${'$'}timeZone: String!, ${'$'}granularity: Granularity) { user(id: ${'$'}channelId) { id timeseriesStats(startAt: ${'$'}startTime, endAt: ${'$'}endTime, timeZone: ${'$'}timeZone, granularity: ${'$'}granularity) { granularity averageViewers { __typename ...TimeSeriesItemFragment } liveViews { __typename ...TimeSeriesItemFragment } follows { __typename ...TimeSeriesItemFragment } newSubscriptions { __typename ...TimeSeriesItemFragment } uniqueChatters { __typename ...TimeSeriesItemFragment } chatMessages { __typename ...TimeSeriesItemFragment } adBreaksInSeconds { __typename ...TimeSeriesItemFragment } clipsCreated { __typename ...TimeSeriesItemFragment } clipViews { __typename ...TimeSeriesItemFragment } } } }  fragment TimeSeriesItemFragment on TimeseriesItem { timestamp value }"""
    }

    /**
     * Runs after the property initializers and copies the constructor's granularity into the val
     * declared at the top of the class.
     */
    init {
        this.granularity = granularity
    }
}
