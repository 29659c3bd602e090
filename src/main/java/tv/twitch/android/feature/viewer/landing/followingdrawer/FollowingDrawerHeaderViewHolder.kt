/*
 * Binds the drawer's section header row: a title, a subheader naming the current sort method in
 * bold, and a sort button that opens a sort menu. The menu is created once per view holder, and
 * the click listener is attached in init. Each bind only refreshes the text and visibility.
 */
package tv.twitch.android.feature.viewer.landing.followingdrawer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.feature.viewer.landing.databinding.FollowingDrawerSectionHeaderBinding
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class FollowingDrawerHeaderViewHolder(
    private val itemBinding: FollowingDrawerSectionHeaderBinding,
    viewModel: FollowingDrawerViewModel
) : RecyclerView.ViewHolder(itemBinding.root) {

    private val annotationSpanHelper: AnnotationSpanHelper = AnnotationSpanHelper(itemBinding.root.context)
    private val sortMenu = FollowingDrawerSortMenu(itemBinding.root.context, itemBinding.sortButton, viewModel)

    init {
        itemBinding.sortButton.setOnClickListener {
            sortMenu.show()
        }
    }

    fun bind(header: FollowingDrawerItems.Header) {
        itemBinding.let {
            it.sectionHeader.text = header.headerText.getString(it.root.context)

            // Passes the sort method's display string as the argument and maps the "sortMethod"
            // annotation key to bold styling within the subheader resource.
            it.sectionSubheader.text = annotationSpanHelper.createAnnotatedSpannable(
                header.subHeaderResId,
                mapOf("sortMethod" to AnnotationSpanArgType.Bold),
                header.sortMethod.displayStringRes.getString(it.root.context)
            )

            // The subheader and the sort button read the same flag, so they always show or hide
            // together.
            it.sectionSubheader.visibility =
                if (header.isSortingFunctionalityVisible) View.VISIBLE
                else View.GONE

            it.sortButton.visibility =
                if (header.isSortingFunctionalityVisible) View.VISIBLE
                else View.GONE
        }
    }
}
