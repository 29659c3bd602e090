/*
 * Makes a collapsible section read aloud its current state and what a tap will do. The owner calls
 * setIsExpanded whenever the section toggles, and the flag is read the next time accessibility
 * rebuilds the node info. From Android R on, the state goes into the view's state description. On
 * older versions it is prepended to the content description, and the last text written is
 * remembered so the prefix is not stacked again on the next pass.
 */
package tv.twitch.android.shared.accessibility

import android.content.Context
import android.os.Build
import android.view.View

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

import tv.twitch.android.core.strings.R

/**
 * Accessibility Delegate for sections that can be expanded or collapsed.
 *
 * Provides context information on whether the view is expanded or collapsed.
 */
class CollapsibleAccessibilityDelegateCompat : AccessibilityDelegateCompat() {

    /**
     * Starts false, so a section is announced as collapsed until the owner says otherwise.
     */
    private var isExpanded = false

    /**
     * Text the caller set as the content description, without the state prefix this class adds.
     */
    private var baseContentDescription: CharSequence? = null
    /**
     * Exact string this class last wrote to the content description, used to tell its own text
     * from a newer one set by the caller.
     */
    private var lastContentDescription: String? = null

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Runs on every node info pass, so the state wording always follows the current flag.
        setStateDescription(host)

        val context = host.context
        info.addAction(getAction(context))
    }

    /**
     * Only stores the flag; nothing is announced until accessibility next asks for node info.
     */
    fun setIsExpanded(isExpanded: Boolean) {
        this.isExpanded = isExpanded
    }

    /**
     * Both labels sit on ACTION_CLICK, so the click action is described by its effect: collapse
     * when expanded, expand when collapsed.
     */
    private fun getAction(context: Context): AccessibilityActionCompat {
        return if (isExpanded) {
            AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK,
                context.getString(R.string.collapse_action_talkback)
            )
        } else {
            AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK,
                context.getString(R.string.expand_action_talkback)
            )
        }
    }

    private fun setStateDescription(view: View) {
        val expandedState = view.context.run {
            if (isExpanded) getString(R.string.expanded_state_talkback)
            else getString(R.string.collapsed_state_talkback)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.stateDescription = expandedState
        }
        else {
            // Prepends the state to the description the caller set, e.g. "Expanded, Title".
            val current = view.contentDescription
            // If the view still shows the text written last time, the stored base is kept;
            // otherwise the caller has set a new description, which becomes the base. With "Title"
            // set, the first pass writes "Collapsed, Title"; after expanding, the current text
            // matches the last text, so the result is "Expanded, Title" and not "Expanded,
            // Collapsed, Title".
            if (current?.toString() != lastContentDescription) baseContentDescription = current
            val base = baseContentDescription
            // With a null or empty base, only the state word is written, with no leading comma.
            lastContentDescription = if (base.isNullOrEmpty()) expandedState else "$expandedState, $base"
            view.contentDescription = lastContentDescription
        }
    }
}
