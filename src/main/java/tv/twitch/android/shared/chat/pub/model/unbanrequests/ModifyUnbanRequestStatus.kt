/*
 * Enumerates SUCCESS and the failure reasons for modifying an unban request.
 */
package tv.twitch.android.shared.chat.pub.model.unbanrequests

enum class ModifyUnbanRequestStatus {
    SUCCESS,

    UNAUTHORIZED,

    REQUEST_NOT_FOUND,

    INVALID_UPDATE,

    UNKNOWN
}
