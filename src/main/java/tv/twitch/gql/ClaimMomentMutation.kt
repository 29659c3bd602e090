/*
 * Describes one GraphQL mutation that claims a community moment by its ID, for an Apollo Kotlin
 * client to send. The client takes the operation ID, text and name from the companion constants
 * and writes momentID through the variables adapter. It decodes the reply through the response
 * adapter into Data, then ClaimCommunityMoment, then Moment. Equality, hashing and toString all
 * depend on momentID alone.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ClaimMomentMutation_ResponseAdapter
import tv.twitch.gql.adapter.ClaimMomentMutation_VariablesAdapter
import tv.twitch.gql.selections.ClaimMomentMutationSelections
import tv.twitch.gql.type.ClaimCommunityMomentErrorCode
import java.io.IOException

public class ClaimMomentMutation(
  public val momentID: String,
) : Mutation<ClaimMomentMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Suppress("RemoveExplicitTypeArguments", "UNNECESSARY_TYPE_SPECIFICATION")
  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ClaimMomentMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = ClaimMomentMutation_ResponseAdapter.Data.obj()

  /**
   * Roots the compiled selections at a field named "data" typed as the schema's Mutation type, so
   * the response shape is described in terms of the schema.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(ClaimMomentMutationSelections.__root).build()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ClaimMomentMutation) return false

    // Only momentID is compared, which keeps equals consistent with hashCode below.
    return momentID == other.momentID
  }

  public override fun hashCode(): Int = momentID.hashCode()

  public override fun toString(): String = "ClaimMomentMutation(momentID=$momentID)"

  public companion object {
    public const val OPERATION_ID: String =
        "b8f2cc3e8791e35e90095602602879bc1651864f237c773beda8c4fb6ab84b0c"

    /**
     * The backslash before each dollar sign stops Kotlin from interpolating, so $momentID stays
     * literally in the text; only the moment id and the error field are selected, matching
     * ClaimCommunityMoment and Moment.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation ClaimMomentMutation(\$momentID: ID!) { claimCommunityMoment(input: { momentID: \$momentID } ) { moment { id } error } }"

    public const val OPERATION_NAME: String = "ClaimMomentMutation"
  }

  /**
   * claimCommunityMoment is nullable, so a reply whose field is null still decodes into Data.
   */
  public data class Data(
    public val claimCommunityMoment: ClaimCommunityMoment?,
  ) : Mutation.Data

  /**
   * The types let moment and error be null or set independently of each other, so a caller must
   * inspect each one.
   */
  public data class ClaimCommunityMoment(
    public val moment: Moment?,
    public val error: ClaimCommunityMomentErrorCode?,
  )

  public data class Moment(
    public val id: String,
  )
}
