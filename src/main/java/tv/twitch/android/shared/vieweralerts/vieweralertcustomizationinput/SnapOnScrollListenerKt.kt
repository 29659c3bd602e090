/*
 * Restyle a RecyclerView item view when SnapOnScrollListener snaps or unsnaps it. The applied
 * style uses the selected size, smaller vertical margins and the selected border. The reset
 * restores the default size, triple vertical margins and the default border. Both functions set
 * the size on the existing params, then reassign the margin params to the view.
 */
package tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput

import android.view.View
import android.view.ViewGroup
import tv.twitch.android.shared.vieweralerts.R
import tv.twitch.android.core.resources.R as TDSR

internal fun applySnappedViewLayoutParams(view: View) {
    val layoutParams = view.layoutParams?.apply {
        view.context?.resources?.run {
            width = getDimensionPixelOffset(R.dimen.alert_viewer_customization_container_selected_width)
            height = getDimensionPixelOffset(R.dimen.alert_viewer_customization_container_selected_height)
        }
    }

    // The parent must supply MarginLayoutParams; RecyclerView.LayoutParams is one, and any other
    // type makes this cast throw. Reassigning the params is what makes the new size and margins
    // take effect.
    view.layoutParams = (layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
        view.context?.resources?.run {
            // The margins are default_margin on the left, top and bottom, and half of it on the
            // right.
            setMargins(
                getDimensionPixelOffset(TDSR.dimen.default_margin),
                getDimensionPixelOffset(TDSR.dimen.default_margin),
                getDimensionPixelOffset(TDSR.dimen.default_margin_half),
                getDimensionPixelOffset(TDSR.dimen.default_margin)
            )
        }
    }

    view.setBackgroundResource(R.drawable.alert_viewer_customization_selected_border)
}

internal fun resetSnappedViewLayoutParams(view: View) {
    val layoutParams = view.layoutParams?.apply {
        view.context?.resources?.run {
            width = getDimensionPixelOffset(R.dimen.alert_viewer_customization_container_default_width)
            height = getDimensionPixelOffset(R.dimen.alert_viewer_customization_container_default_height)
        }
    }

    view.layoutParams = (layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
        view.context?.resources?.run {
            // The margins are half on both sides and triple on top and bottom, which makes an
            // unselected item sit visibly smaller than the selected one.
            setMargins(
                getDimensionPixelOffset(TDSR.dimen.default_margin_half),
                getDimensionPixelOffset(TDSR.dimen.default_margin_triple),
                getDimensionPixelOffset(TDSR.dimen.default_margin_half),
                getDimensionPixelOffset(TDSR.dimen.default_margin_triple)
            )
        }
    }

    view.setBackgroundResource(R.drawable.alert_viewer_customization_default_border)
}
