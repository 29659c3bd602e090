/*
 * Defines a GraphQL query, with no variables, that lists the backgrounds Twitch provides, for an
 * Apollo client. The client reads the operation text, name and id from this class.
 * serializeVariables writes nothing, and adapter() turns the reply into Data, which holds an
 * optional list of ListTwitchProvidedBackground entries.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.GetTwitchBackgroundsQuery_ResponseAdapter
import tv.twitch.gql.selections.GetTwitchBackgroundsQuerySelections
import tv.twitch.gql.type.TwitchProvidedBackgroundType

/**
 * The class has no properties, so equals counts any instance of exactly this class as equal.
 * hashCode returns the class's own hash, so equal instances also share a hash code.
 */
public class GetTwitchBackgroundsQuery : Query<GetTwitchBackgroundsQuery.Data> {
  public override fun equals(other: Any?): Boolean = other != null && other::class == GetTwitchBackgroundsQuery::class

  public override fun hashCode(): Int = GetTwitchBackgroundsQuery::class.hashCode()

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "GetTwitchBackgrounds"

  public override fun id(): String =
      "3ec37a31240f9f412ec7b3604a4af42f11f1b96ecaffe4e9c6e97e47d25b7dc9"

  public override fun adapter(): Adapter<Data> = GetTwitchBackgroundsQuery_ResponseAdapter.Data.obj()

  /**
   * Left empty because the operation declares no variables, so nothing is written to the writer.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(GetTwitchBackgroundsQuerySelections.__root).build()

  /**
   * The list itself may be null, but each element in it is non-null.
   */
  public data class Data(
    public val listTwitchProvidedBackgrounds: List<ListTwitchProvidedBackground>?,
  ) : Query.Data

  /**
   * Only expiresAt may be missing. The type field arrives as the TwitchProvidedBackgroundType
   * enum, not as a raw string.
   */
  public data class ListTwitchProvidedBackground(
    public val assetkey: String,
    public val assetURL: String,
    public val expiresAt: String?,
    public val type: TwitchProvidedBackgroundType,
  )

  public companion object {
    /**
     * No variables appear here, so unlike the other queries no ${'$'} escape is needed.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query GetTwitchBackgrounds { listTwitchProvidedBackgrounds { assetkey assetURL expiresAt type } }"
  }
}
