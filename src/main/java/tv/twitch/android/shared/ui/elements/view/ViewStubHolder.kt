/*
 * Defers inflating the ViewStub until the first show call, then toggles the inflated view between
 * visible and gone; hide before that does nothing.
 */
package tv.twitch.android.shared.ui.elements.view

import android.view.View
import android.view.ViewStub

class ViewStubHolder(private val viewStub: ViewStub) {
    var inflatedView: View? = null
        private set
    private var layoutChangeListener: ((View) -> Unit)? = null

    private val isInflated: Boolean
        get() = inflatedView != null

    fun setLayoutChangeListener(listener: (View) -> Unit) {
        layoutChangeListener = listener
    }

    fun hide() {
        inflatedView?.visibility = View.GONE
    }

    fun inflate() {
        inflatedView = viewStub.inflate()
        // The listener field is read at each layout change, so a listener set after inflation
        // still receives events.
        inflatedView?.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            layoutChangeListener?.invoke(view)
        }
    }

    fun show() {
        if (isInflated) {
            inflatedView?.visibility = View.VISIBLE
        } else {
            inflate()
        }
    }
}
