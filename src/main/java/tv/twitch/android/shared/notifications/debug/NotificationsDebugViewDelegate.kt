/*
 * Binds the four buttons of the debug menu layout to events. Each click pushes one Event object
 * onto the delegate's event stream, which the presenter subscribes to in attach. The view shows no
 * state, so render is empty.
 */
package tv.twitch.android.shared.notifications.debug

import android.view.View
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

class NotificationsDebugViewDelegate(
        view: View
) : RxViewDelegate<NotificationsDebugPresenter.State, NotificationsDebugViewDelegate.Event>(view) {

    /**
     * The events carry no data, one per button.
     */
    sealed class Event : ViewDelegateEvent {
        object ShowSelfLiveUpNotification : Event()
        object ShowChannelLiveUpNotification : Event()
        object ShowStreamSummaryNotification : Event()
        object Dismiss : Event()
    }

    private val selfLiveUpView: View = findView(R.id.notifications_debug_show_self_live_up)
    private val otherLiveUpView: View = findView(R.id.notifications_debug_show_channel_live_up)
    private val streamSummaryView: View = findView(R.id.notifications_debug_show_stream_summary)
    private val dismissView: View = findView(R.id.notifications_debug_menu_close)

    /**
     * Property initializers run in declaration order before this block, so all four views are
     * already found when the listeners are set.
     */
    init {
        registerItemClickListeners()
    }

    override fun render(state: NotificationsDebugPresenter.State) {}

    private fun registerItemClickListeners() {
        selfLiveUpView.setOnClickListener {
            pushEvent(Event.ShowSelfLiveUpNotification)
        }

        otherLiveUpView.setOnClickListener {
            pushEvent(Event.ShowChannelLiveUpNotification)
        }

        streamSummaryView.setOnClickListener {
            pushEvent(Event.ShowStreamSummaryNotification)
        }

        dismissView.setOnClickListener {
            pushEvent(Event.Dismiss)
        }
    }
}
