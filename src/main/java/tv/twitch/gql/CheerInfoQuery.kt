/*
 * Describes a GraphQL query that fetches a user's cheer groups. Each group is carried as a
 * typename plus a CheermoteGroupFragment holding cheermote nodes and a template URL. Apollo writes
 * channelId through the variables adapter, sends the request, and maps the response through the
 * response adapter into Data, User, Cheer and CheerGroup. The document text bundles both fragment
 * definitions that the query spreads.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CheerInfoQuery_ResponseAdapter
import tv.twitch.gql.adapter.CheerInfoQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteGroupFragment
import tv.twitch.gql.selections.CheerInfoQuerySelections

public class CheerInfoQuery(
  public val channelId: Optional<String?> = Optional.Absent,
) : Query<CheerInfoQuery.Data> {
  public override fun id(): String =
      "3e7faf952177e568d19344c3a702ff6fcbf3c9820e9c03a30ef4e9bd521261c2"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "CheerInfoQuery"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CheerInfoQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = CheerInfoQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(CheerInfoQuerySelections.__root).build()

  /**
   * Equality compares the Optional wrappers themselves. An absent channelId and a present null
   * channelId are therefore different queries, even though both carry no id.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    return channelId == (other as CheerInfoQuery).channelId
  }

  public override fun hashCode(): Int = channelId.hashCode()

  public override fun toString(): String = "CheerInfoQuery(channelId=$channelId)"

  public data class Data(
    public val user: User?,
  ) : Query.Data

  public data class User(
    public val cheer: Cheer?,
  )

  public data class Cheer(
    public val cheerGroups: List<CheerGroup>,
  )

  /**
   * __typename is read alongside the spread fragment, so the concrete GraphQL type name of each
   * group sits next to its fragment data.
   */
  public data class CheerGroup(
    public val __typename: String,
    public val cheermoteGroupFragment: CheermoteGroupFragment,
  )

  public companion object {
    /**
     * $channelId is declared as a nullable ID, matching the Optional<String?> property. GraphQL
     * requires every spread fragment to be defined in the same request, so CheermoteFragment and
     * CheermoteGroupFragment are appended after the query.
     */
    public val OPERATION_DOCUMENT: String =
        "query CheerInfoQuery(${'$'}channelId: ID) { user(id: ${'$'}channelId) { cheer { cheerGroups { __typename ...CheermoteGroupFragment } } } }  fragment CheermoteFragment on Cheermote { id prefix type tiers { bits canShowInBitsCard } campaign { id bitsTotal bitsUsed minimumBitsAmount brandImageURL brandName userLimit thresholds { matchedPercent minimumBits } self { bitsUsed canBeSponsored } } }  fragment CheermoteGroupFragment on CheermoteGroup { nodes { __typename ...CheermoteFragment } templateURL }"
  }
}
