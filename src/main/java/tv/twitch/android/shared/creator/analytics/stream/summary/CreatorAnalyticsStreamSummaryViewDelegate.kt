/*
 * Inflates the stream summary layout and exposes its parts to the presenter: the toolbar binding,
 * the date switcher container, a bottom sheet behaviour and a content list that holds the stats
 * rows. Rendering draws only the presenter's query status, mapped onto the list's Loading, Loaded,
 * Empty and Error states. The Empty and Error states show their own no-content configs. The error
 * config's button sends ReFetchStreamSummary back through the event dispatcher. The rows appear
 * only after setAdapter attaches the adapter and the impression tracker.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup

import io.reactivex.Flowable

import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.creator.analytics.stream.summary.databinding.CreatorAnalyticsStreamSummaryFragmentBinding
import tv.twitch.android.shared.creator.toolbar.databinding.CreatorModeToolbarBinding
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

/**
 * The binding defaults to a fresh inflation that is not attached to the container, and its root
 * becomes this delegate's root view.
 */
class CreatorAnalyticsStreamSummaryViewDelegate(
    inflater: LayoutInflater,
    container: ViewGroup?,
    private val binding: CreatorAnalyticsStreamSummaryFragmentBinding = CreatorAnalyticsStreamSummaryFragmentBinding.inflate(
        inflater,
        container,
        false
    )
) : RxViewDelegate<CreatorAnalyticsStreamSummaryPresenter.State, CreatorAnalyticsStreamSummaryPresenter.Event.View>(binding.root) {

    val creatorModeToolbar: CreatorModeToolbarBinding = binding.creatorModeToolbar

    /**
     * Shown when the list renders Empty. The bottom padding is a dimension in pixels, truncated to
     * a whole number by toInt.
     */
    private val emptyNoContentConfig = NoContentConfig(
        drawableRes = R.drawable.hero_dashboard,
        title = context.getString(StringsR.string.analytics_empty),
        padding = Rect(0, 0, 0, context.resources.getDimension(R.dimen.empty_state_margin_large).toInt())
    )

    /**
     * Shown when the list renders Error. The reducer answers the button's ReFetchStreamSummary by
     * setting Loading and, when a target stream is set, adding FetchTargetStream.
     */
    private val errorNoContentConfig = NoContentConfig(
        drawableRes = R.drawable.hero_phone_upset,
        title = context.getString(StringsR.string.analytics_error),
        buttonText = context.getString(StringsR.string.analytics_try_again),
        padding = Rect(0, 0, 0, context.resources.getDimension(R.dimen.empty_state_margin_large).toInt()),
        listener = {
            eventDispatcher.pushEvent(CreatorAnalyticsStreamSummaryPresenter.Event.View.ReFetchStreamSummary)
        }
    )

    /**
     * This property uses both no-content configs, so it must stay declared after them, because
     * Kotlin initialises properties in declaration order.
     */
    private val statsListViewDelegate = ContentListViewDelegate.createCustom(
        LayoutInflater.from(context),
        binding.streamSummaryViewContainer,
        ListViewDelegateConfig.rowsWithCustomDivider(null),
        emptyNoContentConfig,
        errorNoContentConfig
    )

    internal val bottomSheetBehaviorViewDelegate =
        BottomSheetBehaviorViewDelegate.create(binding.root)

    /**
     * Configures the list after construction: its recycler id, a swipe detector, and re-parenting
     * its view into the summary container.
     */
    init {
        statsListViewDelegate.apply {
            setGridViewId(R.id.creator_analytics_stream_summary_recycler)
            enableSwipeDetector(3.0f)
            removeFromParentAndAddTo(binding.streamSummaryViewContainer)
        }
    }

    /**
     * List-level events from the stats list, separate from the view events pushed through the
     * event dispatcher.
     */
    fun contentListEventObserver(): Flowable<ContentListViewDelegate.ListViewEvent> =
        statsListViewDelegate.eventObserver()

    fun getSwitcherViewContainer(): ViewDelegateContainer =
        binding.dateSwitcherContainer.toContainer()

    /**
     * The adapter and the impression tracker are both attached to the same stats list. Until this
     * is called, the list has no rows to show.
     */
    fun setAdapter(adapterBinder: StreamSummaryAdapterBinder, impressionTracker: ImpressionTracker) {
        statsListViewDelegate.setAdapter(adapterBinder.adapter)
        statsListViewDelegate.addImpressionTracker(impressionTracker)
    }

    /**
     * Only the query status of the state is drawn. The other state fields do not change this view
     * directly.
     */
    override fun render(state: CreatorAnalyticsStreamSummaryPresenter.State) {
        renderQueryStatus(state.queryStatus)
    }

    /**
     * The when is used as an expression, so it must be exhaustive, and a new QueryStatus value has
     * to be mapped here before the code compiles.
     */
    private fun renderQueryStatus(queryStatus: CreatorAnalyticsStreamSummaryPresenter.QueryStatus) {
        statsListViewDelegate.render(
            when (queryStatus) {
                CreatorAnalyticsStreamSummaryPresenter.QueryStatus.Loading -> ListViewState.Loading
                CreatorAnalyticsStreamSummaryPresenter.QueryStatus.Loaded -> ListViewState.Loaded
                CreatorAnalyticsStreamSummaryPresenter.QueryStatus.Empty -> ListViewState.Empty
                CreatorAnalyticsStreamSummaryPresenter.QueryStatus.Error -> ListViewState.Error
            }
        )
    }

    companion object
}
