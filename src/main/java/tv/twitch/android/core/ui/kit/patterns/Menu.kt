/*
 * Wraps a caller's view in a focusable PopupWindow with set elevation and background. It shows the
 * window anchored below another view, with or without an offset, and can dismiss it.
 */
package tv.twitch.android.core.ui.kit.patterns

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.ContextCompat

import tv.twitch.android.core.ui.kit.R

class Menu(
    view: View,
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    focusable: Boolean = true
) {

    /**
     * The size defaults to wrap-content in both directions. The focusable flag is passed straight
     * to PopupWindow.
     */
    private val popupWindow = PopupWindow(view, width, height, focusable).apply {
        // The elevation dimension is read in pixels and converted to a float, because the
        // elevation setter takes a float.
        elevation = view.context.resources.getDimensionPixelSize(R.dimen.tw_elevation_4).toFloat()
        setBackgroundDrawable(ContextCompat.getDrawable(view.context, R.drawable.menu_background))
    }

    fun dismiss() = popupWindow.dismiss()

    fun showAsDropDown(view: View) = popupWindow.showAsDropDown(view)

    /**
     * The offsets are in pixels from the default drop-down position below the anchor view.
     */
    fun showAsDropDown(
        view: View,
        xOffset: Int,
        yOffset: Int
    ) = popupWindow.showAsDropDown(view, xOffset, yOffset)
}
