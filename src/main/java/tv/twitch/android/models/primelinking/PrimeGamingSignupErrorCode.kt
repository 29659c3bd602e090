/*
 * Lists the error codes a Prime Gaming sign-up can report, including UNKNOWN.
 */
package tv.twitch.android.models.primelinking

enum class PrimeGamingSignupErrorCode {
    NOT_SIGNED_IN, INVALID_MARKETPLACE, NOT_SIGNED_UP_FOR_AMAZON_PRIME, UNKNOWN
}
