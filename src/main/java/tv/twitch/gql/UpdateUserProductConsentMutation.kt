/*
 * Wraps a GraphQL mutation that updates product consent for one user and reads back an optional
 * error code. Instead of taking one input object, it takes userID and productConsentList as
 * separate variables, and the document assembles them into the input object inline. Apollo writes
 * both values through serializeVariables, sends the document or the id, and decodes the reply into
 * Data via adapter(), following rootField's selection set. Equality, hashing and toString all use
 * both constructor values.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UpdateUserProductConsentMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateUserProductConsentMutation_VariablesAdapter
import tv.twitch.gql.selections.UpdateUserProductConsentMutationSelections
import tv.twitch.gql.type.UpdateUserProductConsentErrorCode
import tv.twitch.gql.type.UserProductConsentInput

class UpdateUserProductConsentMutation(
    val userID: String,
    val productConsentList: List<UserProductConsentInput>
) : Mutation<UpdateUserProductConsentMutation.Data> {

  override fun id(): String = "b083fe09a8d5a297973ea2f0a4d83d37a3d07b0f7df0ab742fdb924489f99ef9"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Matches the operation name inside OPERATION_DOCUMENT rather than the class name.
   */
  override fun name(): String = "UpdateUserProductConsent"

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    UpdateUserProductConsentMutation_VariablesAdapter.toJson(writer,
        customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateUserProductConsentMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  )
          .selections(UpdateUserProductConsentMutationSelections.__root)
          .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateUserProductConsentMutation) return false
    return userID == other.userID
        && productConsentList == other.productConsentList
  }

  /**
   * Computes the userID hash times 31 plus the list hash, so a userID hash of 2 and a list hash of
   * 5 give 67; the list hash depends on element order.
   */
  override fun hashCode(): Int {
    var result = userID.hashCode()
    result = result * 31 + productConsentList.hashCode()
    return result
  }

  override fun toString(): String =
      "UpdateUserProductConsentMutation(userID=$userID, productConsentList=$productConsentList)"

  data class Data(
    val updateUserProductConsent: UpdateUserProductConsent?
  ) : Mutation.Data

  /**
   * errorCode is null when the server reports no error code.
   */
  data class UpdateUserProductConsent(
    val errorCode: UpdateUserProductConsentErrorCode?
  ) {
    override fun toString(): String = "UpdateUserProductConsent(errorCode=$errorCode)"
  }

  companion object {
    val OPERATION_DOCUMENT: String =
        "mutation UpdateUserProductConsent(\$userID: ID!, \$productConsentList: [UserProductConsentInput!]!) { updateUserProductConsent(input: { userID: \$userID productConsentUpdate: \$productConsentList } ) { errorCode } }"
  }
}
