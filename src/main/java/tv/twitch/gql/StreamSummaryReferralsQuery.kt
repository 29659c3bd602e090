/*
 * Defines a GraphQL query that fetches play referral counts for one channel over a start/end
 * window, broken down two ways: by country and by platform. Both breakdowns are capped at `first`
 * items and return a total. Variables are written to JSON by the variables adapter. The response
 * adapter parses replies into Data, then Channel, then Countries and Platforms, then their items.
 * Each item wraps the shared fragment's count and name.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.StreamSummaryReferralsQuery_ResponseAdapter
import tv.twitch.gql.adapter.StreamSummaryReferralsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregatedReferralsFragment
import tv.twitch.gql.selections.StreamSummaryReferralsQuerySelections

/**
 * Each constructor property becomes one query variable; start and end go out as Time scalars.
 */
data class StreamSummaryReferralsQuery(
  val channelId: String,
  val start: String,
  val end: String,
  val first: Int,
) : Query<StreamSummaryReferralsQuery.Data> {
  data class Data(
    val channel: Channel?,
  ) : Query.Data

  /**
   * Either breakdown may be null, and so may each item list, but total is non-null whenever its
   * breakdown is present.
   */
  data class Channel(
    val id: String,
    val countries: Countries?,
    val platforms: Platforms?,
  )

  data class Countries(
    val items: List<Item>?,
    val total: Int,
  )

  data class Item(
    val __typename: String,
    val aggregatedReferralsFragment: AggregatedReferralsFragment,
  )

  data class Platforms(
    val items: List<Item1>?,
    val total: Int,
  )

  /**
   * Same fields as Item; Item belongs to platforms and Item belongs to countries.
   */
  data class Item1(
    val __typename: String,
    val aggregatedReferralsFragment: AggregatedReferralsFragment,
  )

  companion object {
    /**
     * The two aliased fields share start, end and first; only dimension differs, COUNTRY versus
     * PLATFORM.
     */
    val OPERATION_DOCUMENT: String
      get() = "query StreamSummaryReferrals(${'$'}channelId: ID!, ${'$'}start: Time!, ${'$'}end: Time!, ${'$'}first: Int!) { channel: user(id: ${'$'}channelId) { id countries: videoPlayReferrals(start: ${'$'}start, end: ${'$'}end, first: ${'$'}first, dimension: COUNTRY, filter: ALL) { items { __typename ...AggregatedReferralsFragment } total } platforms: videoPlayReferrals(start: ${'$'}start, end: ${'$'}end, first: ${'$'}first, dimension: PLATFORM, filter: ALL) { items { __typename ...AggregatedReferralsFragment } total } } }  fragment AggregatedReferralsFragment on AggregatedReferrals { count name }"
  }

  // Hash identifying the persisted operation
  override fun id(): String = "412aae28b39f1cc08fefc5fa238af593458dfbac8ed0f26889a15d0dd566d857"

  override fun name(): String = "StreamSummaryReferrals"

  override fun document(): String = OPERATION_DOCUMENT

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    StreamSummaryReferralsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = StreamSummaryReferralsQuery_ResponseAdapter.Data.obj()

  /**
   * Anchors the response at the top-level "data" field of the Query type using the generated
   * selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(selections = StreamSummaryReferralsQuerySelections.__root).build()
}
