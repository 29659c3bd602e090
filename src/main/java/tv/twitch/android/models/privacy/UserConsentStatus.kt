/*
 * A user's consent choice; Unknown means none made yet.
 */
package tv.twitch.android.models.privacy

enum class UserConsentStatus {
    Given,
    Denied,
    Unknown;

    /**
     * Denied and Unknown both return false.
     */
    fun isGiven(): Boolean {
        return this == Given
    }
}
