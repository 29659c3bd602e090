/*
 * Shows a story's insights counts in a bottom banner and opens an insights bottom sheet when the
 * banner is tapped. Construction registers the view factory, makes the bottom sheet a lifecycle
 * sub-presenter and hooks rendering to pushed states. Each attach starts two subscriptions that
 * are disposed when the view detaches. One maps every CreatorBrief emission to State and preloads
 * reaction bitmaps. The other pairs taps with the latest brief to track the tap and show the
 * sheet.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights

import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.creator.info.banner.CreatorBriefsBottomBannerPresenter
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.CreatorBriefsStoryInsightsBottomsheetPresenter
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.creator.reactions.network.ReactionModelHelper

class CreatorBriefsStoryInsightsBannerPresenter @Inject constructor(
    private val viewFactory: CreatorBriefsStoryInsightsBannerViewDelegateFactory,
    private val bottomsheetPresenter: CreatorBriefsStoryInsightsBottomsheetPresenter,
    private val creatorBriefModelProvider: DataProvider<CreatorBrief>,
    private val reactionModelHelper: ReactionModelHelper,
    private val tracker: CreatorBriefsStoryInsightsBannerTracker,
    private val creatorBriefsEligibilityProvider: CreatorBriefsEligibilityProvider,
) : CreatorBriefsBottomBannerPresenter<
    CreatorBriefsStoryInsightsBannerPresenter.State,
    CreatorBriefsStoryInsightsBannerViewDelegate
    >() {

    // Holds the banner's counts. shouldShowReshares comes from the eligibility provider, not from
    // the brief.
    data class State(
        val views: Int,
        val reactions: Int,
        val reshares: Int,
        val shouldShowReshares: Boolean,
    ) : PresenterState, ViewDelegateState

    // Taps pass through this dispatcher so they can be joined with the latest brief in
    // observeOpenInsightsBottomSheet.
    private val insightsBannerTappedEventDispatcher = EventDispatcher<Unit>()

    init {
        registerWithContainer(viewFactory)
        registerSubPresenterForLifecycleEvents(bottomsheetPresenter)
        renderViewOnStateChange()
    }

    private fun observeCreatorBriefInfo(delegate: CreatorBriefsStoryInsightsBannerViewDelegate) {
        creatorBriefModelProvider
            .dataObserver()
            .directSubscribe(disposeOn = DisposeOn.VIEW_DETACHED) { creatorBrief ->
                creatorBrief.aggregateReactionCounts?.breakdownByType?.forEach {
                    // Loads a bitmap for each reaction type key in the breakdown, using the
                    // delegate's context. A null aggregate or breakdown skips this step.
                    reactionModelHelper.loadBitmap(it.key, delegate.context)
                }

                pushState(toState(creatorBrief))
            }
    }

    private fun observeOpenInsightsBottomSheet() {
        insightsBannerTappedEventDispatcher
            .eventObserver()
            .withLatestFrom(creatorBriefModelProvider.dataObserver()) { _, creatorBrief ->
                creatorBrief
            }
            .doOnNext { creatorBrief -> tracker.trackOpenInsights(creatorBrief.id) }
            .directSubscribe(disposeOn = DisposeOn.VIEW_DETACHED) {
                bottomsheetPresenter.show()
            }
    }

    private fun toState(creatorBrief: CreatorBrief): State =
        State(
            views = creatorBrief.views,
            reactions = creatorBrief.aggregateReactionCounts?.totalCount ?: 0,
            reshares = creatorBrief.reshareCount,
            shouldShowReshares = creatorBriefsEligibilityProvider.canViewReshareCount(),
        )

    override fun handleClick() {
        insightsBannerTappedEventDispatcher.pushEvent(Unit)
    }

    override fun hide() {
        // The bottom sheet is hidden first, then the banner view is detached.
        bottomsheetPresenter.hide()
        viewFactory.detach()
    }

    override fun show() {
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: CreatorBriefsStoryInsightsBannerViewDelegate) {
        // The base attach runs before the VIEW_DETACHED subscriptions start. Every attach opens a
        // new pair, and the pair from the previous attach ends at its detach.
        super.attach(viewDelegate)
        observeCreatorBriefInfo(viewDelegate)
        observeOpenInsightsBottomSheet()
    }
}
