/*
 * Inflates the toolbar layout into itself on construction; after its own XML children inflate,
 * every direct child except the toolbar is moved into the toolbar.
 */
package tv.twitch.android.shared.ui.elements.viewerlanding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.google.android.material.appbar.AppBarLayout
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.shared.ui.elements.R

/**
 * Wrapper for [AppBarLayout] used to inflate our Toolbar variant.
 *
 * After [AppBarLayout] inflation is completed, our custom elements are moved to the toolbar.
 */
class ViewerLandingAppBarLayout(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {
    /**
     * Looked up on first access, after init has inflated the layout that contains it.
     */
    val toolbar: Toolbar by lazy {
        findViewById<Toolbar>(R.id.viewer_landing_toolbar)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.viewer_landing_appbar, this, true)
        background = null
    }

    /**
     * Copies the children into a list before moving any, since removing them while iterating the
     * live sequence would change the group being iterated.
     */
    private fun collectChildrenToToolbar() {
        (mutableListOf<View>() + children.asIterable())
            .filterNot { it == toolbar }
            .forEach { it.removeFromParentAndAddTo(toolbar) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        collectChildrenToToolbar()
    }
}
