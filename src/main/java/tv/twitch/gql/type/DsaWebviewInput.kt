package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Inputs that DSA Reporting provides to the Alert.
 */
public class DsaWebviewInput(
  /**
   * This contains additional information that specifically deals with the Ad that was clicked.
   */
  public val adInput: Optional<AdInput?> = Optional.Absent,
  /**
   * This contains additional information about the client user (clicker).
   */
  public val clientInput: Optional<ClientInput?> = Optional.Absent,
) {
  /**
   * Equality compares both Optional wrappers, so an absent field and a field present with null are
   * not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DsaWebviewInput) return false
    return adInput == other.adInput && clientInput == other.clientInput
  }

  /**
   * This combines the same two fields that equals compares, using the usual 31 multiplier, so
   * equal inputs hash alike.
   */
  override fun hashCode(): Int {
    var result = adInput.hashCode()
    result = 31 * result + clientInput.hashCode()
    return result
  }

  /**
   * Both Optional wrappers are printed as they are, so absent and present values can be told apart
   * in logs.
   */
  override fun toString(): String = "DsaWebviewInput(adInput=$adInput, clientInput=$clientInput)"
}
