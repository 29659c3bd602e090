/*
 * Shows a looping, auto-playing carousel of stream cards inside a ViewPager. The pager asks for
 * pages by raw position, and each position is folded back onto the stream list, so positions that
 * map to the same stream share one cached page and view. Binding a page builds a stream card
 * through the factory and hooks up a shared click listener that turns card clicks into adapter
 * events. The current page's view holder is published as the activatable object, and an impression
 * is reported for it. The host must forward window attach, detach and recycle calls to the cached
 * pages.
 */
package tv.twitch.android.feature.discovery.ui

import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import io.reactivex.Flowable
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.feature.discovery.DynamicContentAdapterEvent
import tv.twitch.android.feature.discovery.DynamicContentRecyclerItem
import tv.twitch.android.models.DynamicContentItem
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.streams.StreamModelWithGuestStarInfoModel
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.provider.experiments.helpers.CarouselRemoveViewBeforeAddingExperiment
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.streams.list.StreamRecyclerItemFactory
import tv.twitch.android.shared.ui.cards.R as CardsR
import tv.twitch.android.shared.ui.cards.autoplay.ActivatableObject
import tv.twitch.android.shared.ui.cards.live.StreamAndTrackingInfoProvider
import tv.twitch.android.shared.ui.cards.live.StreamClickedListener
import tv.twitch.android.shared.ui.cards.live.StreamRecyclerItemViewModel
import tv.twitch.android.util.Optional

class AutoPlayStreamPagerAdapter(
    private val activity: FragmentActivity,
    private val streams: List<DynamicContentItem<StreamModelWithGuestStarInfoModel>>,
    private val impressionTrackerListener: ImpressionTracker.Listener?,
    private val dynamicContentAdapterEventDispatcher: EventDispatcher<DynamicContentAdapterEvent>,
    private val streamRecyclerItemFactory: StreamRecyclerItemFactory,
    private val carouselRemoveViewBeforeAddingExperiment: CarouselRemoveViewBeforeAddingExperiment,
    private val previewBlurHelper: IPreviewBlurHelper
) : PagerAdapter() {
    /**
     * Cached pages keyed by normalized index, so there are at most streams.size entries however
     * far the carousel scrolls. Pages stay here after destroyItem and are only dropped by
     * onRecycled.
     */
    private val streamPages = SparseArray<AutoPlayStreamPage>(streams.size)
    /**
     * Holds the view holder of the current primary page, if it is activatable. The flowable below
     * exposes that state to observers.
     */
    private val activatableObjectObserver = StateObserver<Optional<ActivatableObject>>()
    val activatableObjectFlowable: Flowable<Optional<ActivatableObject>> =
        activatableObjectObserver.stateObserver()

    init {
        // Seeds the state with an empty Optional before any page has become primary.
        activatableObjectObserver.pushState(Optional.empty())
    }

    // The stream list is repeated so the carousel can keep scrolling in a loop.
    override fun getCount(): Int {
        return streams.size * 20
    }

    /**
     * Pages are identified by their root FrameLayout, which is the view added in instantiateItem.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return (`object` as AutoPlayStreamPage).rootLayout == view
    }

    /**
     * Reuses the cached page for this position's stream, adds its root layout to the pager and
     * binds fresh data. With 3 streams, positions 1, 4 and 7 all return the same page object.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val streamPage = getPageAtPosition(position)
        // A shared root layout can still sit in a parent when another position that maps to the
        // same page is created. When the experiment is on, it is detached first, because a view
        // that already has a parent cannot be added again.
        if (carouselRemoveViewBeforeAddingExperiment.isEnabled) {
            val parentView = streamPage.rootLayout.parent as? ViewGroup
            parentView?.removeView(streamPage.rootLayout)
        }
        container.addView(streamPage.rootLayout)
        bindPage(streamPage, position)
        return streamPage
    }

    /**
     * Detaches and recycles the holder and removes the layout from the pager, but the page stays
     * cached for reuse.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (`object` as? AutoPlayStreamPage)?.let { streamPage ->
            unbindPage(streamPage)
            container.removeView(streamPage.rootLayout)
        }
    }

    /**
     * Runs for the page the pager treats as current. It publishes that page's holder and logs an
     * impression using the raw pager position.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        val streamPage = `object` as? AutoPlayStreamPage
        updateCurrentActivePage(streamPage)

        streamPage?.let { trackPageScrolled(position, streamPage.recyclerItem) }
    }

    /**
     * Maps any raw pager position onto the underlying list. For example, position 45 with 20
     * streams gives index 5.
     */
    fun getStreamAtPosition(position: Int): DynamicContentItem<StreamModelWithGuestStarInfoModel> {
        return streams[normalizePosition(position)]
    }

    /**
     * Forwards to every cached page, including pages whose layout is not currently in the pager.
     */
    fun onAttachToWindow() {
        for (i in 0 until streamPages.size()) {
            streamPages.valueAt(i).viewHolder.onViewAttachedToWindow()
        }
    }

    fun onDetachFromWindow() {
        for (i in 0 until streamPages.size()) {
            streamPages.valueAt(i).viewHolder.onViewDetachedFromWindow()
        }
    }

    /**
     * Recycles every cached holder, detaches its layout from whatever parent holds it and empties
     * the cache. Any later instantiateItem then builds new pages.
     */
    fun onRecycled() {
        for (i in 0 until streamPages.size()) {
            val page = streamPages.valueAt(i)
            page.viewHolder.onRecycled()
            val parentView = page.rootLayout.parent as? ViewGroup
            parentView?.removeView(page.rootLayout)
        }

        streamPages.clear()
    }

    /**
     * One listener is shared by all cards. Each callback needs tracking info: when it is null, the
     * callback reports the problem through CrashReporterUtil and returns without pushing an event.
     * Otherwise it adds the guest-star details to a copy of the tracking info and dispatches the
     * event.
     */
    private val streamClickedListener: StreamClickedListener =
        object : StreamClickedListener {
            override fun onStreamClicked(
                streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider,
                position: Int,
                sharedElement: View,
                displayedTags: List<Tag>
            ) {
                val trackingInfo = streamAndTrackingInfoProvider.trackingInfo

                if (trackingInfo == null) {
                    CrashReporterUtil.throwDebugAndLogProd(
                        CardsR.string.on_stream_clicked_tracking_info_missing
                    )
                    return
                }

                val event =
                    DynamicContentAdapterEvent.PlayableContentClicked(
                        trackingInfo.copy(
                            guestStarTrackingModel =
                                streamAndTrackingInfoProvider.guestStarTrackingDetails
                        ),
                        streamAndTrackingInfoProvider.streamModel,
                        sharedElement,
                        position,
                        displayedTags
                    )

                dynamicContentAdapterEventDispatcher.pushEvent(event)
            }

            override fun onTagClicked(
                streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider,
                tag: Tag,
                position: Int
            ) {
                val trackingInfo = streamAndTrackingInfoProvider.trackingInfo

                if (trackingInfo == null) {
                    CrashReporterUtil.throwDebugAndLogProd(
                        CardsR.string.on_stream_tag_clicked_tracking_info_missing
                    )
                    return
                }

                val event =
                    DynamicContentAdapterEvent.TagClicked(
                        trackingInfo.copy(
                            guestStarTrackingModel =
                                streamAndTrackingInfoProvider.guestStarTrackingDetails
                        ),
                        FilterableContentType.Streams,
                        tag
                    )

                dynamicContentAdapterEventDispatcher.pushEvent(event)
            }

            override fun onChannelAvatarClicked(
                streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider,
                model: ChannelModel?,
                position: Int
            ) {
                val trackingInfo = streamAndTrackingInfoProvider.trackingInfo

                if (trackingInfo == null) {
                    CrashReporterUtil.throwDebugAndLogProd(
                        CardsR.string.on_stream_avatar_clicked_tracking_info_missing
                    )
                    return
                }

                val event =
                    DynamicContentAdapterEvent.ChannelAvatarClicked(
                        trackingInfo.copy(
                            guestStarTrackingModel =
                                streamAndTrackingInfoProvider.guestStarTrackingDetails
                        ),
                        streamAndTrackingInfoProvider.streamModel.channelName
                    )

                dynamicContentAdapterEventDispatcher.pushEvent(event)
            }
        }

    /**
     * Rebuilds the card for the stream at this position every time the page is instantiated. Then
     * it binds the card to the page's holder and marks the holder attached, and unbindPage undoes
     * these last two steps in reverse.
     */
    private fun bindPage(streamPage: AutoPlayStreamPage, position: Int) {
        val streamItem = getStreamAtPosition(position)

        val streamRecyclerItemViewModel =
            StreamRecyclerItemViewModel(
                streamItem.item.streamModel,
                streamItem.item.guestStarDetailsModel,
                null,
                streamItem.trackingInfo as? ItemImpressionTrackingInfo,
                !previewBlurHelper.shouldBlurForReason(streamItem.item.streamModel.blurReason),
                Rect(
                    0,
                    activity.resources.getDimensionPixelSize(R.dimen.default_margin_double),
                    0,
                    activity.resources.getDimensionPixelSize(R.dimen.default_margin_half)
                ),
                null,
                false
            )

        val streamRecyclerItem =
            streamRecyclerItemFactory.createStreamRecyclerItem(
                streamRecyclerItemViewModel,
                streamClickedListener
            )

        // Kept on the page so setPrimaryItem can report it to the impression tracker.
        streamPage.recyclerItem = DynamicContentRecyclerItem(streamItem, streamRecyclerItem)
        streamPage.viewHolder.onBindData(streamRecyclerItem)
        streamPage.viewHolder.onViewAttachedToWindow()
    }

    /**
     * Creates a page lazily the first time its normalized index is requested. The holder's view
     * sits inside a full-size FrameLayout tagged with that index.
     */
    private fun getPageAtPosition(position: Int): AutoPlayStreamPage {
        val posToUse = normalizePosition(position)

        return if (streamPages.indexOfKey(posToUse) >= 0) {
            streamPages[posToUse]
        } else {
            val pageLayout =
                FrameLayout(activity).apply {
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )

                    tag = "stream_carousel_item_$posToUse"
                }

            val viewHolder =
                streamRecyclerItemFactory.createAutoPlayView(pageLayout).apply {
                    pageLayout.addView(itemView)
                }

            AutoPlayStreamPage(pageLayout, viewHolder)
        }.also { streamPages.put(posToUse, it) }
    }

    /**
     * Result is in 0 until streams.size for non-negative positions. For example, 23 % 10 gives 3.
     */
    private fun normalizePosition(position: Int) = position % streams.size

    private fun trackPageScrolled(position: Int, adapterItem: RecyclerAdapterItem?) {
        adapterItem?.let {
            // Reports a single-item set, treating settling on a page as a finished scroll.
            impressionTrackerListener?.onScrollFinished(
                setOf(ImpressionTracker.Item(position, it))
            )
        }
    }

    private fun unbindPage(streamPage: AutoPlayStreamPage) {
        streamPage.viewHolder.onViewDetachedFromWindow()
        streamPage.viewHolder.onRecycled()
    }

    /**
     * When the new page's holder is not activatable, or there is no page, nothing is pushed and
     * observers keep the previous value.
     */
    private fun updateCurrentActivePage(streamPage: AutoPlayStreamPage?) {
        if (streamPage?.viewHolder is ActivatableObject) {
            activatableObjectObserver.pushState(Optional.of(streamPage.viewHolder))
        }
    }

    companion object
}
