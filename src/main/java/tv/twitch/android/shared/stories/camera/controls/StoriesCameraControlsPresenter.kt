/*
 * Coordinates the buttons and countdown laid over the stories camera preview by giving each
 * sub-presenter a container from its view delegate and switching their visibility. Two streams
 * drive that visibility. The camera selected in the flip-camera repository decides whether flash
 * is shown. Video record events hide flash and flip and show the countdown while recording, then
 * undo this when recording finalizes. The countdown and the record-event handling are wired only
 * when video creation is enabled. show inflates the overlay through the factory, and hide hides
 * the buttons before detaching it.
 */
package tv.twitch.android.shared.stories.camera.controls

import androidx.camera.core.CameraSelector
import androidx.camera.video.VideoRecordEvent
import javax.inject.Inject
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.stories.camera.controls.capture.StoriesCameraCaptureButtonPresenter
import tv.twitch.android.shared.stories.camera.controls.countdown.StoriesCameraCountdownPresenter
import tv.twitch.android.shared.stories.camera.controls.flash.StoriesCameraFlashButtonPresenter
import tv.twitch.android.shared.stories.camera.controls.flipcamera.StoriesCameraFlipCameraButtonPresenter
import tv.twitch.android.shared.stories.camera.controls.flipcamera.StoriesCameraFlipCameraRepository

/**
 *  Presenter responsible for handling the logic and state of the controls overlaid on top of the
 *  stories camera preview.
 */
class StoriesCameraControlsPresenter @Inject constructor(
    private val viewFactory: StoriesCameraControlsViewDelegateFactory,
    private val captureButtonPresenter: StoriesCameraCaptureButtonPresenter,
    private val countdownPresenter: StoriesCameraCountdownPresenter,
    private val flashButtonPresenter: StoriesCameraFlashButtonPresenter,
    private val flipCameraButtonPresenter: StoriesCameraFlipCameraButtonPresenter,
    private val flipCameraRepository: StoriesCameraFlipCameraRepository,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val videoRecordEventDispatcher: SharedEventDispatcher<VideoRecordEvent>
) : RxPresenter<PresenterState, StoriesCameraControlsViewDelegate>() {

    init {
        registerWithContainer(viewFactory)

        // Sub-presenters are registered for lifecycle events here, before any of them has a
        // container; they only receive containers in attach.
        registerSubPresentersForLifecycleEvents(
            countdownPresenter,
            captureButtonPresenter,
            flashButtonPresenter,
            flipCameraButtonPresenter
        )
    }

    private fun attachCaptureButton(viewDelegateContainer: ViewDelegateContainer) {
        captureButtonPresenter.setViewDelegateContainer(viewDelegateContainer)
        captureButtonPresenter.show()
    }

    private fun attachCountdownTimer(viewDelegateContainer: ViewDelegateContainer) {
        countdownPresenter.setViewDelegateContainer(viewDelegateContainer)
        // The countdown starts hidden and is only shown by a VideoRecordEvent.Start.
        countdownPresenter.hide()
    }

    private fun attachFlashButton(viewDelegateContainer: ViewDelegateContainer) {
        flashButtonPresenter.setViewDelegateContainer(viewDelegateContainer)
        observeFlashButtonVisibility()
    }

    private fun attachFlipCameraButton(viewDelegateContainer: ViewDelegateContainer) {
        flipCameraButtonPresenter.setViewDelegateContainer(viewDelegateContainer)
        flipCameraButtonPresenter.show()
    }

    private fun observeFlashButtonVisibility() {
        directSubscribe(flipCameraRepository.dataObserver(), DisposeOn.VIEW_DETACHED) { selector ->
            showFlashButtonForCameraSelector(selector)
        }
    }

    /**
     * withLatestFrom emits only when a record event arrives, and only once the repository has
     * emitted a camera selector, so record events before the first selector are dropped. Events
     * other than Start and Finalize fall through the when and change nothing.
     */
    private fun observeVideoRecordEvents() {
        directSubscribe(
            videoRecordEventDispatcher.dataObserver().withLatestFrom(
                flipCameraRepository.dataObserver()
            ) { recordEvent, cameraSelector ->
                Pair(recordEvent, cameraSelector)
            },
            DisposeOn.VIEW_DETACHED
        ) { (recordEvent, cameraSelector) ->
            when (recordEvent) {
                is VideoRecordEvent.Start -> {
                    countdownPresenter.show()
                    flashButtonPresenter.hide()
                    flipCameraButtonPresenter.hide()
                }
                is VideoRecordEvent.Finalize -> {
                    countdownPresenter.hide()
                    // Flash comes back according to the camera selected when recording finalizes;
                    // for example, it stays hidden if that selector is DEFAULT_FRONT_CAMERA.
                    showFlashButtonForCameraSelector(cameraSelector)
                    flipCameraButtonPresenter.show()
                }
            }
        }
    }

    /**
     * Selectors are matched by equality against the two defaults. Any other selector leaves the
     * flash button in whatever state it already has.
     */
    private fun showFlashButtonForCameraSelector(cameraSelector: CameraSelector) {
        when (cameraSelector) {
            CameraSelector.DEFAULT_BACK_CAMERA -> flashButtonPresenter.show()
            CameraSelector.DEFAULT_FRONT_CAMERA -> flashButtonPresenter.hide()
            else -> { /** No-Op */ }
        }
    }

    /**
     * Hide the camera controls overlay.
     */
    fun hide() {
        // The countdown is not hidden here; only the capture, flip and flash buttons are.
        captureButtonPresenter.hide()
        flipCameraButtonPresenter.hide()
        flashButtonPresenter.hide()
        viewFactory.detach()
    }

    /**
     * Show the camera controls overlay.
     */
    fun show() {
        // Capture and flip are shown again in attach, not here.
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: StoriesCameraControlsViewDelegate) {
        super.attach(viewDelegate)
        // Without video creation, the countdown presenter never gets a container and record events
        // are not observed, so recording never changes the other controls' visibility.
        if (storiesEligibilityProvider.createVideoEnabled()) {
            attachCountdownTimer(viewDelegate.countdownTimerContainer)
            observeVideoRecordEvents()
        }
        attachCaptureButton(viewDelegate.captureButtonContainer)
        attachFlashButton(viewDelegate.flashButtonContainer)
        attachFlipCameraButton(viewDelegate.flipCameraButtonContainer)
    }
}
