/*
 * Turns a bookmark creation error code into a user-facing message, read from the injected
 * Activity's string resources.
 */
package tv.twitch.android.shared.videobookmarks

import android.app.Activity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.video.bookmarks.pub.CreateVideoBookmarkResponse

class CreateVideoBookmarkErrorHandler @Inject constructor(
    private val activity: Activity
) {

    /**
     * Each listed code maps to its own string. Any other code, including one added to the enum
     * later, falls to the else branch and gets the generic error message.
     */
    fun process(errorCode: CreateVideoBookmarkResponse.ErrorCode) = when (errorCode) {
        CreateVideoBookmarkResponse.ErrorCode.USER_UNAUTHORIZED ->
            activity.getString(R.string.stream_markers_user_unauthorized)
        CreateVideoBookmarkResponse.ErrorCode.BROADCASTER_NOT_LIVE ->
            activity.getString(R.string.stream_markers_broadcaster_not_live)
        // Premiere and rerun format errors share one message.
        CreateVideoBookmarkResponse.ErrorCode.BROADCAST_FORMAT_INVALID_PREMIERE,
        CreateVideoBookmarkResponse.ErrorCode.BROADCAST_FORMAT_INVALID_RERUN ->
            activity.getString(R.string.stream_markers_premiere_or_rerun_invalid)
        CreateVideoBookmarkResponse.ErrorCode.VOD_NOT_READY ->
            activity.getString(R.string.stream_markers_vod_not_ready)
        CreateVideoBookmarkResponse.ErrorCode.ARCHIVES_DISABLED ->
            activity.getString(R.string.stream_markers_archives_disabled)
        else ->
            activity.getString(R.string.stream_markers_generic_error)
    }
}
