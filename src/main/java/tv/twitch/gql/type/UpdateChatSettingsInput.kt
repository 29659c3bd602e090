/*
 * Describes the input for a chat-settings update: a required channelID plus twelve optional
 * settings, each wrapped in Apollo's Optional. Optional.Absent is the default and leaves the field
 * out of the request, while Present(null) sends an explicit null. Callers pass named arguments for
 * only the settings they want to change. equals, hashCode and toString all cover the same thirteen
 * properties, so two inputs built from the same arguments compare equal and hash alike.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class UpdateChatSettingsInput(
  val accountVerificationOptions: Optional<ChatAccountVerificationOptionsInput?> =
      Optional.Absent,
  val autoModLevel: Optional<Int?> = Optional.Absent,
  val channelID: String,
  val chatDelayInMs: Optional<Int?> = Optional.Absent,
  val followersOnlyDurationMinutes: Optional<Int?> = Optional.Absent,
  val hideLinks: Optional<Boolean?> = Optional.Absent,
  val isBroadcasterLanguageModeEnabled: Optional<Boolean?> = Optional.Absent,
  val isEmoteOnlyModeEnabled: Optional<Boolean?> = Optional.Absent,
  val isOptedOutOfGlobalBannedWordsList: Optional<Boolean?> = Optional.Absent,
  val isUniqueChatModeEnabled: Optional<Boolean?> = Optional.Absent,
  val requireVerifiedAccount: Optional<Boolean?> = Optional.Absent,
  rules: Optional<List<String>?> = Optional.Absent,
  val slowModeDurationSeconds: Optional<Int?> = Optional.Absent
) {
  /**
   * rules comes in as a plain constructor parameter and is kept here as a property, so it is read,
   * compared and hashed like the other fields.
   */
  val rules: Optional<List<String>?> = rules

  /**
   * Compares the properties one by one and returns false at the first mismatch; Optional values
   * compare by state, so Absent never equals Present(null).
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateChatSettingsInput) return false
    if (accountVerificationOptions != other.accountVerificationOptions) return false
    if (autoModLevel != other.autoModLevel) return false
    if (channelID != other.channelID) return false
    if (chatDelayInMs != other.chatDelayInMs) return false
    if (followersOnlyDurationMinutes != other.followersOnlyDurationMinutes) return false
    if (hideLinks != other.hideLinks) return false
    if (isBroadcasterLanguageModeEnabled != other.isBroadcasterLanguageModeEnabled) return false
    if (isEmoteOnlyModeEnabled != other.isEmoteOnlyModeEnabled) return false
    if (isOptedOutOfGlobalBannedWordsList != other.isOptedOutOfGlobalBannedWordsList) return false
    if (isUniqueChatModeEnabled != other.isUniqueChatModeEnabled) return false
    if (requireVerifiedAccount != other.requireVerifiedAccount) return false
    if (rules != other.rules) return false
    if (slowModeDurationSeconds != other.slowModeDurationSeconds) return false
    return true
  }

  /**
   * Folds in each property's hash with the multiply-by-31 step; for example, hashes 1 and 2 for
   * the first two fields give 31 * 1 + 2 = 33 before the third is added. A property folded in here
   * must also be compared in equals, or equal inputs could hash differently.
   */
  override fun hashCode(): Int {
    var result = accountVerificationOptions.hashCode()
    result = 31 * result + autoModLevel.hashCode()
    result = 31 * result + channelID.hashCode()
    result = 31 * result + chatDelayInMs.hashCode()
    result = 31 * result + followersOnlyDurationMinutes.hashCode()
    result = 31 * result + hideLinks.hashCode()
    result = 31 * result + isBroadcasterLanguageModeEnabled.hashCode()
    result = 31 * result + isEmoteOnlyModeEnabled.hashCode()
    result = 31 * result + isOptedOutOfGlobalBannedWordsList.hashCode()
    result = 31 * result + isUniqueChatModeEnabled.hashCode()
    result = 31 * result + requireVerifiedAccount.hashCode()
    result = 31 * result + rules.hashCode()
    result = 31 * result + slowModeDurationSeconds.hashCode()
    return result
  }

  override fun toString(): String =
      "UpdateChatSettingsInput(accountVerificationOptions=$accountVerificationOptions," +
      " autoModLevel=$autoModLevel, channelID=$channelID, chatDelayInMs=$chatDelayInMs," +
      " followersOnlyDurationMinutes=$followersOnlyDurationMinutes, hideLinks=$hideLinks," +
      " isBroadcasterLanguageModeEnabled=$isBroadcasterLanguageModeEnabled," +
      " isEmoteOnlyModeEnabled=$isEmoteOnlyModeEnabled," +
      " isOptedOutOfGlobalBannedWordsList=$isOptedOutOfGlobalBannedWordsList," +
      " isUniqueChatModeEnabled=$isUniqueChatModeEnabled," +
      " requireVerifiedAccount=$requireVerifiedAccount, rules=$rules," +
      " slowModeDurationSeconds=$slowModeDurationSeconds)"
}
