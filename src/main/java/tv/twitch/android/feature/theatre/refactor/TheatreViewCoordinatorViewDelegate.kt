/*
 * Lays out the theatre screen inside one ConstraintLayout root: the player pane, chat, metadata,
 * overlays and ad containers, and maps each TheatreViewState onto that layout. Construction
 * attaches child view delegates to containers from the binding, clones portrait and landscape
 * constraint sets from two layout resources, and applies the set for the starting orientation.
 * Each render settles animation and accessibility, swaps the base set only when orientation flips,
 * opens a transition, then runs exactly one of the picture-in-picture, minimized or regular
 * branches. Those branches edit the live constraints by cloning the root, changing a few values
 * and reapplying, so each edit builds on the one before it. Outgoing events are the base event
 * stream merged with mapped player gestures.
 */
package tv.twitch.android.feature.theatre.refactor

import android.animation.LayoutTransition
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.ViewCompat

import io.reactivex.Flowable
import io.reactivex.Maybe

import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.feature.pbyp.vd.SingleFramePbypViewDelegate
import tv.twitch.android.feature.theatre.R
import tv.twitch.android.feature.theatre.common.MiniPlayerSize
import tv.twitch.android.feature.theatre.databinding.TheatreCoordinatorBinding
import tv.twitch.android.feature.theatre.metadata.AdMetadataViewDelegate
import tv.twitch.android.feature.theatre.metadata.MetadataCoordinatorViewDelegate
import tv.twitch.android.feature.theatre.refactor.TheatreViewCoordinatorPresenter.Event
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.hasVideoPlayer
import tv.twitch.android.provider.experiments.helpers.ApplicationAnimationsExperiment
import tv.twitch.android.provider.experiments.helpers.DeterministicLoadingExperiment
import tv.twitch.android.provider.experiments.helpers.OneChatExperiment
import tv.twitch.android.shared.chromecast.ChromecastHelper
import tv.twitch.android.shared.display.ads.routers.StreamDisplayAdsResponseRouter
import tv.twitch.android.shared.messageinput.pub.R as MessageInputR
import tv.twitch.android.shared.player.overlay.RxPlayerOverlayViewDelegate
import tv.twitch.android.shared.player.overlay.databinding.PlayerControlOverlayBinding
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.theatre.data.pub.model.TheatreOverlayViewModel
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.shared.ui.elements.util.TransitionHelper.IgnoredView
import tv.twitch.android.shared.ui.gestures.RxTouchEvent
import tv.twitch.android.shared.ui.loader.toPlaceholderContainer

/**
 * miniPlayerSize has a default but comes before required parameters, so a caller that passes
 * arguments by position must supply it, while one that uses named arguments can omit it and get a
 * size built from the root context at a 16:9 pixel ratio.
 */
class TheatreViewCoordinatorViewDelegate(
    private val binding: TheatreCoordinatorBinding,
    private val androidVersion: AndroidVersion,
    private val experience: Experience,
    private val miniPlayerSize: MiniPlayerSize = MiniPlayerSize.create(
        binding.root.context,
        PIXEL_16_9_RATIO
    ),
    private val oneChatExperiment: OneChatExperiment,
    private val transitionHelper: TransitionHelper,
    private val animationsExperiment: ApplicationAnimationsExperiment,
    private val deterministicLoadingExperiment: DeterministicLoadingExperiment,
    private val keyboardUtil: InputMethodManagerWrapper,
    private val chromecastHelper: ChromecastHelper,
) : RxViewDelegate<TheatreViewState, TheatreViewCoordinatorPresenter.Event.View>(binding.root) {
    /**
     * The player delegate is created straight into the player pane. Its user events are the source
     * that playerGesturesMapped turns into view events.
     */
    val playerViewDelegate: DefaultPlayerViewDelegate =
        DefaultPlayerViewDelegate.createAndAddToContainer(
            context,
            binding.playerPane,
            transitionHelper
        )
    /**
     * With the placeholder experiment on, the chat container is turned into a placeholder
     * container that uses the live chat placeholder layout. With it off, it stays a plain
     * container.
     */
    val chatViewContainer: ViewDelegateContainer =
        ViewDelegateContainer(binding.chatViewContainer).also {
            if (deterministicLoadingExperiment.isPlaceholderEnabled) {
                it.toPlaceholderContainer(R.layout.live_chat_placeholder, true)
            }
        }
    val chatOverlayContainer: ViewDelegateContainer =
        ViewDelegateContainer(binding.chatOverlayContainer)
    val widgetContainer: FrameLayout = binding.widgetContainer
    val privateCalloutsLandscapeContainer: FrameLayout = binding.privateCalloutsContainer
    /**
     * The placeholder layout is passed only when the experiment is on. Landscape guest star
     * metadata gets its own container below the player.
     */
    val metadataViewDelegate: MetadataCoordinatorViewDelegate = MetadataCoordinatorViewDelegate
        .createAndAddToContainer(
            context = context,
            rootContainer = binding.metadataContainer,
            landscapeGuestStarMetadataContainer = binding.metadataBelowPlayerContainer.toContainer(),
            placeholderID = if (deterministicLoadingExperiment.isPlaceholderEnabled) R.layout.player_metadata_placeholder else 0
        )
    /**
     * The overlay is inflated with no parent and then moved into the player overlay container, so
     * it sits inside the pane that render shows or hides.
     */
    val playerOverlayViewDelegate: RxPlayerOverlayViewDelegate = RxPlayerOverlayViewDelegate(
        viewBinding = PlayerControlOverlayBinding.inflate(LayoutInflater.from(context)),
        transitionHelper = transitionHelper,
        chromecastHelper = chromecastHelper
    ).also { it.removeFromParentAndAddTo(binding.playerOverlayContainer) }
    /**
     * An elevation of Float.MAX_VALUE draws the bottom sheet content above any sibling in the root
     * that has a lower elevation.
     */
    val bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate = BottomSheetBehaviorViewDelegate.create(binding.root)
        .also { delegate -> delegate.contentView.elevation = Float.MAX_VALUE }
    val adMetadataViewDelegate: AdMetadataViewDelegate =
        AdMetadataViewDelegate.create(context, binding.adsMetadataContainer)
    val audioAdsOverlayContainer: ViewDelegateContainer =
        ViewDelegateContainer(binding.audioAdsContainer)
    val sponsoredStreamContainer =
        ViewDelegateContainer(binding.sponsoredStreamContainer)
    val channelSkinsContainer = ViewDelegateContainer(binding.channelskinsContainer)
    val debugStatsContainer = ViewDelegateContainer(binding.playerDebugStatsContainer)
    val errorContainer = ViewDelegateContainer(binding.theatreErrorContainer)
    val pbypViewDelegate: SingleFramePbypViewDelegate =
        SingleFramePbypViewDelegate(binding.pbypPlayerContainer, transitionHelper)
    val theatreOverlaySubscribeButtonContainer =
        ViewDelegateContainer(binding.theatreOverlaySubscribeButtonContainer)
    val streamDisplayAdsComponents: StreamDisplayAdsResponseRouter.StreamDisplayAdsComponents =
        StreamDisplayAdsResponseRouter.StreamDisplayAdsComponents(
            streamDisplayAdsContainer = binding.streamDisplayAdsContainer,
            streamDisplayAdDSAContainer = binding.streamDisplayAdsDsaContainer
        )
    val appInstallContainer: FrameLayout = binding.adAppInstallContainer
    val adPausedOverlayContainer: ViewDelegateContainer =
        ViewDelegateContainer(binding.adPausedOverlayContainer)
    val celebrationsOverlayContainer: ViewDelegateContainer =
        ViewDelegateContainer(binding.celebrationsOverlayContainer)
    val oneChatOverlayContainer: ViewDelegateContainer =
        ViewDelegateContainer(binding.oneChatOverlayContainer)
    private val oneChatMessageInputContainer: ViewDelegateContainer =
        ViewDelegateContainer(binding.oneChatMessageInputViewContainer)
    val oneChatSnackbarContainer: ViewDelegateContainer =
        ViewDelegateContainer(binding.chatModeSnackbar)
    val turboUpsellContainer: ViewDelegateContainer =
        ViewDelegateContainer(binding.turboUpsellContainer)

    /**
     * Property initializers run in declaration order and before the init block, so both sets exist
     * by the time init applies one. Each set is cloned once, from the layout resource, and reused
     * for every rotation.
     */
    private val portraitConstraintSet: ConstraintSet = ConstraintSet()
        .apply {
            clone(
                this@TheatreViewCoordinatorViewDelegate.context,
                R.layout.theatre_coordinator
            )
            applyIgnoredVisibilityViews(this)
        }
    /**
     * This set is cloned from the landscape layout and given the same visibility exclusions as the
     * portrait set.
     */
    private val landscapeConstraintSet: ConstraintSet = ConstraintSet()
        .apply {
            clone(
                this@TheatreViewCoordinatorViewDelegate.context,
                R.layout.theatre_coordinator_land
            )
            applyIgnoredVisibilityViews(this)
        }
    /**
     * Attached to the player background in init. Its player details flag is updated only while
     * touch exploration is on.
     */
    private val playerAccessibilityDelegate: PlayerClickAccessibilityDelegate =
        PlayerClickAccessibilityDelegate()
    /**
     * A safe cast, so if the service is not an AccessibilityManager this is null and render skips
     * the accessibility update.
     */
    private val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

    /**
     * Holds the orientation whose base set was last applied. maybeUpdateOrientationConstraints
     * compares against it so a full set is applied only when orientation changes.
     */
    private var isPortrait: Boolean = experience.isPortraitMode(context)

    init {
        // When the flag is set, the root gets a new default LayoutTransition.
        if (animationsExperiment.isTheatreChildrenAnimationDisabled) {
            binding.root.layoutTransition = LayoutTransition()
        }

        // The starting orientation's set is applied here, so a first render with the same
        // orientation does not apply it again.
        applyOrientationConstraints(isPortrait = isPortrait)

        ViewCompat.setAccessibilityDelegate(
            binding.playerBackground,
            playerAccessibilityDelegate
        )
        // A click on the player background sends the same PlayerTapped event as a confirmed tap
        // gesture.
        binding.playerBackground.setOnClickListener {
            pushEvent(Event.View.PlayerTapped)
        }
    }

    /**
     * Events pushed through pushEvent and the mapped player gestures reach subscribers through one
     * merged stream.
     */
    override fun eventObserver(): Flowable<Event.View> {
        return super.eventObserver()
            .mergeWith(playerGesturesMapped())
    }

    override fun render(state: TheatreViewState) {
        // In picture-in-picture a zero-duration transition starts before animateStateChange runs.
        if (state.isInPipMode) {
            disableAnimations()
        }

        // Details count as shown only when the player overlay and the channel metadata are both
        // visible. For example, overlay visible with metadata hidden gives false.
        if (accessibilityManager?.isTouchExplorationEnabled == true) {
            playerAccessibilityDelegate.setIsPlayerDetailsShown(
                isPlayerDetailsShown = state.isPlayerOverlayVisible && state.isChannelMetadataVisible,
            )
        }

        // Applying a full base set replaces every constraint it holds, including guideline and
        // ratio edits from earlier renders. The branches below set those values again.
        maybeUpdateOrientationConstraints(isPortrait = state.isPortrait)

        // The transition is opened before any visibility or constraint change below, so those
        // changes happen inside it.
        animateStateChange()
        // Picture-in-picture takes precedence, so a state that is both in PiP and minimized
        // renders as PiP.
        if (state.isInPipMode) {
            renderPipMode(state)
        } else if (state.isMinimized) {
            renderMinimizedPlayer(state)
        } else {
            renderRegularPlayer(state)
        }
    }

    /**
     * Animation is cut to zero only when the animations experiment is in its control group and the
     * one-chat check also asks for it. Otherwise a delayed transition runs that leaves out the
     * one-chat overlay and three message input views, found by id, so those views change without
     * animating.
     */
    private fun animateStateChange() {
        if (animationsExperiment.isInControlGroup && oneChatExperiment.shouldDisableAnimations()) {
            disableAnimations()
        } else {
            transitionHelper.beginDelayedTransition(
                binding.root,
                additionalIgnoredViews = listOf(
                    IgnoredView.ByView(binding.oneChatOverlayContainer),
                    IgnoredView.ByViewId(MessageInputR.id.chat_tray_container),
                    IgnoredView.ByViewId(MessageInputR.id.chat_restrictions_container),
                    IgnoredView.ByViewId(MessageInputR.id.community_points_button_container)
                )
            )
        }
    }

    /**
     * Both orientation sets must get the same list. A view left off would have its visibility
     * reset to the layout resource's value each time its set is applied, for example on rotation,
     * and that would undo what render set.
     */
    private fun applyIgnoredVisibilityViews(constraintSet: ConstraintSet) {
        // Keep the constraint sets from overriding the visibility of these views
        constraintSet.setVisibilityMode(binding.chatWrapper.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
        constraintSet.setVisibilityMode(binding.playerPane.id, ConstraintSet.VISIBILITY_MODE_IGNORE)
        constraintSet.setVisibilityMode(
            binding.widgetContainer.id,
            ConstraintSet.VISIBILITY_MODE_IGNORE
        )
        constraintSet.setVisibilityMode(
            binding.metadataContainer.id,
            ConstraintSet.VISIBILITY_MODE_IGNORE
        )
        constraintSet.setVisibilityMode(
            binding.playerOverlayContainer.id,
            ConstraintSet.VISIBILITY_MODE_IGNORE
        )
        constraintSet.setVisibilityMode(
            binding.pbypPlayerContainer.id,
            ConstraintSet.VISIBILITY_MODE_IGNORE
        )
        constraintSet.setVisibilityMode(
            binding.theatreOverlayContainer.id,
            ConstraintSet.VISIBILITY_MODE_IGNORE
        )
        constraintSet.setVisibilityMode(
            binding.adsMetadataContainer.id,
            ConstraintSet.VISIBILITY_MODE_IGNORE
        )
        constraintSet.setVisibilityMode(
            binding.celebrationsOverlayContainer.id,
            ConstraintSet.VISIBILITY_MODE_IGNORE
        )
        constraintSet.setVisibilityMode(
            binding.streamDisplayAdsContainer.id,
            ConstraintSet.VISIBILITY_MODE_IGNORE
        )
    }

    /**
     * applyTo rewrites the constraints of every view in the chosen set. Runtime edits such as the
     * chat guideline percent are lost until the next branch render sets them again.
     */
    private fun applyOrientationConstraints(isPortrait: Boolean) {
        val constraintSet = if (isPortrait) {
            portraitConstraintSet
        } else {
            landscapeConstraintSet
        }

        constraintSet.applyTo(binding.root)
    }

    /**
     * A default transition set with a duration of 0 ends changes at once instead of animating
     * them.
     */
    private fun disableAnimations() {
        transitionHelper.beginDelayedTransition(
            binding.root,
            transition = transitionHelper.createDefaultTransitionSet(0L)
        )
    }

    /**
     * The cached orientation is updated before the set is applied, so it always names the set
     * currently on the root.
     */
    private fun maybeUpdateOrientationConstraints(isPortrait: Boolean) {
        if (this.isPortrait != isPortrait) {
            this.isPortrait = isPortrait
            applyOrientationConstraints(isPortrait = isPortrait)
        }
    }

    /**
     * This when is used as an expression with no else, so it must cover every RxTouchEvent case.
     * Tap, Pinch and LongClick map to an empty Maybe, which makes flatMapMaybe emit nothing for
     * them.
     */
    private fun playerGesturesMapped(): Flowable<Event.View> =
        playerViewDelegate.userEventsObserver().flatMapMaybe { event ->
            when (event) {
                RxTouchEvent.DoubleTap -> {
                    Maybe.just(Event.View.PlayerDoubleTapped)
                }
                is RxTouchEvent.Fling -> {
                    Maybe.just(Event.View.PlayerFlung(event.direction))
                }
                RxTouchEvent.TapConfirmed -> {
                    Maybe.just(Event.View.PlayerTapped)
                }
                RxTouchEvent.Tap,
                is RxTouchEvent.Pinch,
                is RxTouchEvent.LongClick -> {
                    Maybe.empty()
                }
            }
        }

    /**
     * Only the minimized branch gives the root a fixed size, from miniPlayerSize. renderOverlay is
     * not called here, so the theatre overlay keeps its current child and only its visibility
     * changes. It stays visible only for a Visible model marked isVisibleInPiP. Constraints are
     * updated last, after every visibility change.
     */
    private fun renderMinimizedPlayer(state: TheatreViewState) {
        binding.root.layoutParams = FrameLayout.LayoutParams(
            miniPlayerSize.width,
            miniPlayerSize.height,
        )

        binding.playerPane.visibilityForBoolean(visible = true)
        binding.coordinatorThumbnail.setImageURL(
            state.previewImageViewModel.previewImageModel.imageUrl,
            cacheRefreshFrequency = NetworkImageWidget.CACHE_REFRESH_FREQUENCY_EPHEMERAL
        )
        binding.coordinatorThumbnail.visibilityForBoolean(
            visible = state.previewImageViewModel.isPreviewVisible,
        )
        binding.metadataContainer.visibilityForBoolean(visible = false)
        binding.chatWrapper.visibilityForBoolean(visible = false)
        binding.theatreOverlayContainer.visibilityForBoolean(
            (state.theatreOverlayViewModel as? TheatreOverlayViewModel.Visible)
                ?.isVisibleInPiP == true
        )
        widgetContainer.visibilityForBoolean(false)
        updateNoPlaybackOverlay(state)
        updateMinimizedConstraints()
    }

    /**
     * Dimension lookups return whole pixels: default_margin_double is used for the horizontal
     * padding and default_margin for the vertical padding. Each branch clones the current root,
     * which already holds the theatre constraints, so only the one-chat links change.
     */
    private fun renderOneChat(state: TheatreViewState) {

        val defaultOneChatPadding =
            context.resources.getDimensionPixelOffset(CoreR.dimen.default_margin_double)

        val defaultOneChatPaddingVertical =
            context.resources.getDimensionPixelOffset(CoreR.dimen.default_margin)

        // When input is shown and no bits overlay is open, the overlay and the input container are
        // linked to each other, overlay bottom to input top and back, and the overlay's bottom
        // padding is dropped to 0 so it meets the input.
        if (state.isOneChatMessageInputVisible() && !state.isBitsOverlayVisible) {
            ConstraintSet().apply {
                clone(binding.root)
                binding.oneChatOverlayContainer.setPadding(
                    defaultOneChatPadding,
                    defaultOneChatPaddingVertical,
                    defaultOneChatPadding,
                    0
                )
                connect(
                    R.id.one_chat_overlay_container,
                    BOTTOM,
                    R.id.one_chat_message_input_view_container,
                    TOP
                )
                connect(R.id.one_chat_message_input_view_container, TOP, R.id.one_chat_overlay_container, BOTTOM)
                applyTo(binding.root)
            }
        } else {
            // Otherwise the overlay bottom is pinned to the player pane bottom, the input
            // container top goes to the parent top, and the vertical padding is equal on both
            // ends.
            ConstraintSet().apply {
                clone(binding.root)
                binding.oneChatOverlayContainer.setPadding(
                    defaultOneChatPadding,
                    defaultOneChatPaddingVertical,
                    defaultOneChatPadding,
                    defaultOneChatPaddingVertical
                )
                connect(R.id.one_chat_overlay_container, BOTTOM, R.id.player_pane, BOTTOM)
                connect(R.id.one_chat_message_input_view_container, TOP, PARENT_ID, TOP)
                applyTo(binding.root)
            }
        }
    }

    /**
     * For a Visible model outside PiP, or inside PiP when isVisibleInPiP is true, the keyboard is
     * hidden before the overlay's delegate is moved into this container and shown. A Visible model
     * that fails that check leaves the container untouched. Hidden both hides the container and
     * removes its children.
     */
    private fun renderOverlay(state: TheatreViewState, isPiP: Boolean) {
        with(binding.theatreOverlayContainer) {
            when (val viewModel = state.theatreOverlayViewModel) {
                is TheatreOverlayViewModel.Visible -> if (!isPiP || viewModel.isVisibleInPiP) {
                    keyboardUtil.hideKeyboardImmediate(this)
                    viewModel.viewDelegate.removeFromParentAndAddTo(this)
                    visibility = View.VISIBLE
                }
                TheatreOverlayViewModel.Hidden -> {
                    visibility = View.GONE
                    removeAllViews()
                }
            }
        }
    }

    /**
     * renderOverlay runs first and the visibility line after it has the final say. For example, a
     * Visible model with isVisibleInPiP false is not attached and the container ends up hidden.
     * Root layout params are not set here, so the root keeps its last size.
     */
    private fun renderPipMode(state: TheatreViewState) {
        renderOverlay(state, isPiP = true)
        binding.playerPane.visibilityForBoolean(visible = true)
        binding.chatWrapper.visibilityForBoolean(visible = false)
        binding.theatreOverlayContainer.visibilityForBoolean(
            (state.theatreOverlayViewModel as? TheatreOverlayViewModel.Visible)
                ?.isVisibleInPiP == true
        )
        binding.metadataContainer.visibilityForBoolean(visible = false)
        binding.playerOverlayContainer.visibilityForBoolean(visible = false)
        widgetContainer.visibilityForBoolean(false)
        updateMinimizedConstraints()
    }

    /**
     * Chat shows in portrait or in column chat mode. In landscape without column mode it is
     * hidden. Visibility changes come first, then the theatre constraints, then the one-chat
     * links, because renderOneChat clones the root after updateTheatreConstraints has applied its
     * edits.
     */
    private fun renderRegularPlayer(state: TheatreViewState) {
        binding.root.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        binding.playerPane.setVisibility(state.playerVisibility)
        binding.chatWrapper.visibilityForBoolean(
            visible = state.isPortrait || state.chatViewModel.isColumnChatMode()
        )
        widgetContainer.visibilityForBoolean(state.isWidgetContainerVisible)
        binding.chatOverlayContainer.visibilityForBoolean(state.chatViewModel.isChatOverlayVisible)
        renderOverlay(state, isPiP = false)

        binding.metadataContainer.visibilityForBoolean(visible = true)
        binding.playerOverlayContainer.visibilityForBoolean(visible = state.isPlayerOverlayVisible)
        binding.coordinatorThumbnail.setImageURL(
            state.previewImageViewModel
                .previewImageModel.imageUrl,
            cacheRefreshFrequency = NetworkImageWidget.CACHE_REFRESH_FREQUENCY_EPHEMERAL
        )
        binding.coordinatorThumbnail.visibilityForBoolean(
            visible = state.previewImageViewModel.isPreviewVisible,
        )

        updateNoPlaybackOverlay(state)
        updateTheatreConstraints(state)

        renderOneChat(state)
    }

    /**
     * The set is cloned from the current root, so only the player ratio and the chat guideline
     * change. "H, 16:9" makes the pane's height follow its width at 16:9.
     */
    private fun updateMinimizedConstraints() {
        ConstraintSet().apply {
            clone(binding.root)
            setDimensionRatio(
                binding.playerPane.id,
                "H, 16:9"
            )
            // Push the chat guideline to the end of the layout
            setGuidelinePercent(binding.chatGuideline.id, 1.0f)
            applyTo(binding.root)
        }
    }

    /**
     * Called by the minimized and regular branches but not by PiP, so in PiP the no-playback
     * overlay keeps its previous state. Only the two minimized no-video modes show it, each with
     * its own icon.
     */
    private fun updateNoPlaybackOverlay(state: TheatreViewState) {
        when (state.playerMode) {
            PlayerMode.MINIMIZED_CHAT_ONLY -> {
                binding.noPlaybackOverlayContainer.visibilityForBoolean(visible = true)
                binding.noPlaybackOverlayIcon.setImageResource(CoreR.drawable.ic_chat_show)
            }
            PlayerMode.MINIMIZED_AUDIO_ONLY -> {
                binding.noPlaybackOverlayContainer.visibilityForBoolean(visible = true)
                binding.noPlaybackOverlayIcon.setImageResource(CoreR.drawable.ic_volume_on)
            }
            else -> {
                binding.noPlaybackOverlayContainer.visibilityForBoolean(visible = false)
            }
        }
    }

    /**
     * In portrait an active video ad forces 16:9 whatever the player mode is. Otherwise a mode
     * with a video player gets 16:9, CHAT_ONLY gets 16:3 and any other mode gets 16:5. For
     * example, at the same width CHAT_ONLY's pane is a third as tall as a video pane: 3/16 against
     * 9/16 of the width. In landscape the ratio is cleared, so the pane is sized by its
     * constraints alone.
     */
    private fun updatePlayerConstraints(constraintSet: ConstraintSet, state: TheatreViewState) {
        if (state.isPortrait) {
            constraintSet.setDimensionRatio(
                binding.playerPane.id,
                when {
                    // Keep 16:9 while a video ad is active
                    state.theatreAdsState?.isSureStreamVideoAdActive == true -> {
                        "H, 16:9"
                    }
                    state.playerMode.hasVideoPlayer() -> {
                        "H, 16:9"
                    }
                    state.playerMode == PlayerMode.CHAT_ONLY -> "H, 16:3"
                    else -> "H, 16:5"
                }
            )
        } else {
            constraintSet.setDimensionRatio(binding.playerPane.id, null)
        }

        // Below R this guideline is not touched and keeps its current value.
        if (androidVersion.atLeastR()) {
            // Offset the one-chat keyboard guideline by the keyboard's height
            constraintSet.setGuidelineEnd(
                binding.oneChatKeyboardGuideline.id,
                state.keyboardHeightPx
            )
        }
    }

    /**
     * The landscape check comes from experience, not from state.isPortrait. Split mode needs
     * column chat, shouldSplitLandscape and no picture-by-picture. It puts the guideline at 0.5
     * with the player ending there, and it leaves the ads metadata constraints as they were
     * cloned.
     */
    private fun updateSplitConstraints(constraintSet: ConstraintSet, state: TheatreViewState) {
        if (experience.isLandscapeMode(context)) {
            if (state.chatViewModel.isColumnChatMode() && state.shouldSplitLandscape && !state.isPictureByPictureActive) {
                constraintSet.setGuidelinePercent(binding.chatGuideline.id, 0.5f)
                constraintSet.connect(
                    binding.playerPane.id,
                    END,
                    binding.chatGuideline.id,
                    START
                )
            } else {
                // Without column chat and without picture-by-picture the guideline is pushed to
                // the end, at 1.0. Otherwise tablet UI gets 0.8 unless the BuildConfigUtil build
                // check is true, and every other case gets 0.7. For example, picture-by-picture on
                // a phone gives 0.7 even when chat is not in column mode.
                val chatGuidelinePercent =
                    if (!state.chatViewModel.isColumnChatMode() && !state.isPictureByPictureActive) {
                        1.0f
                    } else if (experience.shouldShowTabletUI(context) && !BuildConfigUtil.isMetaVrBuild()) {
                        0.8f
                    } else {
                        0.7f
                    }
                constraintSet.setGuidelinePercent(binding.chatGuideline.id, chatGuidelinePercent)
                // When chat overlays the player, the pane runs to the parent's end and chat draws
                // over it. Otherwise the pane stops at the guideline.
                if (state.chatViewModel.overlaysPlayerInLandscape) {
                    constraintSet.connect(
                        binding.playerPane.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                } else {
                    constraintSet.connect(
                        binding.playerPane.id,
                        ConstraintSet.END,
                        binding.chatGuideline.id,
                        ConstraintSet.START
                    )
                }
                // In column mode the ads metadata stays left of the chat guideline and above the
                // widget container. Otherwise it spans to the parent's end and bottom.
                if (state.chatViewModel.isColumnChatMode()) {
                    constraintSet.connect(
                        binding.adsMetadataContainer.id,
                        END,
                        binding.chatGuideline.id,
                        START
                    )
                    constraintSet.connect(
                        binding.adsMetadataContainer.id,
                        ConstraintSet.BOTTOM,
                        binding.widgetContainer.id,
                        ConstraintSet.TOP
                    )
                } else {
                    constraintSet.connect(
                        binding.adsMetadataContainer.id,
                        END,
                        PARENT_ID,
                        END
                    )
                    constraintSet.connect(
                        binding.adsMetadataContainer.id,
                        ConstraintSet.BOTTOM,
                        PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                }
            }
        }
    }

    /**
     * Player rules are set before split rules on one clone of the current root, and the clone is
     * applied once, so both land together.
     */
    private fun updateTheatreConstraints(state: TheatreViewState) {
        ConstraintSet().apply {
            clone(binding.root)
            updatePlayerConstraints(this, state)
            updateSplitConstraints(this, state)
            applyTo(binding.root)
        }
    }

    companion object {
        /**
         * 16 divided by 9 is about 1.78. It is used only for the default miniPlayerSize.
         */
        private const val PIXEL_16_9_RATIO = 16f / 9
    }
}
