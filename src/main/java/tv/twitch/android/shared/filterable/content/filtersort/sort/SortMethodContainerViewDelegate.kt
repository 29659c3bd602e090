/*
 * Keeps one SortMethodViewDelegate row per sort method, both in the options container and in rows,
 * so marks can be changed later. A row click clears the other rows' marks and reports the method,
 * while checkSortMethod sets every mark from outside, as the presenter does on revert and reset.
 */
package tv.twitch.android.shared.filterable.content.filtersort.sort

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.filterable.content.FilterableContentSortMethod
import tv.twitch.android.shared.filterable.content.R
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

/**
 * The list of sort methods, one row each, exactly one of them checked.
 */
class SortMethodContainerViewDelegate private constructor(context: Context, view: View) :
    BaseViewDelegate(context, view) {

    /**
     * Inflated against the container for layout params but not attached; FilterAndSortViewDelegate
     * adds the view itself.
     */
    constructor(context: Context, container: ViewGroup?) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.sort_method_container_view, container, false)
    )

    private val optionsContainer: ViewGroup = view.findViewById(R.id.sort_method_container_options_container)
    private val rows = mutableListOf<SortMethodViewDelegate>()

    /**
     * Shows one row per sort method with the checked one marked; a click checks that row,
     * unchecks the others and is passed to the listener.
     */
    fun bindSortMethods(
        sortMethods: List<FilterableContentSortMethod>,
        transitionHelper: TransitionHelper,
        checkedSortMethod: FilterableContentSortMethod?,
        onSortMethodClicked: (FilterableContentSortMethod) -> Unit
    ) {
        // Clearing views and list first makes a repeated bind replace the rows instead of adding
        // more.
        optionsContainer.removeAllViews()
        rows.clear()
        sortMethods.forEach { sortMethod ->
            val row = SortMethodViewDelegate(context, transitionHelper, sortMethod, optionsContainer)
            rows.add(row)
            optionsContainer.addView(row.contentView)
            // Rows compare methods by equals. Example: with rows A, B and C and B marked, clicking
            // C clears A and B, does not touch C's own mark here, then reports C.
            row.bindSortMethod(sortMethod == checkedSortMethod) { clicked ->
                rows.filter { it.sortMethod != clicked }.forEach { it.resolveCheckMarkStatus(false) }
                onSortMethodClicked(clicked)
            }
        }
    }

    fun checkSortMethod(sortMethod: FilterableContentSortMethod?) {
        // A null method unchecks every row.
        rows.forEach { it.resolveCheckMarkStatus(it.sortMethod == sortMethod) }
    }
}
