/*
 * Inflates the player debug menu layout without attaching it to the container, and renders
 * presenter states. Init installs the switch listener that turns checked changes into EnableToast
 * or DisableToast view events. InteractionsLoaded fills the two count texts and sets the switch
 * position.
 */
package tv.twitch.android.shared.player.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.player.R

class PlayerDebugSettingsViewDelegate(inflater: LayoutInflater, container: ViewGroup?) :
    RxViewDelegate<PlayerDebugSettingsPresenter.State, PlayerDebugSettingsPresenter.Event.View>(
        inflater.inflate(
            R.layout.player_debug_menu,
            container,
            false
        )
    ) {

    private val liveSessionsCountText = findView<TextView>(R.id.live_sessions_count)
    private val totalSessionsCountText = findView<TextView>(R.id.total_sessions_count)
    private val toastSwitch = findView<SwitchCompat>(R.id.toast_switch)

    override fun render(state: PlayerDebugSettingsPresenter.State) {
        when (state) {
            is PlayerDebugSettingsPresenter.State.Init -> {
                // The listener stays installed after Init, so a later isChecked change from render
                // also fires it whenever the value differs.
                toastSwitch.setOnCheckedChangeListener { _, bState ->
                    if (bState)
                        pushEvent(PlayerDebugSettingsPresenter.Event.View.EnableToast)
                    else {
                        pushEvent(PlayerDebugSettingsPresenter.Event.View.DisableToast)
                    }
                }
            }
            is PlayerDebugSettingsPresenter.State.InteractionsLoaded -> {
                // String templates turn the integer counts into the text shown in each TextView.
                liveSessionsCountText.text = "${state.livePlayersCount}"
                totalSessionsCountText.text = "${state.totalPlayersCount}"
                toastSwitch.isChecked = state.isToastEnabled
            }
        }
    }
}
