/*
 * View delegate for the updating-requirements screen. It inflates its layout without attaching it
 * to the parent, and its render does nothing, so the layout stays static whatever state arrives.
 */
package tv.twitch.android.broadcast.gamebroadcast.requirements

import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

class GameBroadcastUpdatingRequirementsViewDelegate(inflater: LayoutInflater, parent: ViewGroup?) :
    RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(inflater.inflate(R.layout.game_broadcast_updating_requirements_fragment, parent, false)) {
    override fun render(state: ViewDelegateState) {
    }
}
