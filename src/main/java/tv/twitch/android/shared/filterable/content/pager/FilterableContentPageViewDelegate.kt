/*
 * Builds the filterable page. It inflates the page layout and puts a content list with an empty
 * state into its container. It also creates the bottom sheet and filter-sort view delegates. Taps
 * on the filter button and on the empty state's start-over button become
 * FilterableContentPageEvent values. After lookup, the grid, badge and filter button get ids
 * supplied by the caller. The presenter then drives the filter button through the badge, enabled
 * and height setters.
 */
package tv.twitch.android.shared.filterable.content.pager

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.Flowable
import tv.twitch.android.app.core.setTextAndVisible
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.filterable.content.R
import tv.twitch.android.shared.filterable.content.filtersort.FilterAndSortViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class FilterableContentPageViewDelegate(context: Context, root: View, gridViewId: Int, filterFabBadgeId: Int, filterFabId: Int,
                                        @DrawableRes emptyContentImageRes: Int,
                                        @StringRes emptyContentTextRes: Int)
    : BaseViewDelegate(context, root) {

    /**
     * Inflates with attachToRoot false, so the caller is responsible for adding the root view to a
     * parent.
     */
    constructor(context: Context, gridViewId: Int, filterFabBadgeId: Int, filterFabId: Int,
                @DrawableRes emptyContentImageRes: Int,
                @StringRes emptyContentTextRes: Int,
                container: ViewGroup? = null)
            : this(context,
            LayoutInflater.from(context).inflate(R.layout.category_page_view, container, false),
            gridViewId, filterFabBadgeId, filterFabId, emptyContentImageRes, emptyContentTextRes)

    /**
     * These lookups run before init reassigns the ids, so they still find the views by their
     * layout ids.
     */
    private var filterFab: View = root.findViewById(R.id.category_page_filter_fab)
    private var filterFabBadgeText: TextView = root.findViewById(R.id.category_page_filter_fab_badge)
    private var container: ViewGroup = root.findViewById(R.id.category_page_container)

    val contentListViewDelegate: ContentListViewDelegate
    val bottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate
    val filterAndSortViewDelegate: FilterAndSortViewDelegate

    private val eventDispatcher: EventDispatcher<FilterableContentPageEvent> = EventDispatcher()

    init {
        // The empty state uses the caller's image and text. Its start-over button emits
        // EmptyContentClicked, and the list has no parent at this point.
        contentListViewDelegate = ContentListViewDelegate.createDefaultList(
                LayoutInflater.from(context),
                null,
                NoContentConfig(
                        drawableRes = emptyContentImageRes,
                        title = context.getString(emptyContentTextRes),
                        buttonText = context.getString(string.start_over),
                        listener = {
                            eventDispatcher.pushEvent(FilterableContentPageEvent.EmptyContentClicked)
                        },
                        gravity = Gravity.CENTER
                )
        )
        // These two delegates are only created here; nothing in this class adds their views to the
        // layout.
        bottomSheetBehaviorViewDelegate = BottomSheetBehaviorViewDelegate.inflate(LayoutInflater.from(context))
        filterAndSortViewDelegate = FilterAndSortViewDelegate(context)

        // Only the list's view goes into the page container.
        container.addView(contentListViewDelegate.contentView)

        filterFab.setOnClickListener {
            eventDispatcher.pushEvent(FilterableContentPageEvent.OnBottomSheetRequest)
        }
        // After these assignments the layout ids no longer find the grid, badge or button, so any
        // later lookup must use the passed-in ids.
        contentListViewDelegate.gridView.id = gridViewId
        filterFabBadgeText.id = filterFabBadgeId
        filterFab.id = filterFabId
    }

    fun getEventObserver(): Flowable<FilterableContentPageEvent> = eventDispatcher.eventObserver()

    /**
     * A positive count shows as text, e.g. 2 shows "2". Zero or a negative count hides the badge
     * entirely.
     */
    fun setFilterFabBadge(count: Int) {
        if (count > 0) {
            filterFabBadgeText.setTextAndVisible(count.toString())
        } else {
            filterFabBadgeText.visibility = View.GONE
        }
    }

    fun setFilterFabEnabled(enabled: Boolean) {
        filterFab.visibilityForBoolean(enabled)
    }

    /**
     * The margin is recomputed from default_margin_large each call, e.g. a 50 px banner gives the
     * large margin plus 50, so repeated calls don't stack. The cast requires the button's parent
     * to be a ConstraintLayout.
     */
    fun setFilterFabHeight(height: Int) {
        (filterFab.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = context.resources.getDimensionPixelSize(dimen.default_margin_large) + height
    }
}
