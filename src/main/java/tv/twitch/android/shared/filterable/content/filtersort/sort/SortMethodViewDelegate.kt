/*
 * Binds one sort option row, showing its icon, title, description and a check mark, and reports
 * taps back through a callback. bindSortMethod fills the views and installs a click listener.
 * resolveCheckMarkStatus then animates the check mark, stores the checked flag and refreshes the
 * accessibility text. The click listener and the content description both read that one isChecked
 * flag. A tap only has an effect after bindSortMethod has run.
 */
package tv.twitch.android.shared.filterable.content.filtersort.sort

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.R as CoreStringsR
import tv.twitch.android.shared.filterable.content.FilterableContentSortMethod
import tv.twitch.android.shared.filterable.content.R
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class SortMethodViewDelegate(
    context: Context,
    root: View,
    val sortMethod: FilterableContentSortMethod,
    private val transitionHelper: TransitionHelper
) : BaseViewDelegate(context, root) {
    /**
     * Inflates the row layout with attachToRoot false, so the caller decides when to add the
     * returned root to the container.
     */
    constructor(context: Context, transitionHelper: TransitionHelper, sortMethod: FilterableContentSortMethod, container: ViewGroup) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.sort_method_view, container, false),
        sortMethod,
        transitionHelper
    )

    private val icon: AppCompatImageView = root.findViewById(R.id.sort_option_icon)
    private val sortMethodTitle: TextView = root.findViewById(R.id.sort_option_display_name)
    private val sortMethodDescription: TextView = root.findViewById(R.id.sort_option_description)
    private val checkMark: AppCompatImageView = root.findViewById(R.id.sort_option_checkmark)
    /**
     * Mirrors the check mark's visibility. The click listener reads it to ignore taps on an
     * already selected row, and setContentDescription reads it to pick its wording.
     */
    private var isChecked = false

    private fun setContentDescription() {
        val displayName = context.getString(sortMethod.displayNameResId)
        val description = context.getString(sortMethod.descriptionResId)
        // The chosen selected or unselected template is formatted with the display name and the
        // description as arguments, so screen readers announce the state together with both texts.
        val accessibilityStringRes = if (isChecked) CoreStringsR.string.sort_option_selected else CoreStringsR.string.sort_option_unselected
        contentView.contentDescription = context.getString(accessibilityStringRes, displayName, description)
    }

    /**
     * Binding sets the row's checked state without calling onClickListener, so restoring a saved
     * selection reports nothing back to the caller.
     */
    fun bindSortMethod(isChecked: Boolean, onClickListener: (FilterableContentSortMethod) -> Unit) {
        icon.setImageResource(sortMethod.iconResId)
        sortMethodTitle.setText(sortMethod.displayNameResId)
        sortMethodDescription.setText(sortMethod.descriptionResId)
        resolveCheckMarkStatus(isChecked)

        contentView.setOnClickListener {
            // A tap only acts when the row goes from unchecked to checked. This row never clears
            // its own check mark; other rows must be cleared by the caller through
            // resolveCheckMarkStatus(false).
            if (!this@SortMethodViewDelegate.isChecked) {
                resolveCheckMarkStatus(true)
                onClickListener(sortMethod)
            }
        }
    }

    fun resolveCheckMarkStatus(isChecked: Boolean) {
        // The transition is started before the visibility change so that the change is animated.
        transitionHelper.beginDelayedTransition(
            contentView,
            R.string.transition_toggle_sort_method
        )
        this.isChecked = isChecked
        // INVISIBLE rather than GONE keeps the check mark's space, so the row's text does not
        // shift when the selection changes.
        checkMark.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
        setContentDescription()
    }
}
