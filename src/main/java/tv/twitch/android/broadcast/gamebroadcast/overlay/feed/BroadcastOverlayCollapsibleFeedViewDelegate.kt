/*
 * Builds a broadcast overlay view made of two collapsible sections, a preview section and an
 * activity feed section, and changes which one is expanded from presenter state. The constructor
 * wraps each section container in its own section delegate, exposes the preview content area as a
 * container for another view, and moves a content list into the activity feed section. Any event
 * from either section delegate becomes the same toggle event for the presenter. Rendering sets the
 * arrow icon on each section and shows or hides the preview content and the preview row, animated
 * for two of the three states.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay.feed

import android.content.Context
import android.view.LayoutInflater
import io.reactivex.Flowable
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.broadcast.databinding.BroadcastOverlayCollapsibleFeedViewBinding
import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlaySectionType
import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlaySectionViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class BroadcastOverlayCollapsibleFeedViewDelegate(
    context: Context,
    private val transitionHelper: TransitionHelper,
    private val binding: BroadcastOverlayCollapsibleFeedViewBinding = BroadcastOverlayCollapsibleFeedViewBinding.inflate(
        LayoutInflater.from(context), null, false
    ),
) : RxViewDelegate<BroadcastOverlayCollapsibleFeedPresenter.State, BroadcastOverlayCollapsibleFeedPresenter.Event.View>(
    binding.root
) {
    private val previewSectionViewDelegate: BroadcastOverlaySectionViewDelegate =
        BroadcastOverlaySectionViewDelegate(
            binding.broadcastPreviewSectionContainer,
            BroadcastOverlaySectionType.Preview
        )
    private val activityFeedSectionViewDelegate: BroadcastOverlaySectionViewDelegate =
        BroadcastOverlaySectionViewDelegate(
            binding.broadcastActivityFeedSectionContainer,
            type = BroadcastOverlaySectionType.ActivityFeed
        )

    /**
     * Wraps the preview section's content area so another view delegate can be placed inside it;
     * setUpVisibleViews collapses the preview by hiding this group.
     */
    val previewContainer: ViewDelegateContainer = ViewDelegateContainer(
        previewSectionViewDelegate.sectionContentContainer
    )

    /**
     * Declared without an initializer, so it must be assigned in init once the list it wraps has
     * been built.
     */
    val activityFeedViewDelegate: ActivityFeedViewDelegate

    init {
        val activityFeedListViewDelegate = ContentListViewDelegate.createCustom(
            LayoutInflater.from(context),
            null,
            ListViewDelegateConfig.rowsWithDefaultDivider(context),
            NoContentConfig(
                title = context.resources.getString(StringsR.string.no_recent_activity),
                body = context.resources.getString(StringsR.string.no_recent_activity_description)
            )
        ).apply {
            setGridViewId(R.id.broadcast_overlay_collapsible_feed_recycler)
            // Moves the list's view out of any parent and into the activity feed section's content
            // area, so the feed scrolls inside that collapsible section.
            removeFromParentAndAddTo(activityFeedSectionViewDelegate.sectionContentContainer)
        }

        activityFeedViewDelegate = ActivityFeedViewDelegate(activityFeedListViewDelegate)
    }

    /**
     * Both section streams map to the same ExpandCollapsibleSectionToggled event, so the emitted
     * event does not say which section was tapped.
     */
    override fun eventObserver(): Flowable<BroadcastOverlayCollapsibleFeedPresenter.Event.View> {
        return Flowable.merge(
            super.eventObserver(),
            previewSectionViewDelegate.eventObserver()
                .map { BroadcastOverlayCollapsibleFeedPresenter.Event.View.ExpandCollapsibleSectionToggled },
            activityFeedSectionViewDelegate.eventObserver()
                .map { BroadcastOverlayCollapsibleFeedPresenter.Event.View.ExpandCollapsibleSectionToggled }
        )
    }

    private fun expandActivityToFull() {
        // The transition is started before the icons and visibility change, so those changes are
        // animated rather than applied instantly.
        transitionHelper.beginDelayedTransition(contentView, null)
        setUpVisibleViews(previewRowVisible = true, previewExpanded = false)
    }

    private fun expandPreviewToFull() {
        transitionHelper.beginDelayedTransition(contentView, null)
        setUpVisibleViews(previewRowVisible = true, previewExpanded = true)
    }

    /**
     * Example: previewRowVisible true with previewExpanded false gives a down arrow on the
     * preview, an up arrow on the activity feed, hidden preview content and a shown preview row.
     * With previewRowVisible false, both sections lose their action button and the whole preview
     * row is hidden.
     */
    private fun setUpVisibleViews(previewRowVisible: Boolean, previewExpanded: Boolean) {
        if (!previewRowVisible) {
            previewSectionViewDelegate.render(BroadcastOverlaySectionViewDelegate.State.NoActionButton)
            activityFeedSectionViewDelegate.render(BroadcastOverlaySectionViewDelegate.State.NoActionButton)
        } else {
            if (previewExpanded) {
                previewSectionViewDelegate.render(BroadcastOverlaySectionViewDelegate.State.ActionButton(R.drawable.ic_arrow_up))
                activityFeedSectionViewDelegate.render(BroadcastOverlaySectionViewDelegate.State.ActionButton(R.drawable.ic_arrow_down))
            } else {
                previewSectionViewDelegate.render(BroadcastOverlaySectionViewDelegate.State.ActionButton(R.drawable.ic_arrow_down))
                activityFeedSectionViewDelegate.render(BroadcastOverlaySectionViewDelegate.State.ActionButton(R.drawable.ic_arrow_up))
            }
        }

        // Preview content is shown only when previewExpanded is true, which makes the preview
        // section collapse or open.
        previewContainer.viewGroup.visibilityForBoolean(previewExpanded)
        binding.broadcastPreviewSectionContainer.visibilityForBoolean(previewRowVisible)
    }

    override fun render(state: BroadcastOverlayCollapsibleFeedPresenter.State) {
        when (state) {
            BroadcastOverlayCollapsibleFeedPresenter.State.ActivityFeedExpanded -> expandActivityToFull()
            BroadcastOverlayCollapsibleFeedPresenter.State.PreviewExpanded -> expandPreviewToFull()
            // This state calls setUpVisibleViews directly without starting a transition, so the
            // change is not animated.
            BroadcastOverlayCollapsibleFeedPresenter.State.ActivityFeedOnly -> setUpVisibleViews(
                previewRowVisible = false, previewExpanded = false
            )
        }
    }
}
