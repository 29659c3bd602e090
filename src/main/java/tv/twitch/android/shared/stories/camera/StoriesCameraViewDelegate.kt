/*
 * Wires the stories camera screen's views to its presenter. It exposes the containers and preview
 * surface that other code fills, sends touches on the preview to a pinch detector and a gesture
 * detector, and reports dismissal of the record-video callout as a view event. The presenter's
 * State drives only the callout's visibility, through render.
 */
package tv.twitch.android.shared.stories.camera

import android.annotation.SuppressLint
import android.view.ScaleGestureDetector
import androidx.camera.view.PreviewView
import androidx.core.view.GestureDetectorCompat
import javax.inject.Inject
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.shared.stories.camera.controls.StoriesCameraGestureListener
import tv.twitch.android.shared.stories.camera.controls.StoriesCameraScaleGestureListener
import tv.twitch.android.shared.stories.camera.databinding.StoriesCameraLayoutBinding

@SuppressLint("ClickableViewAccessibility") // Suppress click accessibility warning as the listeners are on the camera view
class StoriesCameraViewDelegate @Inject constructor(
    binding: StoriesCameraLayoutBinding,
    cameraGestureListener: StoriesCameraGestureListener,
    cameraScaleGestureListener: StoriesCameraScaleGestureListener,
) : RxViewDelegate<StoriesCameraPresenter.State, StoriesCameraViewDelegate.ViewEvent>(binding.root) {

    internal val cameraModeSelectorComposeView = binding.cameraModeSelectorComposeView

    sealed class ViewEvent : ViewDelegateEvent {
        data object RecordVideoCalloutDismissed : ViewEvent()
    }

    internal val permissionViewContainer = binding.permissionViewContainer.toContainer()
    internal val controlsContainer = binding.controlsContainer.toContainer()
    internal val cameraPreviewView: PreviewView = binding.viewFinder

    private val recordVideoCallout = binding.recordVideoCallout
    /**
     * Both detectors are built from injected listeners, so the actual tap and zoom handling lives
     * in those listener classes. Only the preview's touch listener, set up in init, feeds them
     * events.
     */
    private val cameraGestureDetector = GestureDetectorCompat(context, cameraGestureListener)
    private val cameraScaleGestureDetector = ScaleGestureDetector(context, cameraScaleGestureListener)

    init {
        setupCameraTouchListener()
        setupRecordVideoCalloutDismissListener()
    }

    private fun setupCameraTouchListener() {
        // Setup the OnTouchListener for the camera preview view.
        cameraPreviewView.setOnTouchListener { _, event ->
            cameraScaleGestureDetector.onTouchEvent(event)
            // The scale detector sees every event first. While a pinch is in progress the other
            // detector is skipped, so a two-finger zoom is not also read as a tap or fling.
            if (!cameraScaleGestureDetector.isInProgress) {
                // Pass the event to the camera gesture detector only if the scale gesture is not in
                // progress.
                cameraGestureDetector.onTouchEvent(event)
            }
            // Returning true consumes every touch on the preview, which keeps the later events of
            // the same gesture coming to this listener.
            true
        }
    }

    private fun setupRecordVideoCalloutDismissListener() {
        recordVideoCallout.setOnCloseListener {
            it.dismiss()
            // The callout hides itself right away, and the event then lets the presenter record
            // the dismissal so its State can keep the callout hidden.
            pushEvent(ViewEvent.RecordVideoCalloutDismissed)
        }
    }

    override fun render(state: StoriesCameraPresenter.State) {
        recordVideoCallout.visibilityForBoolean(state.isRecordVideoCalloutVisible)
    }
}
