/*
 * Wraps arbitrary content in a Material transient bottom bar. make searches up from a given view
 * for a container to host the bar, builds the instance through the private constructor and sets
 * its display duration. The init block then strips the wrapper's own styling so only the supplied
 * content shows.
 */
package tv.twitch.android.shared.ui.elements.snackbar

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import tv.twitch.android.core.ui.kit.resources.R

/**
 * A snack bar with customisable layout. Please note that the color of the background
 * should be set manually by the developer.
 *
 * @param view a view to inflate as a snack bar
 */
class CustomizableSnackBar private constructor(
    parent: ViewGroup,
    view: View,
    callback: com.google.android.material.snackbar.ContentViewCallback
) : BaseTransientBottomBar<CustomizableSnackBar>(parent, view, callback) {
    companion object {
        /**
         * Walks from the view up through its ancestors, and the first CoordinatorLayout or content
         * FrameLayout wins. Other FrameLayouts are remembered, and because each one overwrites the
         * last, the fallback is the outermost one found. The walk ends when a parent is not a
         * View.
         */
        private fun findSuitableParent(view: View): ViewGroup? {
            var current: View? = view
            var fallback: ViewGroup? = null

            do {
                if (current is CoordinatorLayout) {
                    return current
                } else if (current is FrameLayout) {
                    if (current.id == android.R.id.content) {
                        return current
                    } else {
                        fallback = current
                    }
                }

                if (current != null) {
                    val parent = current.parent
                    current = if (parent is View) parent else null
                }
            } while (current != null)

            return fallback
        }

        fun make(
            _parent: View,
            content: View,
            contentViewCallback: com.google.android.material.snackbar.ContentViewCallback,
            duration: Int
        ): CustomizableSnackBar {
            // Throws IllegalArgumentException when neither the view nor any ancestor is a
            // CoordinatorLayout or FrameLayout.
            return findSuitableParent(_parent)
                ?.let { parent ->
                    CustomizableSnackBar(parent, content, contentViewCallback).apply {
                        setDuration(duration)
                    }
                }
                ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
        }
    }

    init {
        // Make the view transparent and remove all the paddings
        with(this.view) {
            setBackgroundColor(ContextCompat.getColor(this@CustomizableSnackBar.context, R.color.transparent))
            setPadding(0, 0, 0, 0)
        }
    }
}
