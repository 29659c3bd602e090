/*
 * Renders a snackbar built from an inflated custom layout, driven by State values and reporting
 * taps as Events. When render gets Visible, it fills the title, optional description, optional
 * action and dismiss icon, then wraps the content view in a new CustomizableSnackBar, passing this
 * delegate as the content callback. Hidden, or a tap on either the action or the dismiss icon,
 * dismisses the current snackbar and clears the reference. The snackBar field is the only state
 * shared between showing and dismissing.
 */
package tv.twitch.android.shared.ui.elements.snackbar

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import tv.twitch.android.app.core.removeFromParent
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.ui.elements.R

class DefaultSnackBarViewDelegate(context: Context, private val parent: View, private val anchorView: View? = null) : RxViewDelegate<DefaultSnackBarViewDelegate.State, DefaultSnackBarViewDelegate.Event>(contentView = View.inflate(context, R.layout.default_snackbar_layout, null)), SimpleContentViewCallback {
    sealed class State : ViewDelegateState {
        object Hidden : State()
        /**
         * A null description or action hides its view, and cancelable controls whether the dismiss
         * icon shows. The duration is passed unchanged to CustomizableSnackBar.make.
         */
        data class Visible(val title: StringResource, val description: StringResource? = null, val cancelable: Boolean, val action: StringResource?, val snackBarDisplayDurationMillis: Int) : State()
    }

    sealed class Event : ViewDelegateEvent {
        object OnActionClick : Event()
        object OnDismissClick : Event()
    }

    private val titleText: TextView = findView(R.id.title)
    private val descriptionText: TextView = findView(R.id.description)
    private val actionText: TextView = findView(R.id.action_button)
    private val dismissIcon: ImageView = findView(R.id.dismiss_icon)
    /**
     * Holds the snackbar currently shown and is null after dismissal, so a second dismiss call
     * does nothing.
     */
    private var snackBar: CustomizableSnackBar? = null

    /**
     * These views are faded by SimpleContentViewCallback; the dismiss icon is not listed, so it
     * appears without the alpha animation.
     */
    override val views: List<View>
        get() = listOf(titleText, descriptionText, actionText)


    init {
        // Both listeners dismiss before pushing their event, so subscribers see the snackbar
        // already gone.
        dismissIcon.setOnClickListener {
            dismissSnackBar()
            pushEvent(Event.OnDismissClick)
        }

        actionText.setOnClickListener {
            dismissSnackBar()
            pushEvent(Event.OnActionClick)
        }
    }

    private fun dismissSnackBar() {
        snackBar?.dismiss()
        snackBar = null
    }

    private fun populateSnackBar(state: State.Visible) {
        actionText.visibilityForBoolean(state.action != null)
        // The text is only set when an action exists; a hidden action view keeps whatever text it
        // had before.
        state.action?.let {
            actionText.text = it.getString(context)
        }
        titleText.text = state.title.getString(context)

        descriptionText.visibilityForBoolean(state.description != null)
        // This is set even when null, which clears text left over from an earlier Visible state.
        descriptionText.text = state.description?.getString(context)
        dismissIcon.visibilityForBoolean(state.cancelable)
    }

    private fun showSnackBar(snackBarDisplayDurationMillis: Int) {
        // The same contentView is handed to every new snackbar, so it is detached from any earlier
        // parent before being added again.
        contentView.removeFromParent()
        snackBar = CustomizableSnackBar.make(parent, contentView, this, snackBarDisplayDurationMillis).apply {
            anchorView?.let {
                setAnchorView(it)
            }
        }
        snackBar?.show()
    }

    override fun render(state: State) {
        when (state) {
            is State.Visible -> {
                populateSnackBar(state)
                showSnackBar(state.snackBarDisplayDurationMillis)
            }

            is State.Hidden -> dismissSnackBar()
        }
    }
}
