/*
 * Holds the arguments for confirming a phone number update: three required strings,
 * oneTimePassword, phoneNumber and userID, plus four Optional fields that default to Absent.
 * equals, hashCode and toString each span the same seven properties, so two inputs match only when
 * every field matches, including whether each Optional is Absent or Present.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Leaving an Optional out keeps it Absent; a Present retainedClients list is compared by list
 * equality, so ["a", "b"] and ["b", "a"] make unequal inputs.
 */
class UpdatePhoneNumberConfirmationInput(
  val context: Optional<UpdatePhoneNumberContext?> = Optional.Absent,
  val flow: Optional<UpdatePhoneNumberFlow?> = Optional.Absent,
  val oneTimePassword: String,
  val phoneNumber: String,
  val retainedClients: Optional<List<String>?> = Optional.Absent,
  val shouldSyncPhoneNumber: Optional<Boolean?> = Optional.Absent,
  val userID: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdatePhoneNumberConfirmationInput) return false
    if (context != other.context) return false
    if (flow != other.flow) return false
    if (oneTimePassword != other.oneTimePassword) return false
    if (phoneNumber != other.phoneNumber) return false
    if (retainedClients != other.retainedClients) return false
    if (shouldSyncPhoneNumber != other.shouldSyncPhoneNumber) return false
    if (userID != other.userID) return false
    return true
  }

  /**
   * Starts from context's hash rather than a required field, then adds each later field as 31 *
   * result + hash; two Absent optionals hash alike, matching equals.
   */
  override fun hashCode(): Int {
    var result = context.hashCode()
    result = 31 * result + flow.hashCode()
    result = 31 * result + oneTimePassword.hashCode()
    result = 31 * result + phoneNumber.hashCode()
    result = 31 * result + retainedClients.hashCode()
    result = 31 * result + shouldSyncPhoneNumber.hashCode()
    result = 31 * result + userID.hashCode()
    return result
  }

  override fun toString(): String {
    return "UpdatePhoneNumberConfirmationInput(context=$context, flow=$flow, " +
        "oneTimePassword=$oneTimePassword, phoneNumber=$phoneNumber, retainedClients=$retainedClients, " +
        "shouldSyncPhoneNumber=$shouldSyncPhoneNumber, userID=$userID)"
  }
}
