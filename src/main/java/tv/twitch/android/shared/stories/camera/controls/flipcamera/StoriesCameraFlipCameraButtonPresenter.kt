/*
 * Drives the stories camera flip button by mirroring the camera selected in
 * StoriesCameraFlipCameraRepository into an accessibility state description, and by turning button
 * taps into a camera toggle plus an analytics event. The first state is pushed at construction
 * from the repository's current selector. After attach, each repository emission re-reads that
 * selector and pushes a new state, which the view delegate renders. show and hide inflate or
 * detach the view through the factory, and the subscriptions end when the view detaches.
 */
package tv.twitch.android.shared.stories.camera.controls.flipcamera

import android.content.Context
import androidx.camera.core.CameraSelector
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker

/**
 * Presenter for the flip camera button. This class is responsible for displaying and hiding
 * the flip camera button, as well as keeping its state description in sync with the selected camera.
 */
class StoriesCameraFlipCameraButtonPresenter @Inject constructor(
    private val context: Context,
    private val flipCameraRepository: StoriesCameraFlipCameraRepository,
    private val storiesComposerTracker: CreatorBriefsComposerTracker,
    private val viewFactory: StoriesCameraFlipCameraButtonViewDelegateFactory,
) : RxPresenter<StoriesCameraFlipCameraButtonPresenter.State, StoriesCameraFlipCameraButtonViewDelegate>() {

    /**
     * The description is null when the selector is neither the default front nor the default back
     * camera.
     */
    data class State(val stateDescription: String?) : PresenterState, ViewDelegateState

    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        // This reads the repository's selector, which its init has already set through pushUpdate,
        // so the lateinit field is ready here.
        pushInitialState()
    }

    override fun attach(viewDelegate: StoriesCameraFlipCameraButtonViewDelegate) {
        super.attach(viewDelegate)

        // Both subscriptions use DisposeOn.VIEW_DETACHED, so they are set up again on each attach.
        observeCameraSelectorUpdates()
        observeFlipCameraButtonTapped()
    }

    /**
     * Shows and initializes the flip camera button.
     */
    fun show() {
        viewFactory.inflate()
    }

    /**
     * Hides the flip camera button.
     */
    fun hide() {
        viewFactory.detach()
    }

    private fun pushInitialState() {
        val currentCameraSelector = flipCameraRepository.currentCameraSelector
        pushState(State(stateDescription = getStateDescription(currentCameraSelector)))
    }

    private fun observeCameraSelectorUpdates() {
        flipCameraRepository.dataObserver()
            .withLatestFromStateObserver()
            .directSubscribe(DisposeOn.VIEW_DETACHED) { (_, state) ->
                updateStateDescription(state)
            }
    }

    private fun updateStateDescription(state: State) {
        // This reads the repository field rather than the emitted value, because the repository
        // sets this field before notifying observers and so it already holds the new selector.
        val currentCameraSelector = flipCameraRepository.currentCameraSelector
        pushState(state.copy(stateDescription = getStateDescription(currentCameraSelector)))
    }

    private fun observeFlipCameraButtonTapped() {
        viewEventObserver()
            .ofType(StoriesCameraFlipCameraButtonViewDelegate.ViewEvent.FlipCameraButtonTapped::class.java)
            .directSubscribe(DisposeOn.VIEW_DETACHED) {
                // The toggle must run first because the tracker below reads the selector
                // afterwards, so a flip from back to front is reported as "front".
                flipCameraRepository.toggleCamera()
                trackCameraFlippedFromButtonTap()
            }
    }

    private fun trackCameraFlippedFromButtonTap() {
        val currentCameraSelector = flipCameraRepository.currentCameraSelector
        val cameraEventValue = when (currentCameraSelector) {
            CameraSelector.DEFAULT_FRONT_CAMERA -> "front"
            CameraSelector.DEFAULT_BACK_CAMERA -> "back"
            else -> ""
        }
        storiesComposerTracker.trackComposerInteraction("change_camera", cameraEventValue)
    }

    private fun getStateDescription(cameraSelector: CameraSelector): String? {
        val resId = when (cameraSelector) {
            CameraSelector.DEFAULT_FRONT_CAMERA -> R.string.stories_camera_front_camera_state_description
            CameraSelector.DEFAULT_BACK_CAMERA -> R.string.stories_camera_back_camera_state_description
            else -> null
        }
        // A null resource id yields a null description instead of a string lookup.
        return resId?.let { context.getString(it) }
    }
}
