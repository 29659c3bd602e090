package tv.twitch.android.shared.ui.loader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer

/**
 * A container that shows a placeholder layout while it is empty: the placeholder is inflated into
 * the view group at once (when [showPlaceholder] is set) and removed as soon as any other view is
 * added to the group.
 */
class PlaceholderViewDelegateContainer(
    viewGroup: ViewGroup,
    @LayoutRes placeholderLayoutId: Int,
    showPlaceholder: Boolean,
) : ViewDelegateContainer(viewGroup) {
    var placeholderView: View? = null
        private set

    init {
        if (showPlaceholder && viewGroup.childCount == 0) {
            val placeholder = LayoutInflater.from(viewGroup.context).inflate(placeholderLayoutId, viewGroup, false)
            placeholderView = placeholder
            viewGroup.addView(placeholder)
            viewGroup.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View, child: View) {
                    if (child !== placeholder) {
                        viewGroup.setOnHierarchyChangeListener(null)
                        viewGroup.removeView(placeholder)
                        placeholderView = null
                    }
                }

                override fun onChildViewRemoved(parent: View, child: View) = Unit
            })
        }
    }
}

fun ViewGroup.toPlaceholderContainer(@LayoutRes placeholderLayoutId: Int, showPlaceholder: Boolean): ViewDelegateContainer =
    PlaceholderViewDelegateContainer(this, placeholderLayoutId, showPlaceholder)

fun ViewDelegateContainer.toPlaceholderContainer(@LayoutRes placeholderLayoutId: Int, showPlaceholder: Boolean): ViewDelegateContainer =
    viewGroup.toPlaceholderContainer(placeholderLayoutId, showPlaceholder)
