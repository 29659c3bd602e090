/*
 * Builds a `PaidPinnedChatViewDelegate` whose layouts are chosen by the pinned cheer experiment.
 * The flow inflates the root layout, then builds a horizontal single-column carousel list delegate
 * for the container inside that layout. It then adds the carousel's view to the container and
 * passes the root, the carousel and the shared helpers to the view delegate. The view delegate
 * reads the same experiment again on its own when it styles the expanded card.
 */
package tv.twitch.android.shared.chat.paidpinnedchat

import android.view.LayoutInflater
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.adapters.decoration.SectionedHorizontalLinearLayoutMarginDecoration
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.cheering.experiments.PogcheerExperiment
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.util.CoreDateUtil

class PaidPinnedChatViewDelegateFactory @Inject constructor(
    private val layoutInflater: LayoutInflater,
    private val coreDateUtil: CoreDateUtil,
    private val pogcheerExperiment: PogcheerExperiment
) : ViewDelegateFactory<PaidPinnedChatViewDelegate>() {

    override fun createViewDelegate(): PaidPinnedChatViewDelegate {
        // Read once here so that the root layout, the decoration and the recycler layout all come
        // from the same variant.
        val isPinnedCheerEnabled = pogcheerExperiment.enablePinnedCheers()
        val contentView = if (isPinnedCheerEnabled) {
            // Inflated without a parent and without attaching it, so the caller decides where the
            // root view goes.
            layoutInflater.inflate(
                R.layout.pinned_cheer,
                null,
                false
            )
        } else {
            layoutInflater.inflate(
            R.layout.paid_pinned_chat,
            null,
            false
        )
        }
        // Both root layouts must contain this container id, since the carousel is built inside it
        // whichever branch ran.
        val compactPillCarouselContainer: ViewGroup = contentView.findViewById(R.id.compact_pill_carousel_container)
        val listViewConfig = ListViewDelegateConfig.custom(
            decoration = if (isPinnedCheerEnabled) {
                SectionedHorizontalLinearLayoutMarginDecoration(
                    ApplicationContext.getInstance().context.resources.getDimensionPixelSize(
                        dimen.default_margin_three_quarters
                    )
                )
            } else {
                SectionedHorizontalLinearLayoutMarginDecoration()
            },
            spanCountStrategy = SpanCountStrategy.singleColumn,
            0
        )
        val carouselListViewDelegate = ContentListViewDelegate.createCustom(
            layoutInflater,
            compactPillCarouselContainer,
            listViewConfig,
            customRecyclerIdConfig =
                when (isPinnedCheerEnabled) {
                    // Each recycler id is paired with the layout that contains it, so the pairs
                    // must change together.
                    true -> ContentListViewDelegate.CustomRecyclerIdConfig(
                        R.layout.pinned_cheer_carousel_recyclerview,
                        R.id.pinned_cheer_carousel_recycler
                    )

                    false -> ContentListViewDelegate.CustomRecyclerIdConfig(
                        R.layout.paid_pinned_chat_carousel_recyclerview,
                        R.id.paid_pinned_chat_carousel_recycler
                    )
                }
        )
        // The carousel's view is added to the container here, so it appears inside the inflated
        // root.
        compactPillCarouselContainer.addView(carouselListViewDelegate.contentView)
        // The inflater's context becomes the view delegate's context.
        return PaidPinnedChatViewDelegate(
            layoutInflater.context,
            contentView,
            carouselListViewDelegate,
            coreDateUtil,
            pogcheerExperiment
        )
    }
}
