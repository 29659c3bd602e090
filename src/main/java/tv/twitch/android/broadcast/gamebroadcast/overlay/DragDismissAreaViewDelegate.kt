/*
 * Renders the dismiss area for three states and reports the dismiss icon's on-screen bounds. Each
 * Visible render registers a one-shot layout listener, which measures the icon after the next
 * layout pass and emits DropAreaChanged for the presenter to use as its hit zone.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

class DragDismissAreaViewDelegate(context: Context) :
    RxViewDelegate<DragDismissAreaViewDelegate.State, DragDismissAreaViewDelegate.Event>(context, View.inflate(context, R.layout.overlay_dismiss_layout, null)) {
    private val dismissView: View = contentView.findViewById(R.id.overlay_dismiss_icon)

    /**
     * Measuring waits for a global layout because width, height and screen position are not final
     * until after the view has been laid out.
     */
    private fun updateDismissVisibleRect() {
        dismissView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val visibleRect = Rect()
                val location = IntArray(2)
                // Screen coordinates are used so the rect can be compared with the dragged view's
                // on-screen rect.
                dismissView.getLocationOnScreen(location)
                visibleRect.left = location[0]
                visibleRect.top = location[1]
                visibleRect.right = visibleRect.left + dismissView.width
                visibleRect.bottom = location[1] + dismissView.height

                pushEvent(Event.DropAreaChanged(visibleRect))

                // Removing the listener keeps it to a single report per Visible render instead of
                // one per layout pass.
                dismissView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun render(state: State) {
        when (state) {
            is State.Visible -> {
                contentView.visibilityForBoolean(visible = true)
                contentView.setBackgroundResource(R.drawable.bg_drag_dismiss_circular)
                // Repeated Visible renders each add a listener, each of which emits once.
                updateDismissVisibleRect()
            }
            // Hiding keeps whatever background was last set, so Visible resets it to the unfocused
            // drawable.
            State.Hidden -> contentView.visibilityForBoolean(visible = false)
            // Only swaps the background; visibility is left as the last Visible render set it.
            State.Highlighted -> contentView.setBackgroundResource(R.drawable.bg_drag_dismiss_circular_focused)
        }
    }

    sealed class Event : ViewDelegateEvent {
        data class DropAreaChanged(val rect: Rect) : Event()
    }

    sealed class State : ViewDelegateState {
        object Hidden : State()
        object Visible : State()
        object Highlighted : State()
    }
}
