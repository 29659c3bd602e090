/*
 * Hosts one in-app notification at a time. It slides the notification down into view, shows a
 * countdown bar and then slides it back out. Rendering Showing clears the old content, adds the
 * new view and waits for the next pre-draw, when the height is known, before it animates. When the
 * slide-in ends, it reports ShowAnimationCompleted and starts the countdown. The slide-out runs on
 * Hiding, on a close tap or when the countdown completes. It reports HideAnimationCompleted only
 * after it has hidden and cleared the content.
 */
package tv.twitch.android.shared.ui.inapp.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.ui.elements.progress.CountdownProgressBarWidget

class InAppNotificationContainerViewDelegate(
    context: Context, root: View
) : RxViewDelegate<InAppNotificationContainerState, InAppNotificationContainerEvent>(context, root) {

    companion object {
        private val INTERPOLATOR = FastOutSlowInInterpolator()
    }

    private val contentContainer = findView<ViewGroup>(R.id.in_app_notification_content_container)
    private val closeButton = findView<View>(R.id.in_app_notification_close_button)
    private val countDownProgress = findView<CountdownProgressBarWidget>(R.id.in_app_notification_progress)

    class Factory @Inject constructor() {
        fun inflateAndAddTo(container: ViewGroup): InAppNotificationContainerViewDelegate {
            val context = container.context
            val root = LayoutInflater.from(container.context)
                .inflate(R.layout.in_app_notification_container, container, true)
            return InAppNotificationContainerViewDelegate(context, root)
        }
    }

    init {
        // A close tap starts the slide-out directly, without going through a rendered state.
        closeButton.setOnClickListener { animateOut() }
        (contentView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
            layoutParams.topMargin = 0
        }
        // The delegate stays hidden until a Showing state is rendered.
        hide()
    }

    private fun animateIn(notification: InAppNotificationPresenter.NotificationHolder) {
        // The listener is registered before the content is added and shown, so it fires after
        // layout, when contentView.height is known.
        contentView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Remove the pre-draw listener since we're done before it can draw a frame
                contentView.viewTreeObserver.removeOnPreDrawListener(this)

                // Move the view out of sight
                contentView.translationY = -contentView.height.toFloat()
                // Start the animation
                contentView.animate()
                    .translationY(0F) // Animate the view into view
                    .setDuration(300)
                    .setInterpolator(INTERPOLATOR)
                    .withEndAction {
                        pushEvent(InAppNotificationContainerEvent.ShowAnimationCompleted)
                        startCountDown(notification.durationMs)
                    }.start()
                // Returning true lets this frame draw, already at the off-screen translation set
                // above.
                return true
            }
        })

        // Old content and any running countdown are cleared first, which keeps a single
        // notification in the container and stops an old timer from starting a slide-out.
        clearContents()
        cancelCountDown()
        contentContainer.addView(notification.notificationView.contentView)

        // Make the view visible
        show()
    }

    private fun animateOut() {
        cancelCountDown()
        contentView.animate()
            .translationY(-contentView.height.toFloat())
            .setDuration(300)
            .setInterpolator(INTERPOLATOR)
            .withEndAction {
                hide()
                clearContents()
                pushEvent(InAppNotificationContainerEvent.HideAnimationCompleted)
            }.start()
    }

    private fun cancelCountDown() {
        countDownProgress.cancel()
        countDownProgress.visibility = View.INVISIBLE
    }

    private fun clearContents() {
        contentContainer.removeAllViews()
    }

    private fun startCountDown(durationMs: Int) {
        countDownProgress.visibility = View.VISIBLE
        // The countdown runs for the notification's own durationMs, and on completion it starts
        // the same slide-out as a close tap.
        countDownProgress.start(
            durationMs,
            500,
            isDecreasing = true,
            cancelOnDetach = true,
            listener = object : CountdownProgressBarWidget.Listener {
                override fun onComplete() {
                    animateOut()
                }

                override fun onCanceled() {
                    // no-op
                }
            })
    }

    override fun render(state: InAppNotificationContainerState) {
        if (state is InAppNotificationContainerState.Showing)
            animateIn(state.notification)
        else if (state is InAppNotificationContainerState.Hiding)
            animateOut()
        else if (state == InAppNotificationContainerState.Hidden) {
            // no-op
        }
    }
}
