/*
 * Describes a GraphQL query that reads the current user's Bits balance together with the viewer's
 * Bits badge state in the channel given by channelId, reached through user.self. channelId is the
 * only variable, written by BitsBalanceInChannelQuery_VariablesAdapter.
 * BitsBalanceInChannelQuery_ResponseAdapter parses the response into Data, whose currentUser and
 * user branches are independent.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.BitsBalanceInChannelQuery_ResponseAdapter
import tv.twitch.gql.adapter.BitsBalanceInChannelQuery_VariablesAdapter
import tv.twitch.gql.selections.BitsBalanceInChannelQuerySelections

/**
 * channelId is sent as the ID! variable and used only as the id argument of the user field.
 */
data class BitsBalanceInChannelQuery(
  val channelId: String,
) : Query<BitsBalanceInChannelQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BitsBalanceInChannelQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = BitsBalanceInChannelQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
  ).selections(BitsBalanceInChannelQuerySelections.__root)
      .build()

  /**
   * currentUser and user come from two separate root fields, so either can be null on its own, for
   * example when no user matches channelId.
   */
  data class Data(
    val currentUser: CurrentUser?,
    val user: User?,
  ) : Query.Data

  data class CurrentUser(
    val bitsBalance: Int?,
  )

  data class User(
    val self: Self?,
  )

  data class Self(
    val bitsBadge: BitsBadge?,
  )

  /**
   * progress and totalBits are non-null whenever a badge is returned, while current, next and
   * nextBits are nullable, so code must allow a badge with no next tier.
   */
  data class BitsBadge(
    val current: Current?,
    val next: Next?,
    val nextBits: Int?,
    val progress: Double,
    val totalBits: Int,
  )

  data class Current(
    val imageURL: String,
  )

  data class Next(
    val imageURL: String,
  )

  companion object {
    const val OPERATION_ID: String = "44013bdc4d156097f7597e3864cfdcb9108534ed6f862925ab169de81830a670"

    /**
     * Both imageURL fields are requested with size QUADRUPLE, so Current and Next hold URLs at
     * that size only.
     */
    val OPERATION_DOCUMENT: String
      get() = "query BitsBalanceInChannelQuery(\$channelId: ID!) { currentUser { bitsBalance } user(id: \$channelId) { self { bitsBadge { current { imageURL(size: QUADRUPLE) } next { imageURL(size: QUADRUPLE) } nextBits progress totalBits } } } }"

    const val OPERATION_NAME: String = "BitsBalanceInChannelQuery"
  }
}
