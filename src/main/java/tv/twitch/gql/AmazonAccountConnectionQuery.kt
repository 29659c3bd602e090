/*
 * Defines a GraphQL query without variables that reads the current user's Amazon account
 * connection flag, Prime status, and Prime subscription credit details. Apollo decodes the reply
 * through adapter() into Data, and the nested Data types follow the document's selection set field
 * by field.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.AmazonAccountConnectionQuery_ResponseAdapter
import tv.twitch.gql.selections.AmazonAccountConnectionQuerySelections

class AmazonAccountConnectionQuery : Query<AmazonAccountConnectionQuery.Data> {
  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean =
      other != null && other::class == AmazonAccountConnectionQuery::class

  /**
   * Every instance returns the same hash, which matches equals treating all instances as equal.
   */
  override fun hashCode(): Int = AmazonAccountConnectionQuery::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "AmazonAccountConnectionQuery"

  override fun id(): String =
      "935fcc12aa47345be0eacc98ae6f2a7928ab9cf2d7db675899c3d76e45ecdb04"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // No variables to write.
  }

  override fun adapter(): Adapter<Data> =
      AmazonAccountConnectionQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
      .selections(AmazonAccountConnectionQuerySelections.__root)
      .build()

  data class Data(
    val currentUser: CurrentUser?,
  ) : Query.Data

  /**
   * accountConnections and hasPrime are non-null here, but currentUser itself and self may be
   * null, so callers have to handle an absent user.
   */
  data class CurrentUser(
    val accountConnections: AccountConnections,
    val hasPrime: Boolean,
    val self: Self?,
  )

  data class AccountConnections(
    val hasConnectedAmazon: Boolean?,
  )

  data class Self(
    val canPrimeSubscribe: Boolean,
    val primeSubCreditBenefit: PrimeSubCreditBenefit?,
  )

  /**
   * renewalDate is kept as a raw String and is not parsed, and either field may be missing.
   */
  data class PrimeSubCreditBenefit(
    val renewalDate: String?,
    val willRenew: Boolean?,
  )

  companion object {
    /**
     * The document uses no fragments and no variables, which is why serializeVariables writes
     * nothing.
     */
    val OPERATION_DOCUMENT: String
      get() = "query AmazonAccountConnectionQuery { currentUser { accountConnections { hasConnectedAmazon } hasPrime self { canPrimeSubscribe primeSubCreditBenefit { renewalDate willRenew } } } }"
  }
}
