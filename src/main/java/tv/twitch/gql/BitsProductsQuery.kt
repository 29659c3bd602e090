package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.BitsProductsQuery_ResponseAdapter
import tv.twitch.gql.adapter.BitsProductsQuery_VariablesAdapter
import tv.twitch.gql.selections.BitsProductsQuerySelections
import tv.twitch.gql.type.BitsProductType

/**
 * Apollo operation that lists the Bits products offered to the current viewer, with the provider
 * fixed to ANDROID inside the document.
 */
class BitsProductsQuery(
  val shouldGetOfferID: Boolean,
) : Query<BitsProductsQuery.Data> {
  /**
   * Equality and hashing use only shouldGetOfferID, because it is the only variable that can
   * change the request.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BitsProductsQuery) return false

    return shouldGetOfferID == other.shouldGetOfferID
  }

  override fun hashCode(): Int = shouldGetOfferID.hashCode()

  override fun toString(): String = "BitsProductsQuery(shouldGetOfferID=$shouldGetOfferID)"

  /**
   * The id is sent in place of the document text when persisted queries are used, so it has to
   * match OPERATION_DOCUMENT exactly.
   */
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = BitsProductsQuery_ResponseAdapter.Data.obj()

  /**
   * The root is the schema's Query type, and the parsed response is built from the generated
   * selections under the "data" key.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      "data",
      tv.twitch.gql.type.Query.type
  )
      .selections(BitsProductsQuerySelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BitsProductsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * An operation's result types.
   */
  data class Data(
    val currentUser: CurrentUser?,
  ) : Query.Data

  /**
   * A user that represents the viewer.
   */
  data class CurrentUser(
    /**
     * Lists Bits products available for Android users to purchase.
     */
    val bitsProducts: List<BitsProduct>?,
  )

  /**
   * A Bits product offered for purchase.
   */
  data class BitsProduct(
    /**
     * The amount of bits the user will receive, not always same as the ID.
     */
    val amount: Int,
    /**
     * The product ID.
     */
    val id: String,
    /**
     * Offer ID. Only requested when shouldGetOfferID is set.
     */
    val offerID: String?,
    /**
     * Promo Introduction for the product. Null if there's no promotion.
     */
    val promo: Promo?,
    /**
     * Classification of the bits product.
     */
    val type: BitsProductType,
    val restrictedToCurrencies: List<String>,
  )

  /**
   * Promo elements for the product.
   */
  data class Promo(
    val id: String,
    val title: String,
    /**
     * The promo type as a string.
     */
    val type: String,
  )

  /**
   * If the document text changes, the id has to be regenerated with it, or the server will not
   * recognize the persisted operation.
   */
  companion object {
    const val OPERATION_ID: String =
        "2f7aeb1c76a6557463938a4d3ff3982f404d2e4b94c20848b9cb776e9c79439e"

    val OPERATION_NAME: String = "BitsProductsQuery"

    val OPERATION_DOCUMENT: String =
        "query BitsProductsQuery(\$shouldGetOfferID: Boolean!) { currentUser { bitsProducts(provider: ANDROID) { amount id offerID @include(if: \$shouldGetOfferID) promo { id title type } type restrictedToCurrencies } } }"
  }
}
