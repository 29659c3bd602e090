/*
 * Shows a dismissible education banner: construction sets the banner text once from the given
 * string resource and turns dismiss taps into an EducationBannerDismissed event. The tap itself
 * hides nothing; the banner goes away only when a State with isVisible false is rendered.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

class BroadcastEducationBannerViewDelegate(
    view: View,
    @StringRes private val bannerMessageResId: Int
) : RxViewDelegate<BroadcastEducationBannerViewDelegate.State, BroadcastEducationBannerViewDelegate.Event>(view) {

    private val educationBanner: TextView =
        view.findViewById(R.id.broadcast_overlay_controls_education)

    private val dismissButton: View =
        view.findViewById(R.id.broadcast_overlay_controls_education_dismiss)

    init {
        educationBanner.setText(bannerMessageResId)
        dismissButton.setOnClickListener { pushEvent(Event.EducationBannerDismissed) }
    }

    override fun render(state: State) {
        // Visibility is the only thing State carries; the banner text stays fixed for the
        // delegate's lifetime.
        setVisible(state.isVisible)
    }

    sealed class Event : ViewDelegateEvent {
        object EducationBannerDismissed : Event()
    }

    data class State(val isVisible: Boolean) : ViewDelegateState
}
