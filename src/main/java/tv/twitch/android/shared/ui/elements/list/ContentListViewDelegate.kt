/*
 * Renders list states onto a RecyclerView, together with an optional loading indicator,
 * pull-to-refresh layout, no-results container and "more below" label that are looked up by id in
 * the content view. Instances come only from the companion factories, which inflate a layout, find
 * the RecyclerView by id and place a no-content view delegate built from the empty-state config
 * inside the no-results container. The grid layout manager is built in a one-shot pre-draw
 * listener, so the span count is derived from the measured list width; setupLayoutManager re-arms
 * that listener at creation, after config changes and on configuration updates. render clears the
 * loading, no-results and refreshing visuals before showing one state, while scrolling to an edge,
 * horizontal flings and pull-to-refresh are pushed out as ListViewEvents.
 */
package tv.twitch.android.shared.ui.elements.list

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.Utility
import tv.twitch.android.app.core.updatePaddings
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.adapters.RecyclerAdapterSection
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.ui.elements.AnimationUtil
import tv.twitch.android.shared.ui.elements.R
import tv.twitch.android.util.MathUtil
import tv.twitch.android.util.ToastUtil

/**
 * Wraps a [RecyclerView] list or grid together with its loading indicator, pull to refresh layout
 * and no-content view, and renders [ListViewState]s onto them.
 *
 * A custom layout containing a [RecyclerView] can be used through [Companion.createCustom].
 *
 * [setAdapter] keeps a reference to the adapter, which is set on the [RecyclerView] again when it is
 * reattached to the window and cleared from it when it is detached.
 */
class ContentListViewDelegate private constructor(
    context: Context,
    contentView: View,
    val gridView: RecyclerView,
    listViewConfig: ListViewDelegateConfig,
    private var emptyStateConfig: NoContentConfig,
    private var errorStateConfig: NoContentConfig?,
    private val disablePredictiveAnimations: Boolean = true,
    private val experience: Experience = Experience(),
    private val toastUtil: ToastUtil = ToastUtil.create(context),
    private val mathUtil: MathUtil = MathUtil()
) : RxViewDelegate<ListViewState, ContentListViewDelegate.ListViewEvent>(context, contentView) {
    /**
     * Readable from outside but replaced only through updateListViewConfig, which swaps the
     * decorations and re-arms the layout manager recalculation.
     */
    var listViewConfig = listViewConfig
        private set

    // view delegates
    private val loadingIndicator: ProgressBar? = contentView.findViewById(R.id.loading_indicator)
    /**
     * Assigned by createInner through setNoResultsView right after construction; showError,
     * showEmpty and setNoResultsListener skip it while it is null.
     */
    private var noContentViewDelegate: NoContentViewDelegate? = null

    // layout manager and if it should account for the latest known window size
    private var layoutManager: GridLayoutManager? = null
    /**
     * Read only by updatePaddings: paddings are limited only while this is true and the device is
     * in landscape mode or shows the tablet UI.
     */
    private var limitWidthInLandscapeOrLargeScreen = false

    // adapter for the gridview
    private var adapter: RecyclerView.Adapter<*>? = null

    // refresh layout and listener
    private val swipeRefreshLayout: SwipeRefreshLayout? = contentView.findViewById(R.id.refresh_layout)

    // no content layout
    private val noResultsView: ViewGroup? = contentView.findViewById(R.id.no_results)
    /**
     * Faded in and out by showMoreBelow and hideMoreBelow; its text and click action come from the
     * caller.
     */
    private val moreBelow = contentView.findViewById<TextView>(R.id.more_below)
    /**
     * When true, setNoResultsVisible keeps the list visible underneath the no-results view instead
     * of hiding it.
     */
    private var overlayContentAndNoResultsViews = false

    // Allows for checking whether an item is a header within the recycler itself.
    private var headerDelegate: IsHeaderDelegate? = null

    // Updates the paddings of the recyclerview when its width changes.
    private val largeScreenSizeChangeListener by lazy {
        // The new width is taken from the new bounds, for example left 0 and right 1080 give 1080;
        // the lazy instance keeps the added and removed listener the same object.
        View.OnLayoutChangeListener { _, left, _, right, _, _, _, _, _ -> updatePaddings(abs(right - left)) }
    }

    // Pushes an event once the list can no longer be scrolled further down or up.
    private val mScrollListener = object : RecyclerView.OnScrollListener() {
        // Runs on every scroll step, so the edge event can be pushed repeatedly while the list
        // stays at that edge.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            when {
                // The bottom check comes first, so a list too short to scroll either way pushes
                // ScrolledToBottom, never ScrolledToTop.
                !recyclerView.canScrollVertically(1) -> pushEvent(ListViewEvent.ScrolledToBottom)
                !recyclerView.canScrollVertically(-1) -> pushEvent(ListViewEvent.ScrolledToTop)
            }
        }
    }

    private val viewTreeObserverListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Removing itself first makes the recalculation run once per setupLayoutManager call
            // rather than on every frame.
            gridView.viewTreeObserver?.removeOnPreDrawListener(this)

            val currentConfig = this@ContentListViewDelegate.listViewConfig
            // For PerSection each section of a TwitchSectionAdapter is mapped to the items per row
            // of its own strategy; with another strategy or another adapter type the map is empty,
            // so every non-header item later gets span size 1.
            val sectionSpanCounts = if (currentConfig.spanCountStrategy is SpanCountStrategy.PerSection) {
                (gridView.adapter as? TwitchSectionAdapter)?.sections
                    ?.associateWith { getItemsPerRow(it.spanCountStrategy) }
                    ?.toMutableMap()
                    .orEmpty()
            } else mutableMapOf()

            // For PerSection this is the least common multiple of the section values, for example
            // sections with 2 and 3 items per row give 6 spans.
            val requiredSpanCount = getItemsPerRow(
                spanCountStrategy = currentConfig.spanCountStrategy,
                sectionItemCounts = sectionSpanCounts
            )

            // The span size lookup captures this pass's map and span count, so PerSection always
            // gets a fresh manager to pick up new section values even when the total span count is
            // unchanged.
            if (layoutManager?.spanCount != requiredSpanCount || currentConfig.spanCountStrategy == SpanCountStrategy.PerSection) {
                val manager = getGridLayoutManager(
                    context = context,
                    spanCount = requiredSpanCount,
                    orientation = currentConfig.direction,
                    reverseLayout = false
                ).apply {
                    // Headers take the full row, other items take the span count of their section.
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            val sectionAdapter = this@ContentListViewDelegate.adapter as? TwitchSectionAdapter
                            return when {
                                // Positions the section adapter marks as header span sized always
                                // fill the whole row.
                                sectionAdapter?.isHeaderSpanSized(position) == true -> requiredSpanCount
                                // Other headers fill the row unless their section has a header
                                // item decoration; then they take their section's item width, for
                                // example 6 spans over 3 per row gives 2.
                                isHeader(position) -> {
                                    val section = sectionAdapter?.getItemSectionIndexForItemIndex(position)?.let {
                                        sectionAdapter.sections.getOrNull(it)
                                    }
                                    if (section?.hasHeaderItemDecoration != true) {
                                        requiredSpanCount
                                    } else {
                                        sectionSpanCounts[section]?.let { requiredSpanCount / it } ?: getSpanSizeForPosition(position)
                                    }
                                }
                                else -> getSpanSizeForPosition(position)
                            }
                        }

                        // Without a TwitchSectionAdapter every item takes one span, as it does
                        // when its section has no entry in the map.
                        private fun getSpanSizeForPosition(position: Int): Int {
                            val fullAdapter = this@ContentListViewDelegate.adapter as? TwitchSectionAdapter ?: return 1
                            val section = fullAdapter.getItemSectionIndexForItemIndex(position).let {
                                fullAdapter.sections.getOrNull(it)
                            }
                            // Example: 6 total spans and a section showing 2 per row gives each of
                            // its items 6 / 2 = 3 spans.
                            return sectionSpanCounts[section]?.let { requiredSpanCount / it } ?: 1
                        }
                    }

                    // The new manager does not prefetch items ahead of scrolling.
                    isItemPrefetchEnabled = false
                }

                // Both references are updated together so the scrolling helpers and
                // getFirstVisibleItemPosition act on the manager the list is actually using.
                gridView.layoutManager = manager
                layoutManager = manager
            }

            // Returning true lets the pending frame draw with the new manager.
            return true
        }
    }

    init {
        // Until the first pre-draw no manager exists here, so calls that go through layoutManager,
        // such as scrollToStart or getFirstVisibleItemPosition, do nothing or return null.
        setupLayoutManager()

        // The same decoration instance is removed again by updateListViewConfig.
        listViewConfig.decoration?.let { addItemDecoration(it) }
        // Pull to refresh stays off until enablePullToRefresh or setOnRefreshListener turns it on.
        swipeRefreshLayout?.isEnabled = false
        gridView.addOnScrollListener(mScrollListener)

        gridView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Only an adapter given earlier through setAdapter is put back.
                adapter?.let {
                    gridView.adapter = it
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Drops a pending span recalculation; reattaching does not re-add it, only the
                // next setupLayoutManager call does.
                v.viewTreeObserver?.removeOnPreDrawListener(viewTreeObserverListener)
                gridView.adapter = null
            }
        })

        // Replaced by setOnRefreshListener, after which PullToRefresh is no longer pushed from
        // here.
        swipeRefreshLayout?.setOnRefreshListener {
            pushEvent(ListViewEvent.PullToRefresh)
        }

        ScrollHelper.attachUserScrollListener(gridView, null, eventDispatcher)
    }

    /**
     * Used by createCustom: the layout is inflated from layoutResId and the list is found by
     * gridViewId, which must exist in that layout or the non-null assertion throws.
     */
    data class CustomRecyclerIdConfig(
        // Defaults correspond to [content_list_fragment]'s default [RecyclerView]
        @LayoutRes val layoutResId: Int = R.layout.content_list_fragment,
        @IdRes val gridViewId: Int = R.id.content_list_fragment_recycler
    )

    /**
     * SwipedLeft and SwipedRight come from enableSwipeDetector, the scroll events from the scroll
     * listener and PullToRefresh from the default refresh listener.
     */
    sealed class ListViewEvent : ViewDelegateEvent {
        object SwipedLeft : ListViewEvent()
        object SwipedRight : ListViewEvent()
        object ScrolledToTop : ListViewEvent()
        object ScrolledToBottom : ListViewEvent()
        object PullToRefresh : ListViewEvent()
    }

    fun setGridViewId(@IdRes id: Int) {
        gridView.id = id
    }

    /**
     * Null until the first pre-draw has built the layout manager.
     */
    fun getFirstVisibleItemPosition(): Int? {
        return layoutManager?.findFirstVisibleItemPosition()
    }

    /**
     * Allows for the list view to adjust the amount of items per row according to the [SpanCountStrategy].
     *
     * @param spanCountStrategy Can be:
     *  - [SpanCountStrategy.ConstantItemCount] which will set a constant amount of items per row
     *  - [SpanCountStrategy.MaxItemWidth] which will set the maximum width for an item and, optionally,
     *  the maximum amount of items per row.
     *  - [SpanCountStrategy.PerSection] which will use the least common multiple of the span counts
     *  of the sections.
     *
     *  @param sectionItemCounts The sections and their respective span sizes, only needed if the
     * [spanCountStrategy] is a [SpanCountStrategy.PerSection].
     */
    fun getItemsPerRow(
        spanCountStrategy: SpanCountStrategy = SpanCountStrategy.default,
        sectionItemCounts: Map<RecyclerAdapterSection, Int> = mutableMapOf()
    ): Int {
        // The width is 0 before the list has been laid out, which is why the span count is
        // computed in the pre-draw listener.
        val gridWidth = gridView.width
        return when (spanCountStrategy) {
            is SpanCountStrategy.PerSection -> mathUtil.leastCommonMultiple(sectionItemCounts.values.toList())
                .coerceAtLeast(1)
            is SpanCountStrategy.ConstantItemCount -> spanCountStrategy.itemCount.coerceAtLeast(1)
            is SpanCountStrategy.MaxItemWidth -> {
                val maxElementWidth =
                    context.resources.getDimensionPixelSize(spanCountStrategy.maxWidthDimenResId).let {
                        // A max width equal to the match_parent dimension is treated as no limit,
                        // and the whole grid width is used as the element width.
                        if (it == context.resources.getDimensionPixelSize(tv.twitch.android.core.resources.R.dimen.match_parent)) {
                            null
                        } else {
                            it
                        }
                    } ?: gridWidth
                // A positive maxItemCount caps the result, for example 4 computed per row with a
                // cap of 3 gives 3; null or 0 leaves it unchanged.
                getItemsPerRowByMaxElementWidthDp(gridWidth, maxElementWidth).let {
                    spanCountStrategy.maxItemCount?.takeIf { itemCount -> itemCount > 0 }?.let { itemCount ->
                        minOf(it, itemCount)
                    } ?: it
                }
            }
        }
    }

    fun hideMoreBelow() {
        AnimationUtil.fadeOut(moreBelow)
    }

    fun setMoreBelowText(text: String) {
        moreBelow?.text = text
    }

    fun setMoreBelowClickListener(onClickListener: () -> Unit) {
        moreBelow?.setOnClickListener { onClickListener() }
    }

    /**
     * Hides only the loading indicator; the no-results and refreshing states stay as they are.
     */
    fun hideProgress() = setLoadingIndicatorVisible(false)

    fun setOnScrollListener(listener: UserScrollListener?) {
        ScrollHelper.attachUserScrollListener(gridView, listener, eventDispatcher)
    }

    /**
     * Posted so it runs after pending layout; offset 0 puts the item's start at the list's start.
     */
    fun postScrollToPositionAtTop(position: Int) {
        contentView.post { layoutManager?.scrollToPositionWithOffset(position, 0) }
    }

    fun refreshLayoutManager() {
        setupLayoutManager()
    }

    /**
     * Animates the scroll, whereas snapToPosition jumps without animation.
     */
    fun scrollToPosition(position: Int) {
        gridView.smoothScrollToPosition(position)
    }

    fun scrollToStart(position: Int, duration: Float? = null) {
        // Snaps the target to the start of the list; a given duration replaces the default speed per pixel.
        val contentSmoothScroller = object : LinearSmoothScroller(context) {
            // Both snap preferences end with the target at the start edge for either orientation.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START

            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                duration?.let { it / displayMetrics.densityDpi } ?: super.calculateSpeedPerPixel(displayMetrics)
        }
        contentSmoothScroller.targetPosition = position
        // Does nothing while no layout manager has been built.
        layoutManager?.startSmoothScroll(contentSmoothScroller)
    }

    fun scrollToTop() {
        scrollToPosition(0)
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        // The adapter is also kept so it can be restored when the list is reattached to the
        // window.
        gridView.adapter = adapter
        this.adapter = adapter
    }

    fun setItemAnimator(itemAnimator: RecyclerView.ItemAnimator?) {
        gridView.itemAnimator = itemAnimator
    }

    fun setSupportsChangeAnimations(supportsChangeAnimation: Boolean) {
        (gridView.itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = supportsChangeAnimation
            gridView.itemAnimator = this
        }
    }

    fun setLimitWidthInLandscapeOrLargeScreen(limit: Boolean) {
        // While limiting, the paddings are updated on every layout change; otherwise the listener is
        // removed and the paddings are updated once.
        limitWidthInLandscapeOrLargeScreen = limit
        if (limitWidthInLandscapeOrLargeScreen) {
            gridView.addOnLayoutChangeListener(largeScreenSizeChangeListener)
        } else {
            gridView.removeOnLayoutChangeListener(largeScreenSizeChangeListener)
            updatePaddings(gridView.width)
        }
    }

    fun enablePullToRefresh() {
        swipeRefreshLayout?.isEnabled = true
    }

    @SuppressLint("ClickableViewAccessibility")
    fun enableSwipeDetector(scrollDurationMultiplier: Float?) {
        // A fling counts as a swipe only if its horizontal speed beats the vertical speed times
        // the multiplier (1 when null), for example 1200 against 500 * 2 = 1000 passes; the
        // direction comes from comparing the end x with the start x, and a fling with no start
        // event is ignored.
        val gestureDetector = GestureDetectorCompat(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    val startEvent = e1 ?: return false
                    if (abs(velocityX) <= abs(velocityY) * (scrollDurationMultiplier ?: 1f)) {
                        return false
                    }
                    pushEvent(if (e2.x > startEvent.x) ListViewEvent.SwipedRight else ListViewEvent.SwipedLeft)
                    return true
                }
            }
        )
        // Replaces any earlier touch listener; when the detector reports the event handled, the
        // list's own touch handling is skipped for that event.
        gridView.setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event) || v.onTouchEvent(event)
        }
    }

    fun setIsHeaderDelegate(isHeaderDelegate: IsHeaderDelegate) {
        // Checked before the adapter's own header test in isHeader.
        this.headerDelegate = isHeaderDelegate
    }

    fun snapToPosition(position: Int) {
        gridView.scrollToPosition(position)
    }

    fun showMoreBelow() {
        AnimationUtil.fadeIn(moreBelow)
    }

    fun enableStickyHeaders() {
        // Each call adds one more decoration.
        gridView.addItemDecoration(StickyHeaderDecoration())
    }

    private fun setNoResultsView(noContentViewDelegate: NoContentViewDelegate) {
        this.noContentViewDelegate = noContentViewDelegate
        // When the layout has no no-results container, the no-content view is kept but never
        // shown.
        noResultsView?.addView(noContentViewDelegate.contentView)
    }

    private fun setupLayoutManager() {
        // Make sure we don't have multiple listeners
        gridView.viewTreeObserver?.removeOnPreDrawListener(viewTreeObserverListener)
        // The recalculation then happens on the next pre-draw, not during this call.
        gridView.viewTreeObserver?.addOnPreDrawListener(viewTreeObserverListener)
    }

    private fun getGridLayoutManager(
        context: Context,
        spanCount: Int,
        orientation: Int,
        reverseLayout: Boolean
    ): GridLayoutManager {
        return if (disablePredictiveAnimations) {
            NpaGridLayoutManager(context, spanCount, orientation, reverseLayout)
        } else {
            GridLayoutManager(context, spanCount, orientation, reverseLayout)
        }
    }

    private fun getItemsPerRowByMaxElementWidthDp(gridWidth: Int, maxElementWidth: Int): Int {
        // Uses the spacing decoration's margin when the current config has one, otherwise the
        // default margin dimension.
        val marginPx = listViewConfig.decoration
            ?.takeIf { it is ListOrGridSpacingItemDecoration }
            ?.let { (it as? ListOrGridSpacingItemDecoration)?.marginPx }
            ?: context.resources.getDimensionPixelSize(tv.twitch.android.core.resources.R.dimen.default_margin)

        return Utility.getElementsPerRow(
            gridWidth.toFloat(),
            marginPx.toFloat(),
            0f,
            maxElementWidth.toFloat()
        )
    }

    /**
     * The header delegate wins when set, then the section adapter's own check, and anything else
     * counts as no header; this reads the adapter currently on the list, which is null while it is
     * detached.
     */
    internal fun isHeader(position: Int): Boolean {
        return headerDelegate?.isHeaderAtIndex(position)
                ?: (gridView.adapter as? TwitchSectionAdapter)?.isHeaderPosition(position)
                ?: false
    }

    private fun addItemDecoration(decorator: RecyclerView.ItemDecoration) {
        gridView.addItemDecoration(decorator)

        if (decorator is ItemTouchHelper) {
            // An ItemTouchHelper must also be attached to the list to receive touches, and is
            // detached before its removal below.
            decorator.attachToRecyclerView(gridView)
        }
    }

    private fun removeItemDecoration(decorator: RecyclerView.ItemDecoration) {
        if (decorator is ItemTouchHelper) {
            decorator.attachToRecyclerView(null)
        }

        gridView.removeItemDecoration(decorator)
    }

    fun setNoResultsVisible(isVisible: Boolean) {
        // The list is hidden only while no-results shows without overlaying, so hiding no-results
        // always makes the list visible.
        gridView?.visibility = if (isVisible && !overlayContentAndNoResultsViews) View.GONE else View.VISIBLE
        noResultsView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setRefreshing(refreshing: Boolean) {
        swipeRefreshLayout?.isRefreshing = refreshing
    }

    fun addImpressionTracker(impressionTrackers: ImpressionTracker) {
        gridView.addOnScrollListener(impressionTrackers)
    }

    fun setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener) {
        // Replaces the default listener, so PullToRefresh events stop and the given listener is
        // called instead.
        swipeRefreshLayout?.setOnRefreshListener(listener)
        swipeRefreshLayout?.isEnabled = true
    }


    /** Controls whether the no-content view may overlay the underlying content [gridView].
     * By default, the content is hidden while the no-content view is visible.
     * When overlaying is allowed, the content stays visible and touches on the
     * no-content view are forwarded to the [gridView].
     */
    fun allowOverlayingNoContentOntoContent(overlayContentAndNoResultsViews: Boolean) {
        this.overlayContentAndNoResultsViews = overlayContentAndNoResultsViews
        if (overlayContentAndNoResultsViews) {
            // Consuming every event keeps the rest of each gesture coming to this view, so it all
            // reaches the list.
            noResultsView?.setOnTouchListener { _, event ->
                gridView.dispatchTouchEvent(event)
                return@setOnTouchListener true
            }
        } else {
            noResultsView?.setOnTouchListener(null)
        }
    }

    override fun onConfigurationChanged() {
        // Recomputes the span count on the next pre-draw after a configuration change.
        setupLayoutManager()
    }

    private fun updatePaddings(width: Int) {
        // Landscape mode or the tablet UI count as a wide screen for the padding limit.
        val hasRegularWidthWideScreen = experience.isLandscapeMode(context) || experience.shouldShowTabletUI(context)
        gridView.updatePaddings(width, limitWidthInLandscapeOrLargeScreen && hasRegularWidthWideScreen)
    }

    private fun showErrorToast() {
        // Shown only by showError when no error config is set.
        toastUtil.showToast(tv.twitch.android.core.strings.R.string.network_error)
    }

    private fun setLoadingIndicatorVisible(isVisible: Boolean) {
        loadingIndicator?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun updateListViewConfig(newConfig: ListViewDelegateConfig) {
        // The old decoration is removed before the swap so it does not remain on the list next to
        // the new one.
        listViewConfig.decoration?.let { removeItemDecoration(it) }
        listViewConfig = newConfig
        setupLayoutManager()
        listViewConfig.decoration?.let { addItemDecoration(it) }
    }

    /**
     * Allows us to modify the visibility and informational text by setting a new ListViewState.
     */
    override fun render(state: ListViewState) {
        // Every state starts from a cleared screen, so Loaded simply leaves the list without
        // indicator, no-results view or refresh spinner.
        hideProgress()
        setNoResultsVisible(false)
        setRefreshing(false)
        when (state) {
            ListViewState.Loading -> showProgress()
            ListViewState.Loaded -> showLoaded()
            ListViewState.Error -> showError()
            ListViewState.Empty -> showEmpty()
        }
    }

    fun updateEmptyStateNoContentConfig(noContentConfig: NoContentConfig) {
        // Only stored; the no-content view picks it up the next time the empty state is shown.
        emptyStateConfig = noContentConfig
    }

    fun updateErrorStateNoContentConfig(errorStateNoContentConfig: NoContentConfig?) {
        // Null makes showError fall back to the network error toast.
        errorStateConfig = errorStateNoContentConfig
    }

    fun showProgress() {
        setLoadingIndicatorVisible(true)
        setNoResultsVisible(false)
    }

    private fun showLoaded() {
        // no-op
    }

    fun showError() {
        setLoadingIndicatorVisible(false)

        // The error config is pushed into the shared no-content view, which showEmpty later
        // switches back to the empty config.
        errorStateConfig?.let {
            noContentViewDelegate?.updateNoContentConfig(it)
            setNoResultsVisible(true)
        } ?: showErrorToast()
    }

    private fun showEmpty() {
        setLoadingIndicatorVisible(false)
        noContentViewDelegate?.updateNoContentConfig(emptyStateConfig)
        setNoResultsVisible(true)
    }

    fun setNoResultsListener(func: (() -> Unit)?) {
        noContentViewDelegate?.setListener(func)
    }

    companion object {
        /**
         * prettify is passed on as disablePredictiveAnimations, and the layout is inflated without
         * a parent.
         */
        fun createDefaultList(context: Context, prettify: Boolean = true): ContentListViewDelegate {
            val inflater = LayoutInflater.from(context)!!
            return createDefaultList(inflater, null, disablePredictiveAnimations = prettify)
        }

        fun createDefaultList(
            inflater: LayoutInflater,
            parentView: ViewGroup?,
            emptyStateConfig: NoContentConfig = NoContentConfig.createDefaultConfig(inflater.context),
            disablePredictiveAnimations: Boolean = true
        ): ContentListViewDelegate {
            val layout = inflater.inflate(R.layout.content_list_fragment, parentView, false) as ViewGroup
            val gridView = layout.findViewById<RecyclerView>(R.id.content_list_fragment_recycler)

            // The default list uses the cards-in-list config and no error config, so errors are
            // shown as a toast.
            val delegate = ListViewDelegateConfig.cardsInListOnly(inflater.context)
            return createInner(
                inflater,
                layout,
                gridView!!,
                delegate,
                emptyStateConfig,
                disablePredictiveAnimations = disablePredictiveAnimations
            )
        }

        @JvmStatic
        @JvmOverloads
        fun createCustom(
            inflater: LayoutInflater,
            parentView: ViewGroup?,
            listViewConfig: ListViewDelegateConfig = ListViewDelegateConfig.cardsInListOrGrid(inflater.context),
            emptyStateConfig: NoContentConfig = NoContentConfig.createDefaultConfig(inflater.context),
            errorStateConfig: NoContentConfig? = null,
            disablePredictiveAnimations: Boolean = true,
            customRecyclerIdConfig: CustomRecyclerIdConfig = CustomRecyclerIdConfig()
        ): ContentListViewDelegate {
            // Inflated without attaching to parentView; the caller adds the content view itself.
            val layout = inflater.inflate(customRecyclerIdConfig.layoutResId, parentView, false) as ViewGroup
            val gridView = layout.findViewById<RecyclerView>(customRecyclerIdConfig.gridViewId)
            return createInner(
                inflater,
                layout,
                gridView!!,
                listViewConfig,
                emptyStateConfig,
                errorStateConfig,
                disablePredictiveAnimations
            )
        }

        private fun createInner(
            inflater: LayoutInflater,
            layout: ViewGroup,
            gridView: RecyclerView,
            listViewConfig: ListViewDelegateConfig,
            emptyStateConfig: NoContentConfig,
            errorStateConfig: NoContentConfig? = null,
            disablePredictiveAnimations: Boolean = true
        ): ContentListViewDelegate {
            val delegate = ContentListViewDelegate(
                context = inflater.context,
                contentView = layout,
                gridView = gridView,
                listViewConfig = listViewConfig,
                emptyStateConfig = emptyStateConfig,
                errorStateConfig = errorStateConfig,
                disablePredictiveAnimations = disablePredictiveAnimations
            )
            // The no-content view is created inside the delegate's no-results container, starting
            // with the empty-state config.
            delegate.setNoResultsView(
                NoContentViewDelegate.create(
                    inflater,
                    delegate.noResultsView,
                    emptyStateConfig
                )
            )
            // Stores the same empty config the constructor already received.
            delegate.updateEmptyStateNoContentConfig(emptyStateConfig)
            return delegate
        }
    }
}
