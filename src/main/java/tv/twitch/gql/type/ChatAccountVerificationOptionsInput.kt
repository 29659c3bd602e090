/*
 * Carries the chat account verification options as an input value, with each field wrapped in
 * Apollo Optional so that a field left at Absent can be omitted from the request, while
 * Present(null) sends an explicit null. The two partial-config fields nest
 * ChatPartialVerificationConfigInput values. The equals, hashCode and toString methods all work
 * field by field over the same seven properties.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class ChatAccountVerificationOptionsInput (
    emailVerificationMode: Optional<ChatVerificationMode?> = Optional.Absent,
    isModeratorExempt: Optional<Boolean?> = Optional.Absent,
    isSubscriberExempt: Optional<Boolean?> = Optional.Absent,
    isVIPExempt: Optional<Boolean?> = Optional.Absent,
    partialEmailVerificationConfig: Optional<ChatPartialVerificationConfigInput?> = Optional.Absent,
    partialPhoneVerificationConfig: Optional<ChatPartialVerificationConfigInput?> = Optional.Absent,
    phoneVerificationMode: Optional<ChatVerificationMode?> = Optional.Absent
) {
    /**
     * Every property defaults to Absent, so a caller names only what it changes; for example,
     * passing isVIPExempt = Optional.Present(true) leaves the other six Absent.
     */
    val emailVerificationMode: Optional<ChatVerificationMode?> = emailVerificationMode
    val isModeratorExempt: Optional<Boolean?> = isModeratorExempt
    val isSubscriberExempt: Optional<Boolean?> = isSubscriberExempt
    val isVIPExempt: Optional<Boolean?> = isVIPExempt
    val partialEmailVerificationConfig: Optional<ChatPartialVerificationConfigInput?> = partialEmailVerificationConfig
    val partialPhoneVerificationConfig: Optional<ChatPartialVerificationConfigInput?> = partialPhoneVerificationConfig
    val phoneVerificationMode: Optional<ChatVerificationMode?> = phoneVerificationMode

    /**
     * Two instances are equal only when all seven Optional wrappers match, so Absent and
     * Present(null) for the same field compare as unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatAccountVerificationOptionsInput) return false
        return this.emailVerificationMode == other.emailVerificationMode
                && this.isModeratorExempt == other.isModeratorExempt
                && this.isSubscriberExempt == other.isSubscriberExempt
                && this.isVIPExempt == other.isVIPExempt
                && this.partialEmailVerificationConfig == other.partialEmailVerificationConfig
                && this.partialPhoneVerificationConfig == other.partialPhoneVerificationConfig
                && this.phoneVerificationMode == other.phoneVerificationMode
    }

    /**
     * Folds the seven field hashes in declaration order, starting from 0 with a multiplier of 31
     * and wrapping on Int overflow; with two fields a and b this gives a*31 + b.
     */
    override fun hashCode(): Int {
        var result = 0
        result = (result * 31) + emailVerificationMode.hashCode()
        result = (result * 31) + isModeratorExempt.hashCode()
        result = (result * 31) + isSubscriberExempt.hashCode()
        result = (result * 31) + isVIPExempt.hashCode()
        result = (result * 31) + partialEmailVerificationConfig.hashCode()
        result = (result * 31) + partialPhoneVerificationConfig.hashCode()
        result = (result * 31) + phoneVerificationMode.hashCode()
        return result
    }

    override fun toString(): String = "ChatAccountVerificationOptionsInput(emailVerificationMode=" +
            "$emailVerificationMode, isModeratorExempt=$isModeratorExempt, isSubscriberExempt=" +
            "$isSubscriberExempt, isVIPExempt=$isVIPExempt, partialEmailVerificationConfig=" +
            "$partialEmailVerificationConfig, partialPhoneVerificationConfig=" +
            "$partialPhoneVerificationConfig, phoneVerificationMode=" + "$phoneVerificationMode)"
}
