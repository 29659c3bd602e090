/*
 * Lists the failure reasons carried by CreateUnbanRequestResponse.Error.
 */
package tv.twitch.android.shared.chat.pub.model.unbanrequests

enum class CreateUnbanRequestError {
    ALREADY_CREATED,

    NOT_BANNED,

    TOO_SOON,

    UNBAN_DISABLED,

    UNKNOWN
}
