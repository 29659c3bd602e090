/*
 * Lists Prime Gaming sign-up statuses, with UNKNOWN as a separate value.
 */
package tv.twitch.android.models.primelinking

enum class PrimeGamingSignUpStatus {
    IS_ALREADY_TWITCH_PRIME,
    SIGN_UP_STARTED,
    UNKNOWN
}
