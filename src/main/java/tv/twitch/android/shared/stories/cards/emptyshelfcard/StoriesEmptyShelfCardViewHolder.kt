/*
 * Default empty-shelf card holder: a learn-more button pushes a LearnMoreClicked event, and the
 * card width is set from a fraction of the screen width. Both run once in init. The click handler
 * looks up the bound item when tapped, so recycling reports the current item's impression UUID.
 * Tablets always use the landscape fraction, while phones follow their current orientation.
 */
package tv.twitch.android.shared.stories.cards.emptyshelfcard

import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.CustomRecyclerViewLayoutParams
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.shared.stories.cards.R
import tv.twitch.android.shared.stories.cards.StoriesCardEvent
import tv.twitch.android.shared.stories.cards.databinding.StoriesEmptyShelfCardBinding

class StoriesEmptyShelfCardViewHolder(
    private val view: View,
    private val cardEventDispatcher: EventDispatcher<StoriesCardEvent>,
    private val experience: Experience
) : AbstractTwitchRecyclerViewHolder(view) {

    private val viewBinding = StoriesEmptyShelfCardBinding.bind(view)

    init {
        // Registered once here, while the bound item is fetched at click time, and a null item
        // sends nothing.
        viewBinding.learnMore.setOnClickListener {
            getBindingDataItem(StoriesEmptyShelfCardRecyclerItem::class.java)?.let {
                cardEventDispatcher.pushEvent(StoriesCardEvent.EmptyShelfCardEvent.LearnMoreClicked(it.impressionTrackingUUID))
            }
        }
        setViewWidth()
    }

    private fun setViewWidth() {
        val horizontalScreenSize = view.context.resources.displayMetrics.widthPixels
        val isLandscape = if (experience.shouldShowTabletUI(view.context)) {
            // Tablets always use the landscape width
            true
        } else {
            experience.isLandscapeMode(view.context)
        }
        val screenPercentage = TypedValue()
        // resolveRefs true follows resource references, and the resource must hold a float for
        // screenPercentage.float to be meaningful.
        view.context.resources.getValue(
            if (isLandscape) R.dimen.stories_card_screen_percent_width_landscape else R.dimen.stories_card_screen_percent_width,
            screenPercentage,
            true
        )
        // Screen width times the fraction times three, truncated, plus one default margin. For
        // example, 1000 px at 0.25 gives 750, and a 16 px margin makes 766.
        val cardWidth =
            ((horizontalScreenSize * screenPercentage.float * 3).toInt()) + view.context.resources.getDimensionPixelSize(
                CoreR.dimen.default_margin
            )
        // Height fills the parent RecyclerView, while the width is the computed card width.
        view.layoutParams = CustomRecyclerViewLayoutParams(
            cardWidth,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
    }
}
