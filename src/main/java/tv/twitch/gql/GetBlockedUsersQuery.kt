/*
 * Describes a parameterless GraphQL query for the current user's blocked users to the Apollo
 * runtime. The runtime reads the id, document text, name and root field from it and writes its
 * variables, which are empty. It then parses the reply through the response adapter into Data,
 * CurrentUser and BlockedUser. A missing user arrives as a null currentUser, and each blocked
 * entry may itself be null.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.GetBlockedUsersQuery_ResponseAdapter.Data as ResponseAdapterData
import tv.twitch.gql.selections.GetBlockedUsersQuerySelections

public class GetBlockedUsersQuery : Query<GetBlockedUsersQuery.Data> {
  public override fun id(): String = "2c0bfdd6a3c395bb54b27fccce82683b2fcb91527bc7397c28e7de182560fd2d"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "GetBlockedUsers"

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(GetBlockedUsersQuerySelections.__root).build()

  /**
   * Because the query carries no variables, any two instances are equal. hashCode hashes the
   * class, so equal instances share a hash.
   */
  public override fun equals(other: Any?): Boolean = other is GetBlockedUsersQuery

  public override fun hashCode(): Int = this::class.hashCode()

  public override fun adapter(): Adapter<Data> = ResponseAdapterData.obj()

  /**
   * Left empty because the operation declares no variables to write.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  public data class Data(
    public val currentUser: CurrentUser?,
  ) : Query.Data

  public data class CurrentUser(
    public val blockedUsers: List<BlockedUser?>,
  )

  public data class BlockedUser(
    public val id: String,
  )

  public companion object {
    public val OPERATION_DOCUMENT: String = "query GetBlockedUsers { currentUser { blockedUsers { id } } }"
  }
}
