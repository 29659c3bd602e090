/*
 * Inflates the category-selection screen, wires a search entry view and a grid of category
 * thumbnails into it, and turns taps on the next button into NextButtonClicked events. The grid
 * takes its column count from a maximum thumbnail width, puts half-margin spacing between items
 * and has a full default margin of padding on every side. Rendering touches only the next button:
 * once the state has a selected category, the button is enabled and a click pushes that category
 * together with the state's tracking info.
 */
package tv.twitch.android.broadcast.onboarding.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import tv.twitch.android.broadcast.R
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.shared.gamesearch.CategorySelectionViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListOrGridSpacingItemDecoration
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class GameBroadcastCategoryViewDelegate constructor(
        view: View
) : RxViewDelegate<GameBroadcastCategoryPresenter.State, GameBroadcastCategoryViewDelegate.NextButtonClicked>(view) {

    /**
     * Passing false leaves attaching the root view to the caller, with container only supplying
     * layout parameters.
     */
    constructor(inflater: LayoutInflater, container: ViewGroup?)
            : this(inflater.inflate(R.layout.fragment_game_broadcast_category, container, false))

    val categorySearchViewDelegate = CategorySelectionViewDelegate(context, findView(R.id.game_search_click_layout))
    val categoryListViewDelegate = ContentListViewDelegate.createCustom(
            LayoutInflater.from(context),
            findView(R.id.game_broadcast_category_list_container),
            ListViewDelegateConfig.custom(
                    ListOrGridSpacingItemDecoration(context, CoreResourcesR.dimen.default_margin_half),
                    SpanCountStrategy.MaxItemWidth(CoreResourcesR.dimen.onboarding_game_thumbnail_width)
            ),
            NoContentConfig.createDefaultConfig(context)
    )
    private val nextButton: View

    init {
        nextButton = findView(R.id.next_button)
        categoryListViewDelegate.removeFromParentAndAddTo(findView(R.id.game_broadcast_category_list_container))
        val padding = context.resources.getDimensionPixelSize(CoreResourcesR.dimen.default_margin)
        categoryListViewDelegate.gridView.setPadding(padding, padding, padding, padding)
        categoryListViewDelegate.setGridViewId(CoreResourcesR.id.game_broadcast_category_gridview)
    }

    override fun render(state: GameBroadcastCategoryPresenter.State) {
        val selectedCategory = state.selectedCategory
        if (selectedCategory != null) {
            nextButton.isEnabled = true
            // The listener is replaced on each render, so a click sends the selection and tracking
            // info from the latest rendered state; a null selection leaves the button and its
            // listener as they were.
            nextButton.setOnClickListener {
                pushEvent(NextButtonClicked(selectedCategory, state.trackingInfo))
            }
        }
    }

    data class NextButtonClicked(val category: GameBroadcastCategoryModel,
                                 val trackingInfo: GameBroadcastCategoryPresenter.CategoryTrackingInfo
    ) : ViewDelegateEvent
}
