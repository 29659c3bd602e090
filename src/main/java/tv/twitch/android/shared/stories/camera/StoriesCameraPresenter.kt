/*
 * Drives the stories camera screen: when a view delegate is attached, it gives the sub-presenters
 * their containers and subscribes to permission, camera-mode and video-record streams, each
 * disposed on view detach. Camera permission turns on or off the controls, the mode selector, the
 * orientation listener and the camera binding. The permission view shows while the current mode
 * lacks a permission it needs. The single State field drives the record-video callout, which is
 * hidden and marked as seen in preferences once the user picks video mode, dismisses it or starts
 * recording. show() inflates the view, while hide() and onViewDetached() tear down the
 * sub-presenters and unbind the camera.
 */
package tv.twitch.android.shared.stories.camera

import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.compose.ui.platform.ComposeView

import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.stories.camera.controls.StoriesCameraControlsPresenter
import tv.twitch.android.shared.stories.camera.controls.cameramodeselector.CameraMode
import tv.twitch.android.shared.stories.camera.controls.cameramodeselector.StoriesCameraModeSelectorPresenter
import tv.twitch.android.shared.stories.camera.permissions.StoriesCameraPermissionPresenter
import tv.twitch.android.shared.stories.camera.preferences.StoriesCameraPreferences

class StoriesCameraPresenter @Inject constructor(
    private val cameraModeRepository: StateObserverRepository<CameraMode>,
    private val cameraModeSelectorPresenter: StoriesCameraModeSelectorPresenter,
    private val cameraProviderHolder: CameraProviderHolder,
    private val cameraPreferences: StoriesCameraPreferences,
    private val imageCapture: ImageCapture,
    private val preview: Preview,
    private val storiesCameraControlsPresenter: StoriesCameraControlsPresenter,
    private val storiesCameraOrientationListener: StoriesCameraOrientationListener,
    private val storiesCameraPermissionPresenter: StoriesCameraPermissionPresenter,
    private val storiesExperiment: StoriesExperiment,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val viewFactory: StoriesCameraViewDelegateFactory,
    private val videoRecordEventDispatcher: SharedEventDispatcher<VideoRecordEvent>,
    @Named("cameraPermissionGranted")
    private val cameraPermissionGrantedRepository: StateObserverRepository<Boolean>,
    @Named("micPermissionGranted")
    private val micPermissionGrantedRepository: StateObserverRepository<Boolean>,
) : RxPresenter<StoriesCameraPresenter.State, StoriesCameraViewDelegate>() {

    init {
        registerWithContainer(viewFactory)

        registerSubPresentersForLifecycleEvents(
            cameraModeSelectorPresenter,
            storiesCameraControlsPresenter,
            storiesCameraPermissionPresenter
        )

        renderViewOnStateChange()
    }

    /**
     * Called only from attach when video creation is enabled, so the record-start subscription
     * below exists only in that case.
     */
    private fun attachCameraModeSelector(composeView: ComposeView) {
        cameraModeSelectorPresenter.attachToComposeView(composeView)
        observeVideoRecordStartEvent()
    }

    /**
     * distinctUntilChanged means a repeated permission value neither rebinds the camera nor
     * unbinds it again; the subscription is created anew on each attach.
     */
    private fun observeCameraStartRequest(previewView: PreviewView) {
        directSubscribe(
            cameraPermissionGrantedRepository.dataObserver().distinctUntilChanged(),
            DisposeOn.VIEW_DETACHED
        ) { isGranted ->
            if (isGranted) {
                storiesCameraControlsPresenter.show()
                // Without video creation no state is pushed here, because attach has already
                // pushed a hidden callout.
                if (storiesEligibilityProvider.createVideoEnabled()) {
                    cameraModeSelectorPresenter.show()
                    pushState(
                        State(
                            isRecordVideoCalloutVisible = !cameraPreferences.getHasSeenRecordVideoCallout()
                        )
                    )
                }
                if (storiesExperiment.storiesInteractivePhotoEnabled()) {
                    storiesCameraOrientationListener.enableOrientationEventListener()
                }

                // The camera is set up last, after the controls and selector have been shown.
                setupCamera(previewView)
            } else {
                // Revoking permission reverses the granted branch, hiding the callout without
                // marking it seen, so it can return if permission is granted again.
                storiesCameraControlsPresenter.hide()
                cameraModeSelectorPresenter.hide()
                pushState(State(isRecordVideoCalloutVisible = false))
                storiesCameraOrientationListener.disableOrientationEventListener()
                cameraProviderHolder.unbindInstances()
            }
        }
    }

    /**
     * combineLatest emits only after all three repositories have emitted once, then on any change;
     * for example, Video mode with camera granted and mic denied gives true, while Photo mode with
     * the same grants gives false.
     */
    private fun observePermissionPresenterVisibility() {
        directSubscribe(
            Flowable.combineLatest(
                cameraModeRepository.dataObserver(),
                cameraPermissionGrantedRepository.dataObserver(),
                micPermissionGrantedRepository.dataObserver()
            ) { cameraMode, cameraGranted, micGranted ->
                // Show the permission view while any permission required by the current mode is missing
                when (cameraMode) {
                    CameraMode.Photo -> !cameraGranted
                    CameraMode.Video -> !(cameraGranted && micGranted)
                }
            },
            DisposeOn.VIEW_DETACHED
        ) { isVisible ->
            if (isVisible) {
                storiesCameraPermissionPresenter.show()
            } else {
                storiesCameraPermissionPresenter.hide()
            }
        }
    }

    /**
     * take(1) fires only on the first switch to Video, while every dismiss event from the view
     * fires again, rewriting the preference each time.
     */
    private fun observeRecordVideoCallout() {
        directSubscribe(
            Flowable.merge(
                // Permanently dismiss callout if user selects video mode or explicitly dismisses it
                cameraModeRepository.dataObserver().filter {
                    it == CameraMode.Video
                }.take(1),
                viewEventObserver()
                    .ofType(StoriesCameraViewDelegate.ViewEvent.RecordVideoCalloutDismissed::class.java)
            ),
            DisposeOn.VIEW_DETACHED
        ) {
            permanentlyHideAndDismissCallout()
        }
    }

    /**
     * Subscribed only from attachCameraModeSelector, so recording hides the selector only when
     * video creation is enabled.
     */
    private fun observeVideoRecordStartEvent() {
        // Hide callout and camera mode selector once recording starts
        directSubscribe(
            videoRecordEventDispatcher.dataObserver()
                .ofType(VideoRecordEvent.Start::class.java),
            DisposeOn.VIEW_DETACHED
        ) {
            permanentlyHideAndDismissCallout()
            cameraModeSelectorPresenter.hide()
        }
    }

    private fun permanentlyHideAndDismissCallout() {
        // The view state is updated first, then the seen flag is persisted so later attaches start
        // with the callout hidden.
        pushState(State(isRecordVideoCalloutVisible = false))
        cameraPreferences.updateHasSeenRecordVideoCallout()
    }

    private fun setupCamera(previewView: PreviewView) {
        // The preview surface is bound and the flash mode restored before the camera provider is
        // initialized.
        preview.setSurfaceProvider(previewView.surfaceProvider)

        // Restore the saved flash mode
        imageCapture.setFlashMode(cameraPreferences.getDefaultFlashMode())

        cameraProviderHolder.initializeCameraProvider()
    }

    /**
     * Hides all three sub-presenters before the view factory detaches.
     */
    fun hide() {
        cameraModeSelectorPresenter.hide()
        storiesCameraPermissionPresenter.hide()
        storiesCameraControlsPresenter.hide()
        viewFactory.detach()
    }

    /**
     * The camera is unbound and the orientation listener disabled before the base implementation
     * runs.
     */
    override fun onViewDetached() {
        storiesCameraPermissionPresenter.hide()
        storiesCameraOrientationListener.disableOrientationEventListener()
        cameraProviderHolder.unbindInstances()
        super.onViewDetached()
    }

    fun show() {
        viewFactory.inflate()
    }

    /**
     * The permission observers subscribe before the sub-presenters receive their containers.
     */
    override fun attach(viewDelegate: StoriesCameraViewDelegate) {
        super.attach(viewDelegate)

        observeCameraStartRequest(viewDelegate.cameraPreviewView)
        observePermissionPresenterVisibility()

        storiesCameraControlsPresenter.setViewDelegateContainer(viewDelegate.controlsContainer)
        storiesCameraPermissionPresenter.setViewDelegateContainer(viewDelegate.permissionViewContainer)

        if (storiesEligibilityProvider.createVideoEnabled()) {
            attachCameraModeSelector(viewDelegate.cameraModeSelectorComposeView)
            observeRecordVideoCallout()
        } else {
            // Without video creation, this gives the view a State with the callout hidden; the
            // video branch leaves it to the permission observer.
            pushState(State(isRecordVideoCalloutVisible = false))
        }
    }

    /**
     * Visibility of the record-video callout is the only state rendered to the view.
     */
    data class State(
        val isRecordVideoCalloutVisible: Boolean
    ) : PresenterState, ViewDelegateState
}
