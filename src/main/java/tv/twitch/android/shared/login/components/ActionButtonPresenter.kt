package tv.twitch.android.shared.login.components

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import javax.inject.Inject
import tv.twitch.android.core.resources.R

/**
 * Manages the visibility and behavior of an action item in the toolbar. See [setActionButtonEnabled]
 */
class ActionButtonPresenter @Inject constructor() {
    enum class VisibilityMode {
        /**
         * The item is always visible.
         */
        ALWAYS_ENABLED,

        /**
         * The item is visible based on the enabled setting passed to [setActionButtonEnabled].
         */
        VISIBLE_GONE,

        /**
         * The item is always visible but its enabled state and alpha are set based on the enabled setting
         * passed to [setActionButtonEnabled].
         */
        VISIBLE_W_ALPHA,

        /**
         * The item is never visible.
         */
        GONE
    }

    private var actionContainer: MenuItem? = null
    private var actionTextView: TextView? = null
    private var visibilityMode: VisibilityMode = VisibilityMode.ALWAYS_ENABLED

    /**
     * If componentId isn't in the menu, nothing is stored, and later calls do nothing. If the
     * action view isn't a TextView, the text, click listener and initial state are all skipped.
     */
    fun setupActionButton(menu: Menu, componentId: Int, visibilityMode: VisibilityMode, textId: Int, listener: () -> Unit) {
        // Set before setActionButtonEnabled(false) runs below, so the initial state follows the
        // new mode.
        this.visibilityMode = visibilityMode

        menu.findItem(componentId)?.let { menuItem ->
            actionContainer = menuItem
            (menuItem.actionView as? TextView)?.let { textView ->
                actionTextView = textView
                textView.text = textView.context.getText(textId)
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.text_base))
                textView.setOnClickListener {
                    listener()
                }
                // disable the button by default
                setActionButtonEnabled(false)
            }
        }
    }

    /**
     * Applies the enabled state according to the current [VisibilityMode].
     */
    fun setActionButtonEnabled(isEnabled: Boolean) {
        // In every mode except VISIBLE_W_ALPHA, the TextView's enabled flag is left unchanged.
        when (visibilityMode) {
            VisibilityMode.ALWAYS_ENABLED -> actionContainer?.isVisible = true
            VisibilityMode.GONE -> actionContainer?.isVisible = false
            VisibilityMode.VISIBLE_GONE -> actionContainer?.isVisible = isEnabled
            VisibilityMode.VISIBLE_W_ALPHA -> {
                actionContainer?.isVisible = true
                actionTextView?.isEnabled = isEnabled
                actionTextView?.alpha = if (isEnabled) ENABLED_ALPHA else DISABLED_ALPHA
            }
        }
    }

    fun isActionEnabled(): Boolean {
        // True only if both the item and its TextView are present, visible and enabled. In
        // ALWAYS_ENABLED mode the TextView keeps its own enabled state.
        return actionContainer?.isVisible == true && actionTextView?.isEnabled == true
    }

    /**
     * Hides the button and switches to [VisibilityMode.GONE], so later calls to
     * [setActionButtonEnabled] keep it hidden.
     */
    fun hideActionButton() {
        // Changing the mode means a later setActionButtonEnabled(true) can't show the item again.
        // Only setupActionButton resets the mode.
        visibilityMode = VisibilityMode.GONE
        actionContainer?.isVisible = false
    }

    companion object {
        private const val ENABLED_ALPHA = 1f
        private const val DISABLED_ALPHA = 0.5f
    }
}
