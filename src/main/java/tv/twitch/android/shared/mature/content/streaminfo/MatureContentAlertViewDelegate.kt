/*
 * Shows a mature-content warning by writing the state's title text into one TextView, which is
 * also passed to the base delegate as its view.
 */
package tv.twitch.android.shared.mature.content.streaminfo

import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

class MatureContentAlertViewDelegate(
    private val warningText: TextView,
) :
    RxViewDelegate<MatureContentAlertViewDelegate.State, ViewDelegateEvent>(warningText) {
    override fun render(state: State) {
        // Each render replaces the whole text.
        warningText.text = state.titleText
    }

    data class State(val titleText: String) : ViewDelegateState
}
