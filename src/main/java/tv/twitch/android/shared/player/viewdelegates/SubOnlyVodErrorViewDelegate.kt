/*
 * Shows the sub-only error for a VOD from its own inflated layout. bind routes button clicks to
 * the given callback. onPlayerModeChanged hides the subtitle and button in mini-player modes and
 * shows both otherwise; neither call affects what the other sets.
 */
package tv.twitch.android.shared.player.viewdelegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.isMiniPlayerMode
import tv.twitch.android.shared.player.R

class SubOnlyVodErrorViewDelegate(
    context: Context,
    container: ViewGroup,
    root: View = LayoutInflater.from(context).inflate(R.layout.sub_only_vod_error_view, container, false)
) : BaseViewDelegate(context, root) {

    private val subtitleText = findView<TextView>(R.id.vod_error_subtitle)
    private val button = findView<View>(R.id.vod_error_button)

    private fun setGroupVisible(isVisible: Boolean, vararg views: View) {
        for (view in views) {
            view.visibilityForBoolean(isVisible)
        }
    }

    /**
     * Replaces any earlier listener on the button; the callback takes no arguments.
     */
    fun bind(subClickListener: () -> Unit) {
        button.setOnClickListener {
            subClickListener.invoke()
        }
    }

    /**
     * There is no forced-minimized flag here, so visibility follows the player mode alone.
     */
    fun onPlayerModeChanged(playerMode: PlayerMode) {
        if (playerMode.isMiniPlayerMode()) {
            // don't display any overlays in mini-player mode
            setGroupVisible(false, subtitleText, button)
        } else {
            setGroupVisible(true, subtitleText, button)
        }
    }
}
