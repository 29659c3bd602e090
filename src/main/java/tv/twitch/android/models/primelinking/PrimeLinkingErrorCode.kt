/*
 * Lists error codes for account linking, from token problems to link limits, plus UNKNOWN.
 */
package tv.twitch.android.models.primelinking

enum class PrimeLinkingErrorCode {
   TWITCH_ACCOUNT_ALREADY_LINKED, TOO_MANY_LINKS, NO_TOKEN_PROVIDED, NOT_SIGNED_IN,
   INVALID_TOKEN, ACCOUNT_UNAVAILABLE, INVALID_PARAMETER, UNKNOWN
}
