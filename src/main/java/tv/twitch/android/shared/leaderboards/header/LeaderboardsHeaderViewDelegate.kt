/*
 * Shows a horizontally paged leaderboard header and turns presenter state into visibility, page
 * position and animation. render decides whether the header, its container and that container's
 * parent are shown, fills the adapter through the adapter binder, scrolls to the selected
 * leaderboard's page, and starts the slide-in animation in landscape. A start-gravity snap helper
 * reports settled pages to a listener that pushes HeaderSwiped events. eventObserver merges this
 * delegate's own events with animator completions and the adapter binder's events.
 */
package tv.twitch.android.shared.leaderboards.header

import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

import io.reactivex.Flowable

import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.leaderboard.LeaderboardType
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.shared.leaderboards.databinding.LeaderboardsHeaderPagerViewBinding
import tv.twitch.android.shared.leaderboards.repository.LeaderboardsDataState

class LeaderboardsHeaderViewDelegate(
    private val container: ViewGroup,
    private val adapterBinder: LeaderboardsHeaderAdapterBinder,
    private val viewBinding: LeaderboardsHeaderPagerViewBinding = LeaderboardsHeaderPagerViewBinding.inflate(
        LayoutInflater.from(container.context),
        null,
        false
    ),
    private val experience: Experience = Experience.getInstance()
) : RxViewDelegate<LeaderboardsHeaderPresenter.State, LeaderboardsHeaderViewDelegate.Event>(viewBinding.root) {

    /**
     * Drives the pager's animation; render cancels it in portrait, and hiding the header cancels
     * it too.
     */
    private val headerAnimator = LeaderboardsHeaderAnimator(viewBinding.leaderboardsHeaderPager)

    /**
     * Visibility is applied at three levels so no empty space remains when hidden; showing leaves
     * the animator alone because render decides separately whether to start it.
     */
    private fun setLeaderboardVisibilityForBoolean(shouldShowLeaderboard: Boolean) {
        container.visibilityForBoolean(shouldShowLeaderboard)
        contentView.visibilityForBoolean(shouldShowLeaderboard)
        (container.parent as? ViewGroup)?.let { parentContainer ->
            parentContainer.visibilityForBoolean(shouldShowLeaderboard)
        }
        if (!shouldShowLeaderboard) {
            headerAnimator.cancelOngoingAnimation()
        }
    }

    private val positionChangeListener = object : GravitySnapHelper.SnapListener {
        // Starts null and is seeded once by render, so the first snap is compared against the
        // rendered page. Example: rendered on page 0, user snaps to 2, giving HeaderSwiped(0, 2);
        // a repeated snap on 2 pushes nothing.
        var previousPosition: Int? = null

        override fun onSnap(position: Int) {
            previousPosition?.takeIf {
                it != position
            }?.let {
                pushEvent(Event.HeaderSwiped(it, position))
            }
            previousPosition = position
        }
    }

    // In landscape, touching the pager stops the header animation and releasing it schedules the animation out.
    private val onItemTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (experience.isLandscapeMode(context)) {
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        headerAnimator.cancelOngoingAnimation()
                    }
                    MotionEvent.ACTION_UP -> {
                        headerAnimator.startDelayedHeaderAnimationOut()
                    }
                }
            }
            // SimpleOnItemTouchListener returns false here, so the pager still gets the gesture
            // and scrolls; this listener only observes touches.
            return super.onInterceptTouchEvent(rv, e)
        }
    }

    private fun setUpAdapter() {
        viewBinding.leaderboardsHeaderPager.adapter = adapterBinder.adapterWrapper.adapter
        viewBinding.leaderboardsHeaderPager.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, /* reverseLayout = */false)
        viewBinding.leaderboardsHeaderPager.addOnItemTouchListener(onItemTouchListener)

        // Aligns each settled page to the start edge and calls onSnap with its adapter position.
        GravitySnapHelper(Gravity.START, positionChangeListener).attachToRecyclerView(viewBinding.leaderboardsHeaderPager)
    }

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below both listeners; placed earlier, it would attach them before they are assigned.
     */
    init {
        setUpAdapter()
    }

    /**
     * Any emission from the animator becomes AnimationFinished, whatever value it carries.
     */
    override fun eventObserver(): Flowable<Event> {
        return Flowable.merge(
            super.eventObserver(),
            headerAnimator.eventObserver().map { Event.AnimationFinished },
            adapterBinder.eventObserver()
        )
    }

    override fun render(state: LeaderboardsHeaderPresenter.State) {
        if (state is LeaderboardsHeaderPresenter.State.Disabled) {
            setLeaderboardVisibilityForBoolean(false)
        } else if (state is LeaderboardsHeaderPresenter.State.Enabled) {
            // A visible state can still be hidden by the header configuration.
            val shouldShowLeaderboard = state.isVisible
                && !state.leaderboardHeaderConfiguration.shouldHideLeaderboardsHeader
            setLeaderboardVisibilityForBoolean(shouldShowLeaderboard)
            if (shouldShowLeaderboard) {
                adapterBinder.setLeaderboardHeaderItems(state)
                // Uses the page of the selected type only when data is loaded and leaderboards are
                // enabled, otherwise 0. Example: enabled types [A, B] with type B gives page 1.
                val initialPageIndex =
                    (state.dataState as? LeaderboardsDataState.Loaded)?.takeIf {
                        it.leaderboardsSettings.isLeaderboardEnabled
                    }?.let {
                        it.enabledLeaderboardTypes.indexOf(state.type)
                    } ?: 0
                viewBinding.leaderboardsHeaderPager.scrollToPosition(initialPageIndex)

                // Seeded only on the first shown render, so later renders do not overwrite the
                // last snapped position.
                if (positionChangeListener.previousPosition == null) {
                    positionChangeListener.previousPosition = initialPageIndex
                }
            }

            // Portrait always cancels the animation, even while shown; in landscape, the
            // isAnimating check keeps repeated renders from restarting an animation already
            // running.
            if (state.isPortrait) {
                headerAnimator.cancelOngoingAnimation()
            } else if (shouldShowLeaderboard && !headerAnimator.isAnimating()) {
                headerAnimator.startHeaderAnimationIn()
            }
        }
    }

    sealed class Event : ViewDelegateEvent {
        data class SubscribeButtonClicked(
            val subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata
        ) : Event()

        object AvatarClicked : Event()
        data class RankingsClicked(val type: LeaderboardType) : Event()
        data class HeaderSwiped(val previousPosition: Int, val currentPosition: Int) : Event()
        object AnimationFinished : Event()
        object FollowButtonClicked : Event()
        data class ContributionSuggestionClicked(
            val type: LeaderboardType,
            val suggestionText: StringResource
        ) : Event()
    }
}
