/*
 * Carries the partial verification settings as an input value, which
 * ChatAccountVerificationOptionsInput nests for both email and phone. Each field is wrapped in
 * Apollo Optional so that Absent fields can be left out of the request. Equality, hashing and the
 * text form all run over the same five properties in one fixed order.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class ChatPartialVerificationConfigInput (
    minimumAccountAgeInMinutes: Optional<Int?> = Optional.Absent,
    minimumFollowerAgeInMinutes: Optional<Int?> = Optional.Absent,
    shouldRestrictBasedOnAccountAge: Optional<Boolean?> = Optional.Absent,
    shouldRestrictBasedOnFollowerAge: Optional<Boolean?> = Optional.Absent,
    shouldRestrictFirstTimeChatters: Optional<Boolean?> = Optional.Absent
) {
    /**
     * The two minimum values are plain Ints with no range check here, so zero or negative values
     * are stored exactly as given.
     */
    val minimumAccountAgeInMinutes: Optional<Int?> = minimumAccountAgeInMinutes
    val minimumFollowerAgeInMinutes: Optional<Int?> = minimumFollowerAgeInMinutes
    val shouldRestrictBasedOnAccountAge: Optional<Boolean?> = shouldRestrictBasedOnAccountAge
    val shouldRestrictBasedOnFollowerAge: Optional<Boolean?> = shouldRestrictBasedOnFollowerAge
    val shouldRestrictFirstTimeChatters: Optional<Boolean?> = shouldRestrictFirstTimeChatters

    /**
     * Two instances are equal only when all five Optionals match, and Absent is not equal to
     * Present(null).
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatPartialVerificationConfigInput) return false
        return this.minimumAccountAgeInMinutes == other.minimumAccountAgeInMinutes
                && this.minimumFollowerAgeInMinutes == other.minimumFollowerAgeInMinutes
                && this.shouldRestrictBasedOnAccountAge == other.shouldRestrictBasedOnAccountAge
                && this.shouldRestrictBasedOnFollowerAge == other.shouldRestrictBasedOnFollowerAge
                && this.shouldRestrictFirstTimeChatters == other.shouldRestrictFirstTimeChatters
    }

    /**
     * Gives h1*31^4 + h2*31^3 + h3*31^2 + h4*31 + h5 over the five field hashes in declaration
     * order, with Int overflow wrapping, so reordering the fields changes the hash.
     */
    override fun hashCode(): Int {
        var result = 0
        result = (result * 31) + minimumAccountAgeInMinutes.hashCode()
        result = (result * 31) + minimumFollowerAgeInMinutes.hashCode()
        result = (result * 31) + shouldRestrictBasedOnAccountAge.hashCode()
        result = (result * 31) + shouldRestrictBasedOnFollowerAge.hashCode()
        result = (result * 31) + shouldRestrictFirstTimeChatters.hashCode()
        return result
    }

    override fun toString(): String = "ChatPartialVerificationConfigInput(minimumAccountAgeInMinutes=" +
            "$minimumAccountAgeInMinutes, minimumFollowerAgeInMinutes=" + "$minimumFollowerAgeInMinutes, " +
            "shouldRestrictBasedOnAccountAge=" +
            "$shouldRestrictBasedOnAccountAge, shouldRestrictBasedOnFollowerAge=" +
            "$shouldRestrictBasedOnFollowerAge, shouldRestrictFirstTimeChatters=" +
            "$shouldRestrictFirstTimeChatters)"
}
