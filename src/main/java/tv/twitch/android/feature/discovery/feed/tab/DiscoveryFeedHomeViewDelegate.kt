/*
 * Renders the discovery feed home screen: a paged set of feeds with tabs, an optional stories
 * shelf above it, a subfeed tag chip, and a toolbar entry into the following drawer with an
 * optional tooltip. setAdapter wires the pager, its page callback and the tabs, while render
 * applies each State by updating the stories button, shelf, outlines, tag and toolbar in that
 * order. Touch events passed to onMotionEvent let the user drag the shelf shorter, using drag
 * fields captured on ACTION_DOWN and read on later moves and on release. Clicks, page changes,
 * gestures and tooltip dismissals all leave through eventObserver as one merged stream.
 */
package tv.twitch.android.feature.discovery.feed.tab

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.Flowable
import tv.twitch.android.app.core.isTextTruncated
import tv.twitch.android.app.core.reduceHorizontalSwipeSensitivity
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraSmall
import tv.twitch.android.feature.discovery.feed.DiscoveryFeedAvatarPileView
import tv.twitch.android.feature.discovery.feed.R
import tv.twitch.android.feature.discovery.feed.databinding.DiscoveryFeedHomeViewBinding
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfGestureEvent
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.shared.ui.elements.AnimationUtil.onPreDraw
import tv.twitch.android.shared.ui.elements.viewerlanding.FollowingDrawerIngress
import tv.twitch.android.shared.ui.elements.viewerlanding.ViewerLandingAppBarLayout
import tv.twitch.android.shared.viewer.pub.getTabTitleStringRes
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.R as UiKitR
import tv.twitch.android.core.ui.kit.resources.R as ResourcesR

/**
 * The binding defaults to a fresh inflation from context, and its root becomes the delegate's
 * content view.
 */
class DiscoveryFeedHomeViewDelegate(
    context: Context,
    private val viewBinding: DiscoveryFeedHomeViewBinding = DiscoveryFeedHomeViewBinding.inflate(LayoutInflater.from(context)),
) : RxViewDelegate<DiscoveryFeedHomeViewDelegate.State, DiscoveryFeedHomePresenter.Event>(context, viewBinding.root) {

    /**
     * The shelf counts as open only when hasStoriesShelf and isStoriesShelfOpen are both true.
     * subFeedTags must hold at least one tag, because setUpSubfeedTags reads its first element.
     */
    data class State(
        val hasStoriesShelf: Boolean,
        val isStoriesShelfOpen: Boolean,
        val animateStoriesShelf: Boolean,
        val storiesUsers: List<String?>,
        val showToolbar: Boolean,
        val followingDrawerIngress: FollowingDrawerIngress?,
        val isFollowingDrawerIngressRedesignEnabled: Boolean,
        val shouldShowFollowingDrawerTooltip: Boolean,
        val isSubFeedTagsVisible: Boolean,
        val subFeedTags: List<DiscoveryFeedHomePresenter.DiscoveryFeedTag>,
    ) : ViewDelegateState

    /**
     * Drag state for onMotionEvent, reset on every ACTION_DOWN. This flag records whether a move
     * has actually resized the shelf since the touch began.
     */
    private var storiesShelfHeightChanged: Boolean = false
    private var storiesShelfInitialHeight: Int = 0
    private var storiesShelfTouchOverlayInitialY: Float = 0f
    /**
     * Holds the callback registered in setAdapter that forwards page selections as events.
     */
    private var viewPagerCallback: OnPageChangeCallback? = null
    /**
     * Exposes the shelf layout as a ViewDelegateContainer to code in this module.
     */
    internal val storiesShelfContainer: ViewDelegateContainer = viewBinding.storiesShelfContainer.toContainer()

    init {
        // The chip always reports LIVE_FOLLOWS as its feed location, whichever tag text render has
        // shown on it.
        viewBinding.subfeedTag.setOnClickListener {
            pushEvent(DiscoveryFeedHomePresenter.Event.OnTagClicked(feedLocation = FeedLocation.LIVE_FOLLOWS))
        }
        viewBinding.discoveryFeedFollowingIngressText.hideLabelWhenTruncated()
    }

    val appBarView: ViewerLandingAppBarLayout = viewBinding.viewerLandingAppbar

    /**
     * Created on first access, from eventObserver or from setUpToolbar during render. Creating it
     * also attaches the tooltip to its container and gives it fixed text.
     */
    private val followingDrawerTooltipViewDelegate by lazy {
        val viewDelegate = DiscoveryFeedFollowingDrawerTooltipViewDelegate(context)
        setUpTooltip(viewDelegate)
        viewDelegate
    }

    fun setAdapter(adapter: DiscoveryFeedHomePagerAdapter, currentPage: Int) {
        val feedLocationList = adapter.activeFeedLocationList
        viewBinding.mdfPager.adapter = adapter
        // Only the first onPageSelected this callback receives carries true, so the presenter can
        // tell the initial selection apart from later ones.
        viewPagerCallback = object : OnPageChangeCallback() {
            private var initialPageSelection = true
            override fun onPageSelected(position: Int) {
                pushEvent(DiscoveryFeedHomePresenter.Event.OnPageSelected(position, initialPageSelection))
                initialPageSelection = false
            }
        }
        viewBinding.mdfPager.registerOnPageChangeCallback(viewPagerCallback!!)
        // Swiping and tabs are enabled only with more than one feed location. With a single
        // location the pager is locked and the tab row hidden.
        viewBinding.mdfPager.isUserInputEnabled = feedLocationList.shouldEnableSwipe()
        viewBinding.mdfPager.reduceHorizontalSwipeSensitivity()
        viewBinding.tabLayout.isVisible = feedLocationList.shouldEnableSwipe()

        TabLayoutMediator(
            viewBinding.tabLayout,
            viewBinding.mdfPager,
        ) { tab, position ->
            adapter.activeFeedLocationList[position].getTabTitleStringRes()?.let {
                tab.setText(context.getText(it))
            }
        }.attach()

        // Jumps without smooth scrolling, and only when the pager is not already on that page.
        if (viewBinding.mdfPager.currentItem != currentPage) {
            viewBinding.mdfPager.setCurrentItem(currentPage, false)
        }
    }

    override fun render(state: State) {
        updateStoriesButton(state)
        setupStoriesShelf(
            isShelfOpen = state.hasStoriesShelf && state.isStoriesShelfOpen,
            animateShelf = state.animateStoriesShelf,
        )
        setupOutlines(isShelfOpen = state.hasStoriesShelf && state.isStoriesShelfOpen)
        setUpSubfeedTags(state)
        setUpToolbar(
            showToolbar = state.showToolbar,
            ingress = state.followingDrawerIngress,
            isRedesignEnabled = state.isFollowingDrawerIngressRedesignEnabled,
            shouldShowTooltip = state.shouldShowFollowingDrawerTooltip,
        )
    }

    /**
     * Accessing the tooltip here creates it if needed. Its dismiss click is translated into
     * HideFollowingDrawerTooltip and merged with this delegate's own events.
     */
    override fun eventObserver(): Flowable<DiscoveryFeedHomePresenter.Event> {
        val baseObserver = super.eventObserver()
        val tooltipEventObserver = followingDrawerTooltipViewDelegate.eventObserver()
            .map { tooltipEvent ->
                when (tooltipEvent) {
                    is DiscoveryFeedFollowingDrawerTooltipViewDelegate.Event.DismissButtonClicked -> DiscoveryFeedHomePresenter.Event.HideFollowingDrawerTooltip
                }
            }

        return Flowable.merge(baseObserver, tooltipEventObserver)
    }

    /**
     * Worked example with a 300px shelf and a touch down at rawY 800: a move to 700 gives drag 100
     * and height 200, so the shelf shrinks. A move to 500 gives height 0, which pushes the
     * SwipeUpToClose gesture event instead. A move to 850 gives 350, which is at least the start
     * height, so any earlier shrink is undone.
     */
    internal fun onMotionEvent(motionEvent: MotionEvent) {
        when (motionEvent.action) {
            ACTION_DOWN -> {
                val container = viewBinding.storiesShelfContainer
                storiesShelfInitialHeight = container.height
                storiesShelfTouchOverlayInitialY = motionEvent.rawY
                storiesShelfHeightChanged = false
            }
            ACTION_MOVE -> {
                val dragDistanceRaw = storiesShelfTouchOverlayInitialY - motionEvent.rawY
                val newShelfHeight = (storiesShelfInitialHeight - dragDistanceRaw).toInt()
                if (newShelfHeight < storiesShelfInitialHeight) {
                    if (newShelfHeight > 0) {
                        storiesShelfHeightChanged = true
                        viewBinding.storiesShelfContainer.layoutParams.height = newShelfHeight
                        viewBinding.storiesShelfContainer.requestLayout()
                    } else {
                        pushEvent(DiscoveryFeedHomePresenter.Event.StoriesShelfGestureEvent(gestureEvent = DiscoveryFeedStoriesShelfGestureEvent.SwipeUpToClose))
                    }
                } else {
                    if (storiesShelfHeightChanged) {
                        viewBinding.storiesShelfContainer.layoutParams.height = storiesShelfInitialHeight
                        viewBinding.storiesShelfContainer.requestLayout()
                    }
                }
            }
            ACTION_CANCEL, ACTION_UP -> {
                // On release or cancel, the method returns silently only when a resize happened
                // and the height is back at or above the starting height. A shelf left at 200px,
                // or a touch with no resize at all, pushes Event.SwipeUpToClose.
                if (viewBinding.storiesShelfContainer.layoutParams.height >= storiesShelfInitialHeight &&
                    storiesShelfHeightChanged
                ) {
                    return
                }

                pushEvent(DiscoveryFeedHomePresenter.Event.SwipeUpToClose)
            }
        }
    }

    private fun updateStoriesButton(state: State) {
        // The avatar button shows only when a shelf exists but is closed. The click listener is
        // set again on every render.
        val isGone = !(state.hasStoriesShelf && !state.isStoriesShelfOpen)
        viewBinding.storiesButtonXml.apply {
            this.isGone = isGone
            setAvatars(state.storiesUsers, MAX_VISIBLE_USERS)
            setOnClickListener { pushEvent(DiscoveryFeedHomePresenter.Event.OnAvatarPileClicked) }
        }
    }

    private fun setupStoriesShelf(
        isShelfOpen: Boolean,
        animateShelf: Boolean,
    ) {
        // This runs just before the next draw. Resetting the height to WRAP_CONTENT undoes any
        // height left by a drag, and the app bar's top margin switches between the stories dimen
        // and margin_8.
        viewBinding.storiesShelfContainer.onPreDraw {
            viewBinding.storiesShelfContainer.run {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                requestLayout()

                isVisible = isShelfOpen
            }

            viewBinding.viewerLandingAppbar.run {
                val delegateContext = this@DiscoveryFeedHomeViewDelegate.context
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = when (isShelfOpen) {
                        true -> delegateContext.resources.getDimensionPixelOffset(R.dimen.discovery_feed_appbar_margin_with_stories)
                        false -> delegateContext.resources.getDimensionPixelOffset(UiKitR.dimen.margin_8)
                    }
                }
            }
        }
        // The transition is assigned at once, before the deferred block runs, so the visibility
        // change there animates when animateShelf is true. setAnimateParentHierarchy(false) keeps
        // the animation from spreading to parent layouts.
        viewBinding.storiesShelfContainer.layoutTransition = if (animateShelf) LayoutTransition().apply { setAnimateParentHierarchy(false) } else null
    }

    private fun setupOutlines(isShelfOpen: Boolean) {
        viewBinding.mdfPager.configureOutline(isShelfOpen)
        viewBinding.storiesShelfSeparatorHighlightStroke.isVisible = isShelfOpen
        viewBinding.mdfTopDropShadow.configureOutline(isShelfOpen)
        viewBinding.storiesShelfSeparatorHighlightStroke.configureOutline(isShelfOpen)
    }

    /**
     * The outline rectangle extends one radius below the view's bottom, so only the top corners
     * look rounded. With shouldRound false the radius is 0 and the outline is a plain rectangle.
     * clipToOutline makes the view's content follow that shape.
     */
    private fun View.configureOutline(shouldRound: Boolean) {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                val radius = if (shouldRound) {
                    resources.getDimension(UiKitR.dimen.corner_radius_extra_extra_large)
                } else {
                    0f
                }
                outline.setRoundRect(0, 0, v.width, v.height + radius.toInt(), radius)
            }
        }
        clipToOutline = true
    }

    private fun List<FeedLocation>.shouldEnableSwipe() = size > 1

    private fun TextView.hideLabelWhenTruncated() {
        // Visibility is recomputed after each layout change. It is posted so the truncation check
        // runs once the current layout pass has finished.
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            post {
                isVisible = !isTextTruncated()
            }
        }
    }

    /**
     * first() throws on an empty subFeedTags list. Only the first tag's text and selection are
     * shown, however many tags the state holds.
     */
    private fun setUpSubfeedTags(uiState: State) {
        viewBinding.subfeedTag.isVisible = uiState.isSubFeedTagsVisible

        // show the first subfeed tag's text and selection state
        viewBinding.subfeedTag.text = uiState.subFeedTags.first().text.getString(context)

        if (uiState.subFeedTags.first().isSelected) {
            viewBinding.subfeedTag.setSelectedTag()
        } else {
            viewBinding.subfeedTag.setUnselectedTag()
        }
    }

    private fun setUpToolbar(
        showToolbar: Boolean,
        ingress: FollowingDrawerIngress?,
        isRedesignEnabled: Boolean,
        shouldShowTooltip: Boolean,
    ) {
        // Every ingress view and the tooltip are hidden first, so each render starts from the same
        // state. The early return then leaves them all hidden when the toolbar is off or there is
        // no ingress.
        viewBinding.viewerLandingToolbarFollowedChannelsIcon.isVisible = false
        viewBinding.viewerLandingToolbarFollowingIngress.isVisible = false
        followingDrawerTooltipViewDelegate.setVisible(false)

        if (!showToolbar || ingress == null) return

        // The redesign flag picks which view the ingress binds to, and only that view is made
        // visible.
        val target: View = when (isRedesignEnabled) {
            true -> viewBinding.viewerLandingToolbarFollowingIngress
            false -> viewBinding.viewerLandingToolbarFollowedChannelsIcon
        }
        target.isVisible = true

        ingress.bind(target)
        followingDrawerTooltipViewDelegate.setVisible(shouldShowTooltip)
    }

    /**
     * Moves the tooltip's view into followingDrawerTooltipContainer and renders the fixed title
     * and body strings. It is called from the lazy initializer of
     * followingDrawerTooltipViewDelegate.
     */
    internal fun setUpTooltip(viewDelegate: DiscoveryFeedFollowingDrawerTooltipViewDelegate) {
        viewDelegate.removeFromParentAndAddTo(viewBinding.followingDrawerTooltipContainer)
        viewDelegate.render(
            DiscoveryFeedFollowingDrawerTooltipViewDelegate.State(
                StringResource.fromStringId(StringsR.string.firefly_ftue_follow_drawer_tooltip_title),
                StringResource.fromStringId(StringsR.string.firefly_ftue_follow_drawer_tooltip_body),
            ),
        )
    }

    /**
     * A selected tag uses a white background tint with black text.
     */
    private fun TitleExtraSmall.setSelectedTag() {
        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, ResourcesR.color.white))
        setTextColor(ContextCompat.getColor(context, ResourcesR.color.black))
    }

    /**
     * An unselected tag uses the opac_w_3 background tint with white text.
     */
    private fun TitleExtraSmall.setUnselectedTag() {
        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, ResourcesR.color.opac_w_3))
        setTextColor(ContextCompat.getColor(context, ResourcesR.color.white))
    }

    private companion object {
        /**
         * Caps the number of avatars passed to the stories button's avatar pile.
         */
        private const val MAX_VISIBLE_USERS = 4
    }
}
