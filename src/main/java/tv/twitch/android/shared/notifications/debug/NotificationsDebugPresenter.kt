/*
 * Turns clicks in the debug menu into local push notifications. In attach it subscribes to the
 * view delegate's events and routes each one to a method that calls PushNotificationUtil with
 * fixed sample values. For Dismiss it instead pushes Unit through the event dispatcher. The
 * hosting fragment listens on eventObserver and closes itself, so a dismissal travels from the
 * view to this presenter, then the dispatcher, then the fragment.
 */
package tv.twitch.android.shared.notifications.debug

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.notification.center.data.NotificationDestination
import tv.twitch.android.shared.notification.center.data.PushNotificationType
import tv.twitch.android.shared.notifications.impl.PushNotificationUtil
import tv.twitch.android.shared.notifications.pub.PushNotificationChannel
import javax.inject.Inject

class NotificationsDebugPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val pushNotificationUtil: PushNotificationUtil,
    private val eventDispatcher: EventDispatcher<Unit>
) : RxPresenter<NotificationsDebugPresenter.State, NotificationsDebugViewDelegate>() {

    /**
     * A single object serves as the only state, so nothing ever changes and the view's render does
     * nothing.
     */
    object State : PresenterState, ViewDelegateState

    companion object

    /**
     * Subscribers receive one Unit each time a dismissal is requested.
     */
    val eventObserver: Flowable<Unit> = eventDispatcher.eventObserver()

    private fun dismissDebugPresenter() {
        eventDispatcher.pushEvent(Unit)
    }

    private fun onViewEventReceived(eventType: NotificationsDebugViewDelegate.Event) {
        // Covers all four Event objects; a new Event subtype needs its own branch here to have any
        // effect.
        when (eventType) {
            NotificationsDebugViewDelegate.Event.ShowSelfLiveUpNotification -> showLiveUpNotification()
            NotificationsDebugViewDelegate.Event.ShowChannelLiveUpNotification -> showChannelLiveUpNotification()
            NotificationsDebugViewDelegate.Event.ShowStreamSummaryNotification -> showStreamSummaryNotification()
            NotificationsDebugViewDelegate.Event.Dismiss -> dismissDebugPresenter()
        }
    }

    private fun showStreamSummaryNotification() {
        // The arguments are positional: this posts to the debug channel with type "stream_summary"
        // and a StreamStats destination, leaving the last four arguments null.
        pushNotificationUtil.sendGenericNotification(
            activity,
            "[Debug] Your Stream Summary is ready",
            "The Stream Summary for your latest stream is ready for review...",
            "72182602",
            NotificationDestination.StreamStats,
            "72182602",
            PushNotificationChannel.DEBUG_CHANNEL_ID.id,
            "stream_summary",
            null,
            null,
            null,
            null
        )
    }

    private fun showChannelLiveUpNotification() {
        // Unlike the stream summary, this uses the live channel and the DART_LIVE_UP_V2 type
        // string, and it also fills three of the trailing optional arguments.
        pushNotificationUtil.sendGenericNotification(
            activity,
            "demo_streamer is live!",
            "This is the debug title",
            "72182602",
            NotificationDestination.Stream,
            "72182602",
            PushNotificationChannel.LIVE_CHANNEL_ID.id,
            PushNotificationType.DART_LIVE_UP_V2.stringVal,
            "72182602",
            "demo_streamer",
            "reportContentId",
            null
        )
    }

    private fun showLiveUpNotification() {
        // This uses a separate self live-up path that takes only the activity and an id.
        pushNotificationUtil.sendSelfLiveUp(activity, "72182602")
    }

    override fun attach(viewDelegate: NotificationsDebugViewDelegate) {
        super.attach(viewDelegate)
        // super.attach runs first, then every event from this delegate is routed through
        // onViewEventReceived.
        directSubscribe(viewDelegate.eventObserver()) {
            onViewEventReceived(it)
        }
    }
}
