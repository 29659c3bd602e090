/*
 * Queues in-app notifications and shows them one at a time in a container view. showNotification
 * adds a holder to the queue and listens for its action button. maybeShowNextNotification pushes
 * Showing only when nothing is current. When the container's hide animation completes, a Hidden
 * state is pushed, which clears the current holder and pulls the next one. Events from the
 * main-activity dispatcher become generic text notifications through the same queue.
 * attachToContainer inflates the container view and links its animation events to these states.
 */
package tv.twitch.android.shared.ui.inapp.notification

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.strings.R

class InAppNotificationPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val containerViewFactory: InAppNotificationContainerViewDelegate.Factory,
    private val notificationViewFactory: GenericTextAppNotificationViewDelegate.Factory,
    private val mainActivityInAppNotificationDispatcher: MainActivityInAppNotificationDispatcher,
) : RxPresenter<InAppNotificationContainerState, InAppNotificationContainerViewDelegate>() {

    /**
     * Pairs a notification view with its display time in milliseconds; the Showing state carries
     * this holder to the container view.
     */
    data class NotificationHolder(
        val notificationView: BaseInAppNotificationViewDelegate,
        val durationMs: Int
    )

    /**
     * Set right after Showing is pushed and cleared on Hidden, so it stays non-null for the whole
     * show and hide cycle.
     */
    private var currentNotification: NotificationHolder? = null
    /**
     * Pending notifications in arrival order: add puts them at the tail, and remove takes them
     * from the head.
     */
    private val notificationQueue: ConcurrentLinkedQueue<NotificationHolder> = ConcurrentLinkedQueue()

    private fun maybeShowNextNotification() {
        // The empty check also keeps remove below from being called on an empty queue, where it
        // would throw.
        if (notificationQueue.isEmpty()) {
            return
        }

        // The current holder is cleared on each Hidden state, so a non-null value means a
        // notification is still on screen.
        if (currentNotification != null) {
            // A notification is already being shown
            return
        }

        // Assigned after pushState; Showing only starts the show animation, so the Hidden that
        // clears it always comes later.
        val next = notificationQueue.remove()
        pushState(InAppNotificationContainerState.Showing(next))
        currentNotification = next
    }

    init {
        // The starting state is Hidden, so once it reaches the subscriber it runs the
        // clear-and-advance path.
        pushState(InAppNotificationContainerState.Hidden)
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            when (state) {
                is InAppNotificationContainerState.Showing,
                InAppNotificationContainerState.Hiding -> {
                    // Only Showing and Hiding reach the container view; Hiding comes from an
                    // action button click.
                    viewDelegate.render(state)
                }
                InAppNotificationContainerState.Hidden -> {
                    // Hidden is never rendered; it clears the current notification and triggers
                    // the next one.
                    currentNotification = null
                    maybeShowNextNotification()
                }
            }
        }
        // Prime subscription successes from the dispatcher are shown through
        // showGenericNotification.
        observeMainActivityNotifications()
    }

    private fun observeMainActivityNotifications() {
        directSubscribe(mainActivityInAppNotificationDispatcher.eventObserver()) {
            when (it) {
                is MainActivityInAppNotification.PrimeSubSuccess -> {
                    showGenericNotification(
                        activity,
                        activity.getString(
                            R.string.subscribed_to_channel,
                            it.channelName
                        ),
                        activity.getString(R.string.successful_subscription_prime)
                    )
                }
            }
        }
    }

    fun attachToContainer(container: ViewGroup) {
        // attach binds the new container view to this presenter so view-and-state updates can
        // reach it.
        val containerView = containerViewFactory.inflateAndAddTo(container).apply {
            attach(this)
        }
        directSubscribe(containerView.eventObserver()) {
            when (it) {
                // Hidden waits until the hide animation ends, so the next notification never
                // starts over the one leaving.
                InAppNotificationContainerEvent.HideAnimationCompleted -> {
                    pushState(InAppNotificationContainerState.Hidden)
                }
                InAppNotificationContainerEvent.ShowAnimationCompleted -> {
                    // nothing to do
                }
            }
        }
    }

    /**
     * The default duration of 10000 ms shows the notification for ten seconds.
     */
    fun showGenericNotification(
        context: Context,
        title: String,
        subtitle: String?,
        durationMS: Int = 10000
    ) {
        val notification = notificationViewFactory.createGenericInAppNotification(
            context,
            title = title,
            subTitle = subtitle
        )
        showNotification(notification, durationMS)
    }

    fun showNotification(
        viewDelegate: BaseInAppNotificationViewDelegate,
        durationMS: Int
    ) {
        // A click on this view's action button pushes Hiding, which starts the path back to Hidden
        // and the next queued item.
        directSubscribe(viewDelegate.eventObserver()) {
            when (it) {
                InAppNotificationEvent.ActionButtonClicked -> {
                    // Hide the notification immediately.
                    pushState(InAppNotificationContainerState.Hiding)
                }
            }
        }
        // If nothing is current, this notification shows at once; otherwise it waits for the
        // Hidden that follows the current hide.
        notificationQueue.add(NotificationHolder(viewDelegate, durationMS))
        maybeShowNextNotification()
    }

    companion object
}
