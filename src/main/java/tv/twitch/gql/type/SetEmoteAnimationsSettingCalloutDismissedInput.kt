/*
 * Wraps the one required Boolean flag for dismissing the emote-animations callout, and compares
 * instances by that flag.
 */
package tv.twitch.gql.type

class SetEmoteAnimationsSettingCalloutDismissedInput(
  val isEmoteAnimationsSettingCalloutDismissed: Boolean
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetEmoteAnimationsSettingCalloutDismissedInput) return false
    if (isEmoteAnimationsSettingCalloutDismissed != other.isEmoteAnimationsSettingCalloutDismissed) return false
    return true
  }

  /**
   * Uses the flag's own hash, so two inputs that pass equals always share a hash code.
   */
  override fun hashCode(): Int = isEmoteAnimationsSettingCalloutDismissed.hashCode()

  override fun toString(): String =
      "SetEmoteAnimationsSettingCalloutDismissedInput(isEmoteAnimationsSettingCalloutDismissed=${isEmoteAnimationsSettingCalloutDismissed})"
}
