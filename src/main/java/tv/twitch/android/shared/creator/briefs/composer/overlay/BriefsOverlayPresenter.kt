/*
 * Drives the briefs composer overlay by turning the shared composition type into a small state
 * machine whose state is the overlay mode, and re-rendering the view on each state change. When
 * the navigation child reports a background-selection tap, the current mode decides which picker
 * opens. Files returned by the photo picker are paired with the latest composition type, turned
 * into an image or video result, and pushed back into the same repository, so the state machine
 * then sees its own output. Video recording start and finalize events hide and restore the
 * navigation controls.
 */
package tv.twitch.android.shared.creator.briefs.composer.overlay

import android.content.Context
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.video.VideoRecordEvent
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.activity.results.impls.PickVisualMediaActivityResultLauncherHandler
import tv.twitch.android.shared.clip.chooser.panel.ClipChooserPanelRouter
import tv.twitch.android.shared.creator.briefs.composer.overlay.actions.BriefsOverlayActionsPresenter
import tv.twitch.android.shared.creator.briefs.composer.overlay.navigation.BriefsOverlayNavigationEventDispatcher
import tv.twitch.android.shared.creator.briefs.composer.overlay.navigation.BriefsOverlayNavigationPresenter
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.stories.background.canvas.picker.StoriesCanvasBackgroundPickerPresenter
import tv.twitch.android.shared.stories.storage.LocalImageTransformer
import tv.twitch.android.shared.stories.video.trimmer.data.VideoTrimmerStartRequests
import tv.twitch.android.util.Logger
import tv.twitch.android.util.ToastUtil

/**
 * The injected medium string is passed unchanged to the clip chooser bottom sheet.
 */
class BriefsOverlayPresenter @Inject constructor(
    private val context: Context,
    private val viewDelegateFactory: BriefsOverlayViewDelegateFactory,
    private val compositionTypeRepository: StateObserverRepository<CreatorBriefCompositionType>,
    private val actionsPresenter: BriefsOverlayActionsPresenter,
    private val navigationPresenter: BriefsOverlayNavigationPresenter,
    private val backgroundPickerPresenter: StoriesCanvasBackgroundPickerPresenter,
    private val photoPickerResultHandler: PickVisualMediaActivityResultLauncherHandler,
    private val clipChooserPanelRouter: ClipChooserPanelRouter,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val videoTrimmerStartRequestsRepository: StateObserverRepository<VideoTrimmerStartRequests>,
    private val toastUtil: ToastUtil,
    private val tracker: BriefsOverlayTracker,
    private val localImageTransformer: LocalImageTransformer,
    private val storiesExperiment: StoriesExperiment,
    private val videoRecordEventDispatcher: SharedEventDispatcher<VideoRecordEvent>,
    @Named("medium") private val medium: String
) : RxPresenter<BriefsOverlayPresenter.State, BriefsOverlayViewDelegate>() {

    /**
     * Starts in Hidden. Mode events replace the state and carry no action.
     * BackgroundSelectionRequested keeps the current state and adds a picker action chosen by that
     * state.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Hidden,
        actionHandler = { action ->
            when (action) {
                Action.ShowBackgroundColorPicker -> handleSelectBackgroundTap()
                Action.ShowClipsPicker -> handleSelectClipTap()
                Action.ShowPhotoPicker -> handleSelectPhotoTap()
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                Event.CameraModeRequested -> noAction(State.Camera)
                Event.ClipModeRequested -> noAction(State.Clip)
                Event.TextModeRequested -> noAction(State.Text)
                // In Hidden the added action is null, so a background tap opens nothing until a
                // composition type has arrived.
                Event.BackgroundSelectionRequested -> state.plus(
                    // The picker shown depends on the current composition mode
                    when (state) {
                        State.Camera -> Action.ShowPhotoPicker
                        State.Clip -> Action.ShowClipsPicker
                        // Text and Reshare both use the colour picker, because neither has media
                        // to pick.
                        State.Text, State.Reshare -> Action.ShowBackgroundColorPicker
                        State.Hidden -> null
                    }
                )
                Event.ReshareModeRequested -> noAction(State.Reshare)
            }
        }
    )

    /**
     * All subscriptions are made once, at construction. They are already live before show inflates
     * the view and stay in place across hide and show cycles.
     */
    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        registerSubPresentersForLifecycleEvents(actionsPresenter, navigationPresenter)
        observeCompositionType()
        observeNavigationEvents()
        observePhotoPickerSelections()
        observeRecordingEvents()
    }

    /**
     * Inflating through the factory registered in init is what leads to attach and the child
     * presenters being shown.
     */
    fun show() {
        viewDelegateFactory.inflate()
    }

    /**
     * Both children are hidden before the overlay view is detached, so neither stays visible
     * without its container.
     */
    fun hide() {
        actionsPresenter.hide()
        navigationPresenter.hide()
        viewDelegateFactory.detach()
    }

    /**
     * Each child needs its container from the freshly attached view before show is called on it.
     * Doing it in the other order would leave a child without a place to render.
     */
    override fun attach(viewDelegate: BriefsOverlayViewDelegate) {
        super.attach(viewDelegate)
        actionsPresenter.setViewDelegateContainer(viewDelegate.actionsContainer)
        actionsPresenter.show()
        navigationPresenter.setViewDelegateContainer(viewDelegate.navigationContainer)
        navigationPresenter.show()
    }

    private fun handleSelectBackgroundTap() {
        tracker.trackSelectBackground()
        backgroundPickerPresenter.show()
    }

    private fun handleSelectClipTap() {
        tracker.trackSelectClip()
        clipChooserPanelRouter.showBottomSheetDialog(medium)
    }

    /**
     * The picker offers videos only when video creation is enabled; otherwise it offers images
     * only.
     */
    private fun handleSelectPhotoTap() {
        tracker.trackSelectPhoto()
        val request = PickVisualMediaRequest(
            if (storiesEligibilityProvider.createVideoEnabled()) {
                ActivityResultContracts.PickVisualMedia.ImageAndVideo
            } else {
                ActivityResultContracts.PickVisualMedia.ImageOnly
            }
        )
        photoPickerResultHandler.launch(request)
    }

    /**
     * The MIME type comes from the content resolver, not from the picker request. For example,
     * "image/jpeg" takes the photo path and "video/mp4" takes the video path. A null type or any
     * other family, such as "audio/mpeg", shows the unsupported-file toast.
     */
    private fun handleSelectedFile(uri: Uri, compositionType: CreatorBriefCompositionType) {
        val mimeType = context.contentResolver.getType(uri)
        when {
            mimeType?.startsWith("image") == true -> {
                onPhotoSelected(uri)
            }
            mimeType?.startsWith("video") == true -> {
                onVideoSelected(uri, compositionType)
            }
            else -> {
                toastUtil.showToast(R.string.stories_photo_picker_unsupported_file_type_error)
            }
        }
    }

    /**
     * Each emitted composition type maps one-to-one onto a mode event. This includes the Camera
     * values pushed by onPhotoSelected and onVideoSelected, so picking a file switches the overlay
     * into Camera mode.
     */
    private fun observeCompositionType() {
        compositionTypeRepository.dataObserver().directSubscribe {
            when (it) {
                is CreatorBriefCompositionType.Camera -> {
                    stateMachine.pushEvent(Event.CameraModeRequested)
                }
                is CreatorBriefCompositionType.Clip -> {
                    stateMachine.pushEvent(Event.ClipModeRequested)
                }
                is CreatorBriefCompositionType.Text -> {
                    stateMachine.pushEvent(Event.TextModeRequested)
                }
                is CreatorBriefCompositionType.Reshare -> {
                    stateMachine.pushEvent(Event.ReshareModeRequested)
                }
            }
        }
    }

    /**
     * Only background-selection clicks are taken from the navigation child; every other navigation
     * event is filtered out here.
     */
    private fun observeNavigationEvents() {
        navigationPresenter.viewEventObserver()
            .ofType(BriefsOverlayNavigationEventDispatcher.BriefsOverlayNavigationEvent.BackgroundSelectionClicked::class.java)
            .directSubscribe {
                stateMachine.pushEvent(Event.BackgroundSelectionRequested)
            }
    }

    /**
     * withLatestFrom pairs each picked URI with the most recent composition type. A result that
     * arrives before the repository has emitted anything is dropped, because there is nothing to
     * pair it with.
     */
    private fun observePhotoPickerSelections() {
        photoPickerResultHandler.observeActivityResult()
            .withLatestFrom(compositionTypeRepository.dataObserver()) { fileUri: Uri, type: CreatorBriefCompositionType ->
                fileUri to type
            }
            .asyncSubscribe { (selectedFileUri, compositionType) ->
                handleSelectedFile(selectedFileUri, compositionType)
            }
    }

    /**
     * Only Start and Finalize are handled, so the navigation stays hidden for the whole recording.
     * Other recording events, such as status updates, leave it unchanged.
     */
    private fun observeRecordingEvents() {
        videoRecordEventDispatcher.dataObserver().directSubscribe {
            when (it) {
                is VideoRecordEvent.Start -> {
                    navigationPresenter.hide()
                }
                is VideoRecordEvent.Finalize -> {
                    navigationPresenter.show()
                }
            }
        }
    }

    /**
     * With interactive photos enabled, the image is only scaled; otherwise it is cropped and
     * scaled. A null file means the transform failed: the error is logged and the composition type
     * stays as it was.
     */
    private fun onPhotoSelected(uri: Uri) {
        val image = if (storiesExperiment.storiesInteractivePhotoEnabled()) {
            localImageTransformer.scale(uri)
        } else {
            localImageTransformer.cropAndScale(uri)
        }
        if (image != null) {
            compositionTypeRepository.pushUpdate(
                CreatorBriefCompositionType.Camera(CameraResult.Image(Uri.fromFile(image)))
            )
        } else {
            Logger.e("Failed to generate image from selection")
        }
    }

    /**
     * The compositionType argument is the type from when the file was picked, not the Camera value
     * pushed below, so the trimming request keeps the original mode.
     */
    private fun onVideoSelected(
        uri: Uri,
        compositionType: CreatorBriefCompositionType
    ) {
        val videoUri = CameraResult.Video(
            context,
            uri,
            CameraResult.Video.VideoSourceType.Gallery,
        )
        // The Camera video result is published first and the trimming request second. Observers of
        // the composition type therefore already see the video when trimming starts.
        compositionTypeRepository.pushUpdate(CreatorBriefCompositionType.Camera(videoUri))
        videoTrimmerStartRequestsRepository.pushUpdate(
            VideoTrimmerStartRequests.StartVideoTrimming(videoUri, compositionType)
        )
    }

    /**
     * Hidden is only the initial state; no event leads back to it.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Hidden : State()
        object Camera : State()
        object Clip : State()
        object Text : State()
        object Reshare : State()
    }

    /**
     * Each action is handled only through the state machine's actionHandler, and each one both
     * records a tracker event and opens a picker.
     */
    sealed class Action : PresenterAction {
        object ShowPhotoPicker : Action()
        object ShowClipsPicker : Action()
        object ShowBackgroundColorPicker : Action()
    }

    /**
     * The four mode events come from the composition type repository, while
     * BackgroundSelectionRequested comes from the navigation child.
     */
    sealed class Event : StateUpdateEvent {
        object CameraModeRequested : Event()
        object ClipModeRequested : Event()
        object TextModeRequested : Event()
        object BackgroundSelectionRequested : Event()
        object ReshareModeRequested : Event()
    }
}
