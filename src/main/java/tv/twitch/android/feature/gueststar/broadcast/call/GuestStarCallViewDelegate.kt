/*
 * Builds and arranges the broadcaster's guest call screen. It inflates the screen and creates
 * seven participant frames inside the camera preview area. It exposes the host, user, guest and
 * screenshare slots as view delegate containers for other code to fill. render reads a State,
 * toggles the debug panel and reconnecting screen, then setupParticipants applies orientation
 * constraints, shows the first N frames, applies a per-count arrangement and sizes each frame.
 * configureForLayout repeats the orientation and sizing pass and also moves the preview contents
 * between a scrolling and a static parent, while button clicks and taps on the scroll view leave
 * as events.
 */
package tv.twitch.android.feature.gueststar.broadcast.call

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import tv.twitch.android.app.core.passThroughClicksOnTouch
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.gueststar.R
import tv.twitch.android.feature.gueststar.broadcast.call.GuestStarCallPresenter.UpdateEvent
import tv.twitch.android.feature.gueststar.broadcast.overlay.GuestStarCallOverlayPresenter
import tv.twitch.android.feature.gueststar.broadcast.overlay.GuestStarCallOverlayViewDelegate
import tv.twitch.android.feature.gueststar.databinding.GuestCallOverlayLayoutBinding
import tv.twitch.android.feature.gueststar.databinding.GuestCallScreenBinding
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class GuestStarCallViewDelegate(
    context: Context,
    private val transitionHelper: TransitionHelper,
    private val viewBinding: GuestCallScreenBinding = GuestCallScreenBinding.inflate(LayoutInflater.from(context))
) : RxViewDelegate<GuestStarCallViewDelegate.State, UpdateEvent.View>(viewBinding.root) {

    /**
     * Order matters: index 0 is the host frame, 1 the user frame and 2 through 6 the guest frames,
     * which getParticipantContainer and the visibility loop in setupParticipants both rely on.
     */
    private val participantViewContainerIds = listOf(
        R.id.host_view,
        R.id.user_view,
        R.id.guest_view_1,
        R.id.guest_view_2,
        R.id.guest_view_3,
        R.id.guest_view_4,
        R.id.guest_view_5
    )
    private val allParticipantViewContainers: List<ViewGroup>
    private val screenshareViewContainer: ViewGroup
    /**
     * Entry i holds the arrangement for i + 2 visible participants, so counts 2 through 7 map to
     * indices 0 through 5; the three lists below follow the same rule.
     */
    private val portraitPreviewConstraints = listOf(
        R.layout.guest_call_layout_portrait_2,
        R.layout.guest_call_layout_portrait_3,
        R.layout.guest_call_layout_portrait_4,
        R.layout.guest_call_layout_portrait_5,
        R.layout.guest_call_layout_portrait_6,
        R.layout.guest_call_layout_portrait_7
    )
    private val portraitPreviewConstraintsWithScreenshare = listOf(
        R.layout.guest_call_layout_portrait_2_screenshare,
        R.layout.guest_call_layout_portrait_3_screenshare,
        R.layout.guest_call_layout_portrait_4_screenshare,
        R.layout.guest_call_layout_portrait_5_screenshare,
        R.layout.guest_call_layout_portrait_6_screenshare,
        R.layout.guest_call_layout_portrait_7_screenshare
    )
    private val landscapePreviewConstraints = listOf(
        R.layout.guest_call_layout_landscape_2,
        R.layout.guest_call_layout_landscape_3,
        R.layout.guest_call_layout_landscape_4,
        R.layout.guest_call_layout_landscape_5,
        R.layout.guest_call_layout_landscape_6,
        R.layout.guest_call_layout_landscape_7
    )
    private val landscapePreviewConstraintsWithScreenshare = listOf(
        R.layout.guest_call_layout_landscape_2_screenshare,
        R.layout.guest_call_layout_landscape_3_screenshare,
        R.layout.guest_call_layout_landscape_4_screenshare,
        R.layout.guest_call_layout_landscape_5_screenshare,
        R.layout.guest_call_layout_landscape_6_screenshare,
        R.layout.guest_call_layout_landscape_7_screenshare
    )

    val guestStarCallOverlayViewDelegate: GuestStarCallOverlayViewDelegate
    val hostContainer: ViewDelegateContainer
    val userContainer: ViewDelegateContainer
    val screenshareContainer: ViewDelegateContainer

    init {
        // One frame per id, each starting with 0 by 0 constraint params so the ConstraintSets
        // applied later decide its size and position, then moved into the preview contents view.
        allParticipantViewContainers = (0..6).map { index ->
            FrameLayout(context).apply {
                id = participantViewContainerIds[index]
                layoutParams = ConstraintLayout.LayoutParams(0, 0)
                removeFromParentAndAddTo(viewBinding.guestCallScreenMain.cameraPreviewContainerContents)
            }
        }
        screenshareViewContainer = viewBinding.guestCallScreenMain.hostScreenshareContainerContent
        // The overlay binds to the same root view as the call screen rather than inflating its own
        // layout.
        val overlayViewBinding = GuestCallOverlayLayoutBinding.bind(contentView)
        guestStarCallOverlayViewDelegate = GuestStarCallOverlayViewDelegate(overlayViewBinding, transitionHelper)

        hostContainer = allParticipantViewContainers[0].toContainer()
        userContainer = allParticipantViewContainers[1].toContainer()
        screenshareContainer = screenshareViewContainer.toContainer()

        viewBinding.addFakeGuestButton.setOnClickListener {
            pushEvent(UpdateEvent.View.AddFakeGuest)
        }
        viewBinding.removeFakeGuestButton.setOnClickListener {
            pushEvent(UpdateEvent.View.RemoveFakeGuest)
        }
        // Taps on the preview scroll view are forwarded to the overlay delegate as a visibility
        // toggle event.
        viewBinding.guestCallScreenMain.cameraPreviewContainerScrollview
            .passThroughClicksOnTouch {
                guestStarCallOverlayViewDelegate
                    .pushEvent(GuestStarCallOverlayPresenter.Event.View.ToggleOverlayVisibility)
            }
    }

    override fun render(state: State) {
        setupDebugOptions(state.debugOptions.isDebugOptionsAvailable)

        viewBinding.reconnectingScreen.visibility =
            if (state.showReconnectingScreen) View.VISIBLE else View.GONE

        // The count adds 2 for the host and user frames. For example, 1 other participant and 2
        // fake guests show 5 frames and pick arrangement index 3; totals outside 2 through 7 make
        // getPreviewConstraints throw.
        setupParticipants(
            isPortraitMode = state.isPortraitMode,
            isScreenshareDisplayed = state.isScreenshareDisplayed,
            numParticipants = state.numOtherParticipants + state.debugOptions.numFakeGuests + 2
        )
    }

    private fun getContainerLayoutParams(
        params: ConstraintLayout.LayoutParams,
        isPortraitMode: Boolean,
        isScreenshareDisplayed: Boolean
    ) : ConstraintLayout.LayoutParams {
        // Width is split among the columns after removing both screen margins and the gaps between
        // columns. For example, portrait with a 1080 px screen, 16 px margins and an 8 px item
        // margin gives (1080 - 32 - 8) / 2 = 520 px. Landscape uses the fixed landscape container
        // width in one column.
        val numColumns = if (isPortraitMode) 2 else 1
        val containerWidth = if (isScreenshareDisplayed) {
            (getScreenWidthPx(context).takeIf { isPortraitMode } ?: context.resources
                .getDimensionPixelSize(R.dimen.guest_star_participant_container_width_land))
                .minus(getScreenMarginPx(context) * 2)
                .minus((numColumns - 1) * getItemMarginPx(context))
                .div(numColumns)
        } else {
            // Without screenshare, the width is left to the cloned arrangement's constraints.
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        }

        // Mutates and returns the same params object the caller passed in, so the caller must
        // reassign it to the view for the change to take effect.
        return params.apply {
            width = containerWidth
        }
    }

    private fun getItemMarginPx(context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.guest_star_participant_item_margin)
    }

    private fun getPreviewConstraints(
        isPortraitMode: Boolean,
        isScreenshareDisplayed: Boolean,
        numParticipants: Int
    ): Int {
        // Counts below 2 or above 7 give an index outside the lists and throw
        // IndexOutOfBoundsException.
        val index = numParticipants - 2
        return if (isPortraitMode) {
            if (isScreenshareDisplayed) {
                portraitPreviewConstraintsWithScreenshare
            } else {
                portraitPreviewConstraints
            }
        } else {
            if (isScreenshareDisplayed) {
                landscapePreviewConstraintsWithScreenshare
            } else {
                landscapePreviewConstraints
            }
        }[index]
    }

    fun configureForLayout(isPortraitMode: Boolean, isScreenshareDisplayed: Boolean) {
        // Animates the change, then applies the root constraints for the orientation before
        // re-parenting and resizing the preview frames.
        transitionHelper.beginDelayedTransition(viewBinding.guestCallScreenMain.root)

        ConstraintSet().apply {
            clone(context, getRootConstraints(isPortraitMode))
            applyTo(viewBinding.guestCallScreenMain.root)
        }

        // With screenshare the frames go into the scrolling container; otherwise they go into the
        // static one, and the contents view is removed from its old parent first.
        val previewContainer = when (isScreenshareDisplayed) {
            true -> viewBinding.guestCallScreenMain.cameraPreviewContainerScrollview
            false -> viewBinding.guestCallScreenMain.cameraPreviewContainerStatic
        }
        viewBinding.guestCallScreenMain.cameraPreviewContainerContents.removeFromParentAndAddTo(
            previewContainer
        )

        // Widths depend on both orientation and screenshare, so every frame is resized, including
        // hidden ones.
        allParticipantViewContainers.forEach { participantViewContainer ->
            participantViewContainer.apply {
                layoutParams = getContainerLayoutParams(
                    layoutParams as ConstraintLayout.LayoutParams,
                    isPortraitMode,
                    isScreenshareDisplayed
                )
            }
        }

        viewBinding.guestCallScreenMain.hostScreenshareContainer.visibility =
            if (isScreenshareDisplayed) View.VISIBLE else View.GONE
    }

    /**
     * Only the constraints are cloned from these layout resources; the views themselves are not
     * inflated.
     */
    private fun getRootConstraints(isPortraitMode: Boolean): Int {
        return when (isPortraitMode) {
            true -> R.layout.guest_call_screen_port
            false -> R.layout.guest_call_screen_land
        }
    }

    private fun getScreenMarginPx(context: Context): Int {
        return context.resources.getDimensionPixelSize(
            R.dimen.guest_star_participant_screen_margin
        )
    }

    private fun getScreenWidthPx(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * Guest index 0 maps to frame 2, so valid guest indexes are 0 through 4. Each call wraps the
     * frame in a new container.
     */
    fun getParticipantContainer(index: Int): ViewDelegateContainer {
        return allParticipantViewContainers[index + 2].toContainer()
    }

    private fun setupDebugOptions(isDebugOptionsAvailable: Boolean) {
        viewBinding.guestStarCallDebugOptions.visibilityForBoolean(isDebugOptionsAvailable)
    }

    private fun setupParticipants(
        isPortraitMode: Boolean,
        isScreenshareDisplayed: Boolean,
        numParticipants: Int
    ) {
        // Setup top-level constraints
        transitionHelper.beginDelayedTransition(viewBinding.guestCallScreenMain.root)
        // Root constraints come first so the preview contents view is placed before its children
        // are arranged inside it.
        ConstraintSet().apply {
            clone(context, getRootConstraints(isPortraitMode))
            applyTo(viewBinding.guestCallScreenMain.root)
        }

        // Show and hide participant containers
        allParticipantViewContainers.forEachIndexed { index, view ->
            view.visibility = if (index < numParticipants) View.VISIBLE else View.GONE
        }

        // Setup participant container arrangement constraints
        ConstraintSet().apply {
            // The arrangement resource is picked by orientation, screenshare state and total frame
            // count.
            clone(
                context,
                getPreviewConstraints(
                    isPortraitMode = isPortraitMode,
                    isScreenshareDisplayed = isScreenshareDisplayed,
                    numParticipants = numParticipants
                )
            )
            applyTo(viewBinding.guestCallScreenMain.cameraPreviewContainerContents)
        }

        // Setup each container constraints
        allParticipantViewContainers.forEach { participantViewContainer ->
            participantViewContainer.apply {
                // Runs after the arrangement's applyTo because ConstraintSet rewrites each child's
                // layout params, including width; this pass reinstates the computed screenshare
                // width.
                layoutParams = getContainerLayoutParams(
                    layoutParams as ConstraintLayout.LayoutParams,
                    isPortraitMode,
                    isScreenshareDisplayed
                )
            }
        }

        // The screenshare area is shown only while a screenshare is displayed, matching the frame
        // widths chosen above.
        viewBinding.guestCallScreenMain.hostScreenshareContainer.visibility =
            if (isScreenshareDisplayed) View.VISIBLE else View.GONE
    }

    /**
     * numOtherParticipants excludes the host and user; render adds those two and any fake guests
     * to get the frame count.
     */
    data class State(
        val isPortraitMode: Boolean,
        val showReconnectingScreen: Boolean,
        val debugOptions: GuestStarCallPresenter.DebugOptions,
        val numOtherParticipants: Int,
        val isScreenshareDisplayed: Boolean
    ) : ViewDelegateState
}
