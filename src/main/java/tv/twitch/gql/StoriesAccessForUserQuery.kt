/*
 * Packages a GraphQL query that fetches, for one user ID, both the eligibilities to view stories
 * and the eligibilities to create them. Apollo writes userID through the generated variables
 * adapter and sends the document or the id. It then decodes the reply with adapter() into Data,
 * which holds the two independent access blocks. Equality, hashing and toString depend only on
 * userID.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.StoriesAccessForUserQuery_ResponseAdapter
import tv.twitch.gql.adapter.StoriesAccessForUserQuery_VariablesAdapter
import tv.twitch.gql.selections.StoriesAccessForUserQuerySelections
import tv.twitch.gql.type.StoriesCreationEligibility
import tv.twitch.gql.type.StoriesViewEligibility

class StoriesAccessForUserQuery(
  val userID: String
) : Query<StoriesAccessForUserQuery.Data> {
  override fun id(): String = "7ad0990bf4b205505b5a02e043132c04f5d09a6454cd6306e601c2d6976a874f"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * name() must match the operation name inside the document text, "StoriesAccessForUser", which
   * differs from the class name.
   */
  override fun name(): String = "StoriesAccessForUser"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = StoriesAccessForUserQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = StoriesAccessForUserQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(
        StoriesAccessForUserQuerySelections.__root
    )
    .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StoriesAccessForUserQuery) return false
    if (userID != other.userID) return false
    return true
  }

  override fun hashCode(): Int = userID.hashCode()

  override fun toString(): String = "StoriesAccessForUserQuery(userID=$userID)"

  /**
   * Each access block is nullable on its own, so a reply may carry one without the other.
   */
  data class Data(
    val storiesViewAccess: StoriesViewAccess?,
    val storiesCreationAccess: StoriesCreationAccess?
  ) : Query.Data

  /**
   * A null eligibilities is a different state from an empty list, and callers have to handle both.
   */
  data class StoriesViewAccess(
    val eligibilities: List<StoriesViewEligibility>?
  )

  data class StoriesCreationAccess(
    val eligibilities: List<StoriesCreationEligibility>?
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query StoriesAccessForUser(\$userID: ID!) { storiesViewAccess(userID: \$userID) { eligibilities } storiesCreationAccess(userID: \$userID) { eligibilities } }"
  }
}
