/*
 * Lists the states of a Prime linking attempt, including mobile verification and pending.
 */
package tv.twitch.android.models.primelinking

enum class PrimeLinkingStatus {
    SUCCEEDED, FAILED, MOBILE_VERIFICATION_REQUIRED, PENDING, UNKNOWN
}
