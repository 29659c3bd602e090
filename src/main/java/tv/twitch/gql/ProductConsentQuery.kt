/*
 * Describes a GraphQL query without variables that fetches the current user's id and product
 * consent. That consent resolves through __typename into either an error code or a list of consent
 * entries. The class carries no state, so it overrides equals and hashCode to treat every instance
 * as the same query. serializeVariables writes nothing. The response adapter parses the reply into
 * Data, User and ProductConsent, following the selections given by rootField.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.ProductConsentQuery_ResponseAdapter
import tv.twitch.gql.selections.ProductConsentQuerySelections
import tv.twitch.gql.type.ProductConsentErrorCode
import tv.twitch.gql.type.ProductConsentType

class ProductConsentQuery : Query<ProductConsentQuery.Data> {
  /**
   * Every instance is equal because the query has no fields or variables. Comparing javaClass
   * means a subclass instance is never equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == ProductConsentQuery::class.java

  /**
   * Returns the same value for every instance, which keeps it consistent with equals.
   */
  override fun hashCode(): Int = ProductConsentQuery::class.hashCode()

  override fun id(): String = "5dba7003135de83f892eb78cee4e67b0005fff1c7f902c626b936fd84fa2a9ec"

  override fun name(): String = "ProductConsent"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = ProductConsentQuery_ResponseAdapter.Data.obj()

  /**
   * Left empty because the operation document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
  }

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
        .selections(ProductConsentQuerySelections.__root)
        .build()

  data class Data(
    val user: User?
  ) : Query.Data

  data class User(
    val id: String,
    val productConsent: ProductConsent?
  )

  /**
   * The two inline fragments target different types, so at most one of onProductConsentError and
   * onUserConsent is filled. __typename shows which one applies.
   */
  data class ProductConsent(
    val __typename: String,
    /**
     *  Product Consent Specific Errors 
     */
    val onProductConsentError: OnProductConsentError?,
    /**
     *  Consent Data 
     */
    val onUserConsent: OnUserConsent?
  )

  data class OnProductConsentError(
    val code: ProductConsentErrorCode
  )

  /**
   * The list itself is always present, but any entry in it may be null.
   */
  data class OnUserConsent(
    val productConsent: List<ProductConsent1?>
  )

  /**
   * Holds one entry of the consent list, with its version, consent type, link and notification
   * flag.
   */
  data class ProductConsent1(
    val version: String,
    val consentType: ProductConsentType,
    val url: String,
    val shouldShowNotification: Boolean
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query ProductConsent { user { id productConsent { __typename ... on ProductConsentError { code } ... on UserConsent { productConsent { version consentType url shouldShowNotification } } } } }"
  }
}
