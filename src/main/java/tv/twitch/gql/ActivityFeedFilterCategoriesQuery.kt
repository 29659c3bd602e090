/*
 * Describes a GraphQL query that fetches, for a channel given by ID, the id and display name of
 * each activity feed filter category. serializeVariables writes the channelId variable into the
 * request. The adapter parses the response into Data, whose nullable channel, activityFeed and
 * list fields follow the query's selections from rootField.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.ActivityFeedFilterCategoriesQuery_ResponseAdapter
import tv.twitch.gql.adapter.ActivityFeedFilterCategoriesQuery_VariablesAdapter
import tv.twitch.gql.selections.ActivityFeedFilterCategoriesQuerySelections
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class ActivityFeedFilterCategoriesQuery(
  val channelId: String,
) : Query<ActivityFeedFilterCategoriesQuery.Data> {
  public override fun adapter(): Adapter<Data> = ActivityFeedFilterCategoriesQuery_ResponseAdapter.Data.obj()

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * Two instances are equal exactly when their channelId strings match, and hashCode uses that
   * same value, which keeps the two consistent.
   */
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if (other !is ActivityFeedFilterCategoriesQuery) return false
    if (channelId != other.channelId) return false
    return true
  }

  override fun hashCode(): Int = 
        channelId.hashCode()

  public override fun id(): String = "0b84f6cb56569d433f6b15a186d7052a8ec4eb5fa146a96391b19e24fea57d35"

  public override fun name(): String = "ActivityFeedFilterCategoriesQuery"

  public override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    )
    .selections(ActivityFeedFilterCategoriesQuerySelections.__root)
    .build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ActivityFeedFilterCategoriesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "ActivityFeedFilterCategoriesQuery(channelId=$channelId)"

  /**
   * Each level from channel down to filterCategories is nullable, so a caller must handle a
   * missing channel, a missing feed or a missing list; the type also allows an empty list.
   */
  data class Data(
    val channel: Channel?,
  ) : Query.Data

  data class Channel(
    val activityFeed: ActivityFeed?,
  )

  data class ActivityFeed(
    val filterCategories: List<FilterCategory>?,
  )

  /**
   * Entries within the list are non-null, and each one has both an id and a display name.
   */
  data class FilterCategory(
    val id: String,
    val displayName: String,
  )

  companion object {
    /**
     * The channelId variable has type ID! and is passed as the channel's id argument.
     */
    val OPERATION_DOCUMENT: String =
        "query ActivityFeedFilterCategoriesQuery(${'$'}channelId: ID!) { channel(id: ${'$'}channelId) { activityFeed { filterCategories { id displayName } } } }"
  }
}
