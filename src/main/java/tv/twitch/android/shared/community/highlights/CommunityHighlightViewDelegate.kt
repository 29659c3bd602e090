/*
 * Renders the community highlights area, which has three parts: a swipeable pager of highlight
 * cards with a fading tab strip, a pill that announces pending highlights, and a container for an
 * expanded highlight. The presenter drives it through render with the Hidden, Visible or Expanded
 * state. In return, it pushes page selections, completed user swipes and pill animation ends back
 * as presenter events. setAdapter gives the pager its items. Until then, handleTabLayoutAnimation
 * treats the pager as having no items and keeps the tabs hidden. shouldForceHideTab is shared
 * between render and the tab fade logic, so the tabs stay hidden while a highlight is expanded.
 */
package tv.twitch.android.shared.community.highlights

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import tv.twitch.android.core.adapters.RecyclerViewAdapterWrapper
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.ui.elements.animation.DepthPageTransformer

/**
 * The layout is inflated with group as its parent for layout params, but it is not attached to
 * group.
 */
class CommunityHighlightViewDelegate(
    context: Context,
    group: ViewGroup,
    private val highlightUtil: CommunityHighlightUtil
) : RxViewDelegate<CommunityHighlightViewDelegate.State, CommunityHighlightPresenter.Event>(
    context,
    LayoutInflater.from(context).inflate(R.layout.community_highlight_layout, group, false)
) {
    /**
     * Visible and Expanded both carry pendingHighlights, so the pill is refreshed in either state.
     * Hidden only hides the root view.
     */
    sealed class State : ViewDelegateState {
        data object Hidden : State()
        data class Visible(val scrollToTop: Boolean, val pendingHighlights: Set<CommunityHighlightViewModel>) : State()
        data class Expanded(val expandedHighlight: CommunityHighlightExpandedViewModel, val pendingHighlights: Set<CommunityHighlightViewModel>) : State()
    }

    private val viewPager: ViewPager2 = findView(R.id.highlights_pager)
    private val tabLayout: TabLayout = findView(R.id.highlight_tab_layout)
    private val pillContainer: LinearLayout = findView(R.id.new_event_pill)
    private val pillText: TextView = findView(R.id.new_event_pill_text)
    private val pillIcon: ImageView = findView(R.id.new_event_pill_icon)
    private val expandedOverlayContainer: FrameLayout = findView(R.id.expanded_container)
    private val pillAnimator = AnimatorInflater.loadAnimator(context, R.animator.new_event_pill)
    /**
     * While true, handleTabLayoutAnimation keeps the tabs at alpha 0 whatever the item count.
     * Expanded sets it and Visible clears it.
     */
    private var shouldForceHideTab = false
    /**
     * Page index when the current drag began, compared on idle to tell a left swipe from a right
     * one; -1 when no drag is in progress.
     */
    private var dragStartPage = -1
    /**
     * Fades the tabs from opaque to invisible. Because of the 3000 ms delay and 250 ms duration,
     * the tabs stay fully shown for 3 s after a page selection and are gone by about 3.25 s.
     */
    private val tabAnimatorOut =
        ObjectAnimator.ofFloat(tabLayout, "alpha", 1f, 0f)
            .apply {
                startDelay = 3000
                duration = 250
            }
    /**
     * Held in a field so that every setAdapter call reuses the same transformer instance.
     */
    private val pageTransformer = DepthPageTransformer()

    init {
        // Registered once for the delegate's lifetime. It separates any page change (OnPageSelect)
        // from a completed user drag (OnPageSwipe).
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    // Only a user drag passes through DRAGGING. A smooth setCurrentItem call, such
                    // as the scroll to top, settles without it, leaves dragStartPage at -1, and so
                    // sends no swipe event.
                    ViewPager2.SCROLL_STATE_DRAGGING -> dragStartPage = viewPager.currentItem
                    // Idle is reached after every settle, so a swipe event is sent only when a
                    // drag ended on a page other than the one it started on.
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        if (dragStartPage != -1 && dragStartPage != viewPager.currentItem) {
                            sendSwipeDirectionEvent()
                        }
                        // Reset on every idle, so a later settle with no new drag cannot compare
                        // against a stale start page.
                        dragStartPage = -1
                    }
                }
            }

            // Fires for both user swipes and programmatic moves, so the presenter hears of every
            // selection. Each selection also restarts the tab fade.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pushEvent(CommunityHighlightPresenter.Event.OnPageSelect(position))
                handleTabLayoutAnimation()
            }
        })
        pillAnimator.setTarget(pillContainer)
    }

    /**
     * Example: with 3 items and no forced hide, the tabs jump to alpha 1 and fade after 3 s. With
     * 1 item, no adapter, or while expanded, they go to alpha 0 at once.
     */
    private fun handleTabLayoutAnimation() {
        // Cancelling first makes the 3 s delay count again from this selection, instead of letting
        // an earlier fade finish mid-view.
        if (tabAnimatorOut.isStarted) {
            tabAnimatorOut.cancel()
        }

        val moreThanOneItem = viewPager.adapter?.let { it.itemCount > 1 } ?: false

        if (moreThanOneItem && !shouldForceHideTab) {
            tabLayout.alpha = 1f
            tabAnimatorOut.start()
        } else {
            tabLayout.alpha = 0f
        }
    }

    /**
     * Clearing listeners before adding one keeps exactly one listener, so PillAnimationComplete is
     * pushed once per animation end rather than once per call. A call made while the animation is
     * already running does not restart it; it only replaces the listener.
     */
    private fun maybeAnimatePill() {
        pillAnimator.apply {
            removeAllListeners()
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        pushEvent(CommunityHighlightPresenter.Event.PillAnimationComplete)
                    }
                }
            )
            if (!isStarted) {
                start()
            }
        }
    }

    /**
     * dragStartPage is still set here because idle clears it only after this call. For example, a
     * drag from page 2 to page 1 gives NavLeft, and from 1 to 2 gives NavRight.
     */
    private fun sendSwipeDirectionEvent() {
        val newItem = viewPager.currentItem
        val interactionType = if (dragStartPage > newItem) CommunityHighlightTracker.InteractionType.NavLeft else CommunityHighlightTracker.InteractionType.NavRight
        pushEvent(CommunityHighlightPresenter.Event.OnPageSwipe(interactionType, newItem))
    }

    /**
     * With exactly one pending highlight, the pill shows that highlight's own text and icon. With
     * more, it shows a plural count and the plus icon; for example, 3 selects the new_events
     * quantity for 3 with 3 as the format argument. With none, the pill is removed and no
     * animation runs.
     */
    private fun updateNewEventPill(pendingHighlightViewModels: Set<CommunityHighlightViewModel>) {
        val setSize = pendingHighlightViewModels.size
        when {
            setSize == 1 -> {
                pillContainer.visibility = View.VISIBLE
                val viewModel = pendingHighlightViewModels.first()
                val type = viewModel.eventType
                // A Default pill falls back to CommunityHighlightUtil for the event type, while a
                // Custom pill supplies its own text and drawable id.
                when (val pill = viewModel.pillViewModel) {
                    is CommunityHighlightPillViewModel.Default -> {
                        pillText.text = highlightUtil.getDefaultTextByType(type)
                        pillIcon.setImageResource(highlightUtil.getDefaultIconByType(type))
                    }
                    is CommunityHighlightPillViewModel.Custom -> {
                        pillText.text = pill.text
                        pillIcon.setImageResource(pill.resId)
                    }
                }

                maybeAnimatePill()
            }
            setSize > 1 -> {
                pillContainer.visibility = View.VISIBLE
                pillText.text = context.resources.getQuantityString(StringsR.plurals.new_events, setSize, setSize)
                pillIcon.setImageResource(ResourcesR.drawable.ic_plus)

                maybeAnimatePill()
            }
            else -> pillContainer.visibility = View.GONE
        }
    }

    /**
     * The mediator creates one tab per adapter item and keeps tab selection in step with the
     * pager. The empty configure lambda leaves the tabs without text or icons.
     */
    fun setAdapter(adapterWrapper: RecyclerViewAdapterWrapper) {
        viewPager.adapter = adapterWrapper.adapter
        viewPager.setPageTransformer(pageTransformer)
        TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()
    }

    /**
     * Converts the enum into a LayoutParams height constant: WRAP_CONTENT for WRAP_CONTENT and
     * MATCH_PARENT for FILL_CHAT.
     */
    private fun getExpandedContainerHeight(height: CommunityHighlightExpandedContainerHeight): Int {
        return when (height) {
            CommunityHighlightExpandedContainerHeight.WRAP_CONTENT -> FrameLayout.LayoutParams.WRAP_CONTENT
            CommunityHighlightExpandedContainerHeight.FILL_CHAT -> FrameLayout.LayoutParams.MATCH_PARENT
        }
    }

    override fun render(state: State) {
        when (state) {
            is State.Hidden -> {
                // Nothing else is reset here. When the next Visible state arrives, it restores
                // input, the overlay, the pager size and the pill.
                contentView.visibility = View.GONE
            }

            is State.Visible -> {
                shouldForceHideTab = false
                viewPager.isUserInputEnabled = true
                contentView.visibility = View.VISIBLE
                expandedOverlayContainer.visibility = View.GONE
                // Replaces the pager's params with match-parent width and wrap-content height,
                // which undoes any height set by a Below expansion.
                viewPager.layoutParams = RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                if (state.scrollToTop) {
                    viewPager.setCurrentItem(0, true)
                }
                updateNewEventPill(state.pendingHighlights)
            }

            is State.Expanded -> {
                val placement = state.expandedHighlight.placement
                when {
                    // Overlay clears the container, moves the expanded view into it and sizes it.
                    // Below resizes the pager itself. Any other placement changes no layout and
                    // only locks the pager, hides the tabs and refreshes the pill.
                    placement == CommunityHighlightExpandedPlacement.Overlay -> {
                        expandedOverlayContainer.visibility = View.VISIBLE
                        expandedOverlayContainer.removeAllViews()
                        state.expandedHighlight.expandedViewDelegate.removeFromParentAndAddToContainer(expandedOverlayContainer)
                        expandedOverlayContainer.layoutParams.height = getExpandedContainerHeight(state.expandedHighlight.height)
                    }
                    placement == CommunityHighlightExpandedPlacement.Below -> {
                        viewPager.layoutParams.height = getExpandedContainerHeight(state.expandedHighlight.height)
                    }
                }
                // Swiping is disabled so the expanded card stays in place. shouldForceHideTab is
                // set before handleTabLayoutAnimation runs, so that call drops the tabs straight
                // to alpha 0.
                viewPager.isUserInputEnabled = false
                shouldForceHideTab = true
                handleTabLayoutAnimation()
                updateNewEventPill(state.pendingHighlights)
            }
        }
    }

    companion object {
    }
}
