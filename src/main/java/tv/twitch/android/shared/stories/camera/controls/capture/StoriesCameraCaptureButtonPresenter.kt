/*
 * Drives the stories camera's capture button. It turns button taps, long presses and volume-key
 * events into photo captures or video recordings, and turns the recorder's events back into state
 * and a finished video. Inputs reach the capture controller through handleCaptureButtonPressed,
 * requestVideoCapture and stopVideoCapture. The controller's VideoRecordEvents come back through
 * videoRecordEventDispatcher, which updates State and, on finalize, publishes a composition and a
 * trimmer request. Every handler reads and writes the single State, so attach must push the
 * initial state before it starts the view-bound observers.
 */
package tv.twitch.android.shared.stories.camera.controls.capture

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri

import androidx.camera.video.VideoRecordEvent

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.activities.permissions.ApplicationPermission
import tv.twitch.android.core.activities.permissions.PermissionRequestLauncher
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.viewEventObserver
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.models.ShouldOverrideVolumeKeysRepository
import tv.twitch.android.shared.creator.briefs.data.models.StoriesInputKeyEvent
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker
import tv.twitch.android.shared.stories.camera.R
import tv.twitch.android.shared.stories.camera.controls.cameramodeselector.CameraMode
import tv.twitch.android.shared.stories.video.trimmer.data.VideoTrimmerStartRequests
import tv.twitch.android.util.LogTag

class StoriesCameraCaptureButtonPresenter @Inject constructor(
    private val context: Context,
    private val cameraCaptureController: StoriesCameraCaptureController,
    private val cameraModeRepository: StateObserverRepository<CameraMode>,
    private val compositionTypeRepository: StateObserverRepository<CreatorBriefCompositionType>,
    private val permissionRequestLauncher: PermissionRequestLauncher,
    private val shouldOverrideVolumeKeysRepository: ShouldOverrideVolumeKeysRepository,
    private val storiesComposerTracker: CreatorBriefsComposerTracker,
    private val storiesInputKeyEventDispatcher: SharedEventDispatcher<StoriesInputKeyEvent>,
    private val videoRecordEventDispatcher: SharedEventDispatcher<VideoRecordEvent>,
    private val videoTrimmerStartRequestRepository: StateObserverRepository<VideoTrimmerStartRequests>,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val viewFactory: StoriesCameraCaptureButtonViewDelegateFactory,
    private val crashReporterUtil: CrashReporterUtil,
    @Named("micPermissionGranted") private val micPermissionGrantedRepository: StateObserverRepository<Boolean>,
) : RxPresenter<StoriesCameraCaptureButtonPresenter.State, StoriesCameraCaptureButtonViewDelegate>() {

    /**
     * Record events are subscribed once here with no DisposeOn argument. The attach-time
     * subscriptions all end on VIEW_DETACHED, so this one is handled differently from them.
     */
    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()

        observeVideoRecordEvents()
    }

    fun hide() {
        viewFactory.detach()
    }

    /**
     * Hands the volume keys back to normal handling once the button's view is gone. This undoes
     * the true pushed in attach.
     */
    override fun onViewDetached() {
        shouldOverrideVolumeKeysRepository.pushUpdate(false)
        super.onViewDetached()
    }

    fun show() {
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: StoriesCameraCaptureButtonViewDelegate) {
        super.attach(viewDelegate)

        // Resets everything on each attach: the mode goes back to Photo and mic permission reads
        // false until the permission repository emits. It must run before the observers below,
        // because they pair every event with the current State.
        pushStateInitial()
        shouldOverrideVolumeKeysRepository.pushUpdate(true)
        observeMicrophonePermission()
        observeCameraMode()
        observeCaptureButtonViewEvents()
        observeVolumeKeyEvents()
    }

    /**
     * Does nothing while a photo or video capture is running. The flag is set before the
     * controller is called, so a press handled after this state update is ignored.
     */
    private fun capturePhoto(state: State) {
        if (!state.isCaptureInProgress()) {
            pushState(state.copy(isCapturingPhoto = true))
            storiesComposerTracker.trackComposerInteraction(TAKE_PHOTO_ACTION, ADD_STORY_ELEMENT_ACTION)
            cameraCaptureController.capturePhoto()
        }
    }

    /**
     * Wraps the recorded file as a Recording-sourced camera result. It publishes the file as the
     * composition first and then asks the trimmer to save it without an initial trim.
     */
    private fun finalizeVideo(uri: Uri) {
        CameraResult.Video(
            context = context,
            fileUri = uri,
            videoSourceType = CameraResult.Video.VideoSourceType.Recording,
        ).also { video ->
            val videoCompositionType = CreatorBriefCompositionType.Camera(
                cameraResult = video,
            )
            compositionTypeRepository.pushUpdate(videoCompositionType)
            videoTrimmerStartRequestRepository.pushUpdate(
                VideoTrimmerStartRequests.SaveVideoWithoutInitialTrim(editingVideo = video),
            )
        }
    }

    /**
     * A tap in Photo mode takes a photo. In Video mode a tap toggles: it stops a running recording
     * or requests a new one, with isLongPress false. Any other mode ignores the tap.
     */
    private fun handleCaptureButtonPressed(state: State) {
        when (state.cameraMode) {
            CameraMode.Photo -> capturePhoto(state)
            CameraMode.Video -> {
                if (state.isCapturingVideo) {
                    stopVideoCapture()
                } else {
                    requestVideoCapture(state)
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Runs only when video creation is enabled. Otherwise cameraMode stays Photo from the initial
     * state, so taps always take photos.
     */
    private fun observeCameraMode() {
        if (storiesEligibilityProvider.createVideoEnabled()) {
            directSubscribe(
                cameraModeRepository.dataObserver().withLatestFromStateObserver(),
                DisposeOn.VIEW_DETACHED,
            ) {
                val cameraMode = it.first
                val state = it.second

                pushState(state.copy(cameraMode = cameraMode))
            }
        }
    }

    /**
     * A long press requests video whatever the current camera mode is, marked as a long press.
     * Releasing it always calls stop, even when no recording started.
     */
    private fun observeCaptureButtonViewEvents() {
        directSubscribe(
            viewEventObserver().withLatestFromStateObserver(),
            DisposeOn.VIEW_DETACHED,
        ) {
            val viewEvent = it.first
            val state = it.second

            if (viewEvent == StoriesCameraCaptureButtonViewDelegate.ViewEvent.CaptureButtonPressed) {
                handleCaptureButtonPressed(state)
            } else if (viewEvent ==
                StoriesCameraCaptureButtonViewDelegate.ViewEvent.CaptureButtonLongPressed
            ) {
                requestVideoCapture(state, true)
            } else if (viewEvent ==
                StoriesCameraCaptureButtonViewDelegate.ViewEvent.CaptureButtonLongPressFinished
            ) {
                stopVideoCapture()
            }
        }
    }

    /**
     * Mirrors the microphone permission into State, where requestVideoCapture checks it before
     * recording.
     */
    private fun observeMicrophonePermission() {
        directSubscribe(
            micPermissionGrantedRepository.dataObserver().withLatestFromStateObserver(),
            DisposeOn.VIEW_DETACHED,
        ) {
            val isPermissionGranted = it.first
            val state = it.second
            pushState(state.copy(isMicPermissionGranted = isPermissionGranted))
        }
    }

    /**
     * Start marks video as capturing, Status updates progress and Finalize settles the result. Any
     * other event type is ignored.
     */
    private fun observeVideoRecordEvents() {
        directSubscribe(
            videoRecordEventDispatcher.dataObserver().withLatestFromStateObserver(),
        ) {
            val recordEvent = it.first
            val state = it.second

            if (recordEvent is VideoRecordEvent.Start) {
                pushState(state.copy(isCapturingVideo = true))
            } else if (recordEvent is VideoRecordEvent.Finalize) {
                onRecordEventFinalize(state, recordEvent)
            } else if (recordEvent is VideoRecordEvent.Status) {
                onRecordEventStatus(state, recordEvent)
            }
        }
    }

    /**
     * Volume keys mirror the button. A tap behaves like a button press. A long press records only
     * when video is enabled. On release, a video-enabled build stops recording; otherwise it takes
     * a photo, so a long volume press still captures something.
     */
    private fun observeVolumeKeyEvents() {
        directSubscribe(
            storiesInputKeyEventDispatcher.dataObserver().withLatestFromStateObserver(),
            DisposeOn.VIEW_DETACHED,
        ) {
            val inputKeyEvent = it.first
            val state = it.second

            if (inputKeyEvent == StoriesInputKeyEvent.VolumeUpTapped || inputKeyEvent == StoriesInputKeyEvent.VolumeDownTapped) {
                handleCaptureButtonPressed(state)
            } else if (inputKeyEvent == StoriesInputKeyEvent.VolumeUpLongPressed || inputKeyEvent == StoriesInputKeyEvent.VolumeDownLongPressed) {
                if (storiesEligibilityProvider.createVideoEnabled()) {
                    requestVideoCapture(state, true)
                }
            } else if (inputKeyEvent == StoriesInputKeyEvent.VolumeUpLongPressReleased || inputKeyEvent == StoriesInputKeyEvent.VolumeDownLongPressReleased) {
                if (storiesEligibilityProvider.createVideoEnabled()) {
                    stopVideoCapture()
                } else {
                    capturePhoto(state)
                }
            }
        }
    }

    /**
     * Flags are cleared in the pushed state, but the decision reads the state from before the
     * event.
     */
    private fun onRecordEventFinalize(state: State, finalizeEvent: VideoRecordEvent.Finalize) {
        val updatedState = state.copy(isCapturingVideo = false, isLongPressing = false)
        pushState(updatedState)
        // videoCaptureSecondsElapsed is whole seconds, so 0.8 s counts as 0. A tap-started
        // recording stopped at 0 s with no long press is neither saved nor logged. A long press
        // released at 0 s becomes a photo instead, using updatedState so the capture-in-progress
        // guard passes.
        if (state.videoCaptureSecondsElapsed >= 1 || state.isLongPressing) {
            if (state.videoCaptureSecondsElapsed < 1 && state.isLongPressing) {
                capturePhoto(updatedState)
            } else if (finalizeEvent.outputResults.outputUri != Uri.EMPTY && (!finalizeEvent.hasError() ||
                        finalizeEvent.error == VideoRecordEvent.Finalize.ERROR_DURATION_LIMIT_REACHED ||
                        finalizeEvent.error == VideoRecordEvent.Finalize.ERROR_FILE_SIZE_LIMIT_REACHED ||
                        finalizeEvent.error == VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE ||
                        finalizeEvent.error == VideoRecordEvent.Finalize.ERROR_INSUFFICIENT_STORAGE)
            ) {
                // Reached with a non-empty output URI and either no error or a limit,
                // inactive-source or storage error. In those cases the file is still saved as the
                // video.
                finalizeVideo(finalizeEvent.outputResults.outputUri)
            } else {
                // Prefers the event's own cause. Without one, it builds a throwable from the error
                // code so the report carries the code's name.
                crashReporterUtil.logTaggedNonFatalException(
                    tag = LogTag.STORIES,
                    throwable = finalizeEvent.cause ?: videoRecordErrorToThrowable(finalizeEvent.error),
                    errorMessageResId = R.string.error_finalize_video,
                )
            }
        }
    }

    private fun onRecordEventStatus(state: State, status: VideoRecordEvent.Status) {
        // Progress is recorded time over the output's duration limit, both in nanoseconds. For
        // example, 15 s recorded against a 60000 ms limit gives 15e9 / 60e9 = 0.25. Seconds
        // elapsed truncates, so 1.9 s becomes 1.
        val videoCaptureDurationPercent = status.recordingStats.getRecordedDurationNanos().toFloat() / TimeUnit.MILLISECONDS.toNanos(status.outputOptions.durationLimitMillis)
        pushState(
            state.copy(
                videoCaptureSecondsElapsed = TimeUnit.NANOSECONDS.toSeconds(
                    status.recordingStats.recordedDurationNanos,
                ),
                videoCaptureDurationPercent = videoCaptureDurationPercent,
            ),
        )
    }

    /**
     * Starting values: nothing is capturing, there is no progress, the mic is treated as not
     * granted, and the mode is Photo.
     */
    private fun pushStateInitial() {
        pushState(
            state = State(
                isCapturingPhoto = false,
                isCapturingVideo = false,
                isLongPressing = false,
                videoCaptureSecondsElapsed = 0,
                videoCaptureDurationPercent = 0f,
                isMicPermissionGranted = false,
                cameraMode = CameraMode.Photo,
            ),
        )
    }

    /**
     * Lint's missing-permission check is suppressed here. The guard is the isMicPermissionGranted
     * flag from the repository. Without permission it only launches the request and starts no
     * recording, so the user must press again after granting.
     */
    @SuppressLint("MissingPermission")
    private fun requestVideoCapture(state: State, isLongPress: Boolean = false) {
        if (state.isMicPermissionGranted) {
            startVideoCapture(state, isLongPress)
        } else {
            permissionRequestLauncher.maybeRequestPermissions(ApplicationPermission.STORIES_MICROPHONE.permissions)
        }
    }

    /**
     * Stores isLongPress so that finalize can turn a hold shorter than a second into a photo. The
     * limit is 60 s, passed as 60000 ms. isCapturingVideo is set later, by the Start event, not
     * here.
     */
    private fun startVideoCapture(state: State, isLongPress: Boolean) {
        if (!state.isCaptureInProgress()) {
            pushState(state.copy(isLongPressing = isLongPress))
            cameraCaptureController.startVideoCapture(TimeUnit.SECONDS.toMillis(60L))
        }
    }

    /**
     * Stops unconditionally and changes no state. The capture flags are cleared when the Finalize
     * event arrives.
     */
    private fun stopVideoCapture() {
        cameraCaptureController.stopVideoCapture()
    }

    /**
     * Maps a finalize error code to its constant's name for crash reports. Codes not listed become
     * "Unknown(n)" with the numeric value.
     */
    private fun videoRecordErrorToThrowable(videoRecordError: Int): Throwable {
        return Throwable(
            message = when (videoRecordError) {
                VideoRecordEvent.Finalize.ERROR_NONE -> "ERROR_NONE"
                VideoRecordEvent.Finalize.ERROR_UNKNOWN -> "ERROR_UNKNOWN"
                VideoRecordEvent.Finalize.ERROR_FILE_SIZE_LIMIT_REACHED -> "ERROR_FILE_SIZE_LIMIT_REACHED"
                VideoRecordEvent.Finalize.ERROR_INSUFFICIENT_STORAGE -> "ERROR_INSUFFICIENT_STORAGE"
                VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE -> "ERROR_SOURCE_INACTIVE"
                VideoRecordEvent.Finalize.ERROR_INVALID_OUTPUT_OPTIONS -> "ERROR_INVALID_OUTPUT_OPTIONS"
                VideoRecordEvent.Finalize.ERROR_ENCODING_FAILED -> "ERROR_ENCODING_FAILED"
                VideoRecordEvent.Finalize.ERROR_RECORDER_ERROR -> "ERROR_RECORDER_ERROR"
                VideoRecordEvent.Finalize.ERROR_NO_VALID_DATA -> "ERROR_NO_VALID_DATA"
                VideoRecordEvent.Finalize.ERROR_DURATION_LIMIT_REACHED -> "ERROR_DURATION_LIMIT_REACHED"
                VideoRecordEvent.Finalize.ERROR_RECORDING_GARBAGE_COLLECTED -> "ERROR_RECORDING_GARBAGE_COLLECTED"
                else -> "Unknown($videoRecordError)"
            },
        )
    }

    /**
     * isCapturingPhoto is private, so outside code sees it only through isCaptureInProgress.
     * videoCaptureDurationPercent is a fraction, not a 0–100 value.
     */
    data class State(
        private val isCapturingPhoto: Boolean,
        val isCapturingVideo: Boolean,
        val isLongPressing: Boolean,
        val videoCaptureSecondsElapsed: Long,
        val videoCaptureDurationPercent: Float,
        val isMicPermissionGranted: Boolean,
        val cameraMode: CameraMode,
    ) : PresenterState, ViewDelegateState {

        /**
         * Checks if either a photo capture or a video capture is in progress
         */
        fun isCaptureInProgress() = isCapturingPhoto || isCapturingVideo
    }

    /**
     * Analytics strings sent with every photo capture through trackComposerInteraction.
     */
    companion object {
        private const val TAKE_PHOTO_ACTION = "take_photo"
        private const val ADD_STORY_ELEMENT_ACTION = "add"
    }
}
