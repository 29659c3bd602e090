/*
 * Sets the activity's native picture-in-picture parameters: entering PiP with a 16:9 ratio and a
 * source hint, turning auto-enter on or off, and showing a single play or pause remote action.
 * Each method builds a new params object holding only the fields it sets. It then passes that
 * object to setPictureInPictureParams or enterPictureInPictureMode.
 */
package tv.twitch.android.shared.pip

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.util.Rational
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.util.getPendingIntentForBroadcast

internal class NativePipParamsUpdater @Inject constructor(
    private val activity: FragmentActivity
) {

    /**
     * Tapping this action sends a broadcast with the pause_playback intent action. The same string
     * serves as both the title and the content description.
     */
    private fun createPauseAction(): RemoteAction {
        return RemoteAction(
            Icon.createWithResource(activity, ResourcesR.drawable.ic_pause),
            activity.getString(tv.twitch.android.core.strings.R.string.pause_action),
            activity.getString(tv.twitch.android.core.strings.R.string.pause_action),
            activity.getPendingIntentForBroadcast(
                10001,
                Intent("ptv.nop.media.action.pause_playback"),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }

    private fun createPlayAction(): RemoteAction {
        return RemoteAction(
            Icon.createWithResource(activity, ResourcesR.drawable.ic_play_arrow),
            activity.getString(tv.twitch.android.core.strings.R.string.play_action),
            activity.getString(tv.twitch.android.core.strings.R.string.play_action),
            activity.getPendingIntentForBroadcast(
                10001,
                Intent("ptv.nop.media.action.resume_playback"),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }

    fun disablePipAutoEnter() {
        val params = PictureInPictureParams.Builder()
            .setAutoEnterEnabled(false)
            .build()

        activity.setPictureInPictureParams(params)
    }

    /**
     * Explicit entry always uses the fixed 16:9 ratio, whatever shape playerRect has. playerRect
     * serves only as the source rect hint.
     */
    fun enterPictureInPictureMode(playerRect: Rect) {
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(DEFAULT_PLAYER_RATIO)
            .setSourceRectHint(playerRect)
            .build()
        activity.enterPictureInPictureMode(params)
    }

    /**
     * When hideAction is true the list is empty, which sets no actions. Otherwise it holds a
     * single action, for example isPlaying=true gives one pause action and false gives one play
     * action.
     */
    fun updatePipActions(isPlaying: Boolean, hideAction: Boolean) {
        val actions = ArrayList<RemoteAction>()
        if (!hideAction) {
            if (isPlaying) {
                actions.add(createPauseAction())
            } else {
                actions.add(createPlayAction())
            }
        }
        val params = PictureInPictureParams.Builder()
            .setActions(actions)
            .build()
        activity.setPictureInPictureParams(params)
    }

    /**
     * Turns auto-enter on and refreshes the ratio and source hint together, so a later automatic
     * entry uses the player rect passed here.
     */
    fun updatePipAutoEnterPlayerRect(playerRect: Rect) {
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(DEFAULT_PLAYER_RATIO)
            .setSourceRectHint(playerRect)
            .setAutoEnterEnabled(true)
            .build()
        activity.setPictureInPictureParams(params)
    }

    companion object {
        internal val DEFAULT_PLAYER_RATIO = Rational(16, 9)
    }
}
