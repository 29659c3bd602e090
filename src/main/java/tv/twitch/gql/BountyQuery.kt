/*
 * Requests the tracking pixels attached to one user's ad properties, filtered by five consent
 * flags the caller supplies. The Apollo runtime takes the id, name and document from the
 * companion, serializes the user ID and flags through the variables adapter, and decodes the reply
 * into Data, then User, then AdProperties, then a list of TrackingPixel. Each level down to the
 * list may be null, so callers must handle a missing user, missing ad properties or a missing
 * list. Equality, hashing and toString cover all six constructor values.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.BountyQuery_ResponseAdapter
import tv.twitch.gql.adapter.BountyQuery_VariablesAdapter
import tv.twitch.gql.selections.BountyQuerySelections
import tv.twitch.gql.type.TrackingPixelType

class BountyQuery(
  val userId: String,
  val allowAmazon: Boolean,
  val allowGoogle: Boolean,
  val allowComscore: Boolean,
  val allowSalesforce: Boolean,
  val allowNielsen: Boolean,
) : Query<BountyQuery.Data> {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BountyQuery) return false

    // Every value takes part, so two queries for the same user but with different consent flags
    // are not equal and will not share a cached entry keyed on this object.
    return userId == other.userId &&
        allowAmazon == other.allowAmazon &&
        allowGoogle == other.allowGoogle &&
        allowComscore == other.allowComscore &&
        allowSalesforce == other.allowSalesforce &&
        allowNielsen == other.allowNielsen
  }

  override fun hashCode(): Int {
    // Folds the six hashes with the multiplier 31, starting from userId's hash. For example, if
    // userId hashes to h and allowAmazon is true, the second step gives 31 * h + 1231, since a JVM
    // Boolean hashes to 1231 when true and 1237 when false; Int overflow simply wraps.
    var result = userId.hashCode()
    result = 31 * result + allowAmazon.hashCode()
    result = 31 * result + allowGoogle.hashCode()
    result = 31 * result + allowComscore.hashCode()
    result = 31 * result + allowSalesforce.hashCode()
    result = 31 * result + allowNielsen.hashCode()
    return result
  }

  /**
   * Includes userId and every flag, so logging this string exposes the user ID.
   */
  override fun toString(): String =
      "BountyQuery(userId=$userId, allowAmazon=$allowAmazon, allowGoogle=$allowGoogle, allowComscore=$allowComscore, allowSalesforce=$allowSalesforce, allowNielsen=$allowNielsen)"

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = BountyQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      "data",
      tv.twitch.gql.type.Query.type
  )
      .selections(BountyQuerySelections.__root)
      .build()

  /**
   * All six variables are declared non-null in OPERATION_DOCUMENT (ID! and Boolean!), so each flag
   * is always sent, whether it is true or false.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BountyQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * An operation's result types.
   */
  data class Data(
    /**
     * Fetches an object given its ID.
     */
    val user: User?,
  ) : Query.Data

  /**
   * Represents an individual user.
   */
  data class User(
    /**
     * Represents the advertising properties for a user.
     */
    val adProperties: AdProperties?,
  )

  /**
   * Represents the advertising properties for a user.
   */
  data class AdProperties(
    /**
     * The tracking pixels associated with a user.
     */
    val trackingPixels: List<TrackingPixel>?,
  )

  /**
   * Only service and url are non-null; type, origin and timeOffsetSeconds may be absent for any
   * pixel.
   */
  data class TrackingPixel(
    val type: TrackingPixelType?,
    val origin: String?,
    val service: String,
    val timeOffsetSeconds: Int?,
    /**
     * URL of the tracking pixel.
     */
    val url: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "93d17632cca72a4e1968b7e119f8c39c40298a327d03ffd71ae0b85f75866aae"

    val OPERATION_NAME: String = "BountyQuery"

    /**
     * userId selects the user, while the five flags are packed into one consent object argument on
     * trackingPixels, so the filtering happens at the pixel list rather than at the user.
     */
    val OPERATION_DOCUMENT: String =
        "query BountyQuery(\$userId: ID!, \$allowAmazon: Boolean!, \$allowGoogle: Boolean!, \$allowComscore: Boolean!, \$allowSalesforce: Boolean!, \$allowNielsen: Boolean!) { user(id: \$userId) { adProperties { trackingPixels(consent: { allowAmazon: \$allowAmazon allowGoogle: \$allowGoogle allowComscore: \$allowComscore allowSalesforce: \$allowSalesforce allowNielsen: \$allowNielsen } ) { type origin service timeOffsetSeconds url } } } }"
  }
}
