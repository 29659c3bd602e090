/*
 * Defines a parameterless Apollo GraphQL query that reads the current user's residence country
 * code and postal code. Its id, text and name come from companion constants, and it writes no
 * variables. A generated adapter parses the response into the nested Data, CurrentUser and
 * Residence classes, and rootField describes the same selection tree rooted at the Query type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UserResidenceQuery_ResponseAdapter
import tv.twitch.gql.selections.UserResidenceQuerySelections

public class UserResidenceQuery() : Query<UserResidenceQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * The body is empty because the operation declares no variables.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
  }

  public override fun adapter(): Adapter<Data> = UserResidenceQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data", 
      type = tv.twitch.gql.type.Query.type
  )
  .selections(selections = UserResidenceQuerySelections.__root)
  .build()

  /**
   * With no fields, any two instances of this class are equal, so hashCode hashes only the class.
   */
  public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  public override fun hashCode(): Int = this::class.hashCode()

  public data class Data(
    public val currentUser: CurrentUser?,
  ) : Query.Data

  public data class CurrentUser(
    public val residence: Residence?,
  )

  /**
   * When a residence is present, countryCode is non-null, but postalCode may be null.
   */
  public data class Residence(
    public val countryCode: String,
    public val postalCode: String?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "08bbb6b53aa66f968ddfc3c4f210ca58cd8e199536d9764dfc88294d831d0ac4"

    public val OPERATION_DOCUMENT: String
      get() = "query UserResidenceQuery { currentUser { residence { countryCode postalCode } } }"

    public const val OPERATION_NAME: String = "UserResidenceQuery"
  }
}
