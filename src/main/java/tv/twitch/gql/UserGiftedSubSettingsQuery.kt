/*
 * Defines a GraphQL query with no variables that fetches the current user's id and two
 * gift-subscription settings through the Apollo runtime. Apollo reads the query's text, name and
 * id from the class, serializes no variables, and uses adapter() to decode the response JSON into
 * the nested data classes Data, CurrentUser and SubscriptionSettings. rootField() ties the
 * generated selections to the schema's root Query type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UserGiftedSubSettingsQuery_ResponseAdapter
import tv.twitch.gql.selections.UserGiftedSubSettingsQuerySelections

public class UserGiftedSubSettingsQuery() : Query<UserGiftedSubSettingsQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * The document declares no variables, so nothing is written here.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
  }

  public override fun adapter(): Adapter<Data> =
      UserGiftedSubSettingsQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(UserGiftedSubSettingsQuerySelections.__root).build()

  /**
   * With no constructor arguments every instance describes the same query, so equality depends on
   * the class alone and hashCode agrees with it.
   */
  public override fun equals(other: Any?): Boolean = other != null && other::class ==
      this::class

  public override fun hashCode(): Int = this::class.hashCode()

  /**
   * A null currentUser leaves no subscription settings to read, so callers must handle both
   * nullable levels.
   */
  public data class Data(
    public val currentUser: CurrentUser?,
  ) : Query.Data

  public data class CurrentUser(
    public val id: String,
    public val subscriptionSettings: SubscriptionSettings?,
  )

  public data class SubscriptionSettings(
    public val giftsToFollowedChannelsOnly: Boolean,
    public val isGiftCountHidden: Boolean,
  )

  public companion object {
    private const val OPERATION_ID: String =
        "610f1563e0dfdf91dd00468e55b096ab4baae7fc2645bbc0c63c264021a85322"

    /**
     * The same text is returned by document().
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query UserGiftedSubSettingsQuery { currentUser { id subscriptionSettings { giftsToFollowedChannelsOnly isGiftCountHidden } } }"

    private const val OPERATION_NAME: String = "UserGiftedSubSettingsQuery"
  }
}
