/*
 * Wraps one Android view and gives controllers a small API to find child views, read and toggle
 * its visibility, and move it between parent groups. `show` and `hide` can be overridden, and
 * `setVisible` goes through them, so any override also applies there.
 */
package tv.twitch.android.core.mvp.viewdelegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes

abstract class BaseViewDelegate(val context: Context, val contentView: View) {
    constructor(contentView: View) : this(contentView.context, contentView)

    protected fun <V : View> findView(@IdRes id: Int): V = contentView.findViewById(id)

    val visibility: Int
        get() = contentView.visibility

    fun hasParent(): Boolean = contentView.parent != null

    open fun hide() {
        setVisibility(View.GONE)
    }

    fun isVisible(): Boolean = visibility == View.VISIBLE

    open fun onConfigurationChanged() {}

    fun removeFromParent() {
        (contentView.parent as? ViewGroup)?.removeView(contentView)
    }

    /**
     * Detaching first is required, because `addView` throws if the view still has another parent.
     */
    fun removeFromParentAndAddTo(newParent: ViewGroup) {
        removeFromParent()
        newParent.addView(contentView)
    }

    /**
     * Makes contentView the only child of viewGroup.
     */
    fun replaceChildrenViewsWithView(viewGroup: ViewGroup) {
        // Clearing first and then detaching also works when `contentView` is already inside
        // `viewGroup`, since it is removed once and then re-added.
        viewGroup.removeAllViews()
        removeFromParentAndAddTo(viewGroup)
    }

    fun setVisibility(visibility: Int) {
        contentView.visibility = visibility
    }

    fun setVisible(visible: Boolean) {
        if (visible) show() else hide()
    }

    open fun show() {
        setVisibility(View.VISIBLE)
    }
}
