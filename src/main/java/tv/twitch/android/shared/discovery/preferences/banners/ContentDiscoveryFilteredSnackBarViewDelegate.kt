/*
 * Shows a bottom bar whose content is an inflated layout with a description and two buttons,
 * driven by a two-value state and reporting user actions as events. render maps Hidden to
 * dismissal and Visible to a new bar built on the parent, anchored when an anchor view is given
 * and shown for five seconds. Button taps dismiss the bar first and then push their event. A swipe
 * is reported through a callback, which dismissSnackBar removes before dismissing so that its own
 * dismissals emit nothing.
 */
package tv.twitch.android.shared.discovery.preferences.banners

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.snackbar.BaseTransientBottomBar
import java.util.concurrent.TimeUnit
import tv.twitch.android.app.core.removeFromParent
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.ui.elements.snackbar.CustomizableSnackBar
import tv.twitch.android.shared.ui.elements.snackbar.SimpleContentViewCallback

class ContentDiscoveryFilteredSnackBarViewDelegate(
    context: Context,
    private val parent: View,
    private val anchorView: View? = null
) : RxViewDelegate<ContentDiscoveryFilteredSnackBarViewDelegate.State, ContentDiscoveryFilteredSnackBarViewDelegate.Event>(
    View.inflate(context, R.layout.filtered_snackbar_layout, null)
), SimpleContentViewCallback {
    /**
     * Bar currently on screen, or null; set on each Visible render and cleared by dismissSnackBar.
     */
    private var snackBar: CustomizableSnackBar? = null

    private val descriptionText = findView<TextView>(R.id.description)
    private val settingsButton = findView<Button>(R.id.settings_button)
    private val dismissButton = findView<Button>(R.id.dismiss_button)

    private val snackBarDismissCallback = object : BaseTransientBottomBar.BaseCallback<CustomizableSnackBar>() {
        override fun onDismissed(transientBottomBar: CustomizableSnackBar?, event: Int) {
            super.onDismissed(transientBottomBar, event)
            // Only a swipe emits OnDismiss; a timeout or any other kind of dismissal ends
            // silently.
            if (event == DISMISS_EVENT_SWIPE) {
                pushEvent(Event.OnDismiss)
            }
        }
    }

    override val views: List<View> get() = listOf(descriptionText, settingsButton, dismissButton)

    override fun render(state: State) {
        when (state) {
            State.Hidden -> dismissSnackBar()
            State.Visible -> showSnackBar()
        }
    }

    private fun dismissSnackBar() {
        snackBar?.let {
            // Dropping the callback first keeps this dismissal from being reported; the button
            // handlers push their own event instead.
            it.removeCallback(snackBarDismissCallback)
            it.dismiss()
        }
        snackBar = null
    }

    private fun showSnackBar() {
        // The same inflated view is handed to every new bar, and an Android view can have only one
        // parent, so it is detached first.
        contentView.removeFromParent()
        snackBar = CustomizableSnackBar.make(
            parent,
            contentView,
            this,
            DISPLAY_DURATION_MS
        ).apply {
            this@ContentDiscoveryFilteredSnackBarViewDelegate.anchorView?.let { setAnchorView(it) }
            show()
            addCallback(snackBarDismissCallback)
        }
    }

    init {
        dismissButton.setOnClickListener {
            dismissSnackBar()
            pushEvent(Event.OnDismiss)
        }
        settingsButton.setOnClickListener {
            dismissSnackBar()
            pushEvent(Event.OnSettingsPress)
        }
    }

    sealed class Event : ViewDelegateEvent {
        data object OnDismiss : Event()
        data object OnSettingsPress : Event()
    }

    sealed class State : ViewDelegateState {
        data object Hidden : State()
        data object Visible : State()
    }

    companion object {
        /**
         * Five seconds, stored as 5000 ms in an Int.
         */
        private val DISPLAY_DURATION_MS = TimeUnit.SECONDS.toMillis(5).toInt()
    }
}
