/*
 * Manages the local video and microphone streams a user offers to a stage session, and reports
 * camera preview status through the injected updater. initializePreview must run first; it sets up
 * a black, surface-backed image stream. bindCameraDevices then replaces that stream with a real
 * camera stream once a different device is picked. The microphone stream is created lazily on the
 * first unmute. Whenever a stream is replaced or added, the session's refreshStrategy is called,
 * and getUserPreviewStreams returns whatever streams currently exist.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.stage

import android.annotation.TargetApi
import android.graphics.Color
import android.os.Build
import com.amazonaws.ivs.broadcast.AudioLocalStageStream
import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.amazonaws.ivs.broadcast.Device
import com.amazonaws.ivs.broadcast.DeviceDiscovery
import com.amazonaws.ivs.broadcast.ImageLocalStageStream
import com.amazonaws.ivs.broadcast.LocalStageStream
import com.amazonaws.ivs.broadcast.StageConfiguration
import com.amazonaws.ivs.broadcast.StageVideoConfiguration
import com.amazonaws.ivs.broadcast.SurfaceSource
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.broadcast.BroadcastingConstants
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera
import tv.twitch.android.shared.broadcast.ivs.sdk.volume.AudioDeviceStats
import tv.twitch.android.shared.broadcast.ivs.sdk.volume.AudioInputDeviceType
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

@TargetApi(Build.VERSION_CODES.Q)
class StagesUserPreviewDevices @Inject constructor(
    private val deviceDiscovery: DeviceDiscovery,
    private val previewCreationStatusUpdater: DataUpdater<PreviewCreationStatus>,
    private val guestStarExperiment: GuestStarExperiment
) {
    /**
     * Receives microphone peak levels from the audio stream's stats callback and feeds
     * audioStatsObserver; it stays silent until the first unmute creates that stream.
     */
    private val audioStatsDispatcher = EventDispatcher<AudioDeviceStats>()
    /**
     * Null until initializePreview or a camera bind runs; it then holds either the black
     * placeholder stream or the current camera stream.
     */
    private var imageStream: LocalStageStream? = null
    /**
     * Stays null while muted, and also after an unmute if no microphone was listed.
     */
    private var audioStream: AudioLocalStageStream? = null

    /**
     * Only the device discovery is released; the stream fields keep their references.
     */
    fun destroy() {
        deviceDiscovery.release()
    }

    fun initializePreview() {
        val resolution = BroadcastingConstants.DEFAULT_BROADCASTING_RESOLUTION
        // The input surface is sized to the default broadcasting resolution, the same size used
        // for the mixer canvas in createStageConfiguration.
        val imageInputSource = deviceDiscovery.createImageInputSource(
            BroadcastConfiguration.Vec2(
                resolution.dimensions.width.toFloat(),
                resolution.dimensions.height.toFloat()
            )
        )

        val canvas = imageInputSource.inputSurface?.lockCanvas(null)?.apply {
            drawColor(Color.BLACK) // Explicitly initialize the buffer
        }
        // Posting the canvas pushes the black frame into the surface, so the stream starts with a
        // defined image.
        imageInputSource.inputSurface?.unlockCanvasAndPost(canvas)

        // Uses the same configuration path as camera streams, so the simulcast setting matches
        // after a swap.
        imageStream = ImageLocalStageStream(imageInputSource, createStageConfiguration().videoConfiguration.applyConfigurationFromExperiments())
    }

    fun bindCameraDevices(session: IvsStageSession, selectedCamera: SelectedCamera, isEnabled: Boolean, respectsAspectRatio: Boolean) {
        Logger.i(LogTag.GUEST_STAR, "bindCameraDevices: selectedCamera=$selectedCamera, isEnabled=$isEnabled, respectsAspectRatio=$respectsAspectRatio")
        // The camera is resolved first and mute is applied afterwards, so the mute always hits
        // whichever stream is current. If no camera is found, the existing stream is muted
        // instead.
        updateCameraPreview(session, selectedCamera, respectsAspectRatio)
        imageStream?.setMuted(!isEnabled)
    }

    fun setMuted(session: IvsStageSession, isMuted: Boolean) {
        // Muting before any unmute does nothing, because audioStream is still null at that point.
        if (audioStream == null && !isMuted) {
            audioStream = getDefaultMicrophone()?.let {
                AudioLocalStageStream(it).apply {
                    setStatsCallback { _, peak ->
                        audioStatsDispatcher.pushEvent(AudioDeviceStats(AudioInputDeviceType.MICROPHONE, peak))
                    }
                }
            }
            // Called even when no microphone was found. In that case audioStream stays null and
            // the next unmute tries again.
            session.refreshStrategy()
        }
        audioStream?.setMuted(isMuted)
    }

    fun getUserPreviewStreams(): List<LocalStageStream> {
        // The image stream comes first. Null entries are dropped, so before any unmute the list
        // holds only the image stream.
        return listOfNotNull(imageStream, audioStream)
    }

    fun audioStatsObserver(): Flowable<AudioDeviceStats> {
        return audioStatsDispatcher.eventObserver()
    }

    private fun createStageConfiguration(): StageConfiguration {
        return StageConfiguration().apply {
            setMixerCanvasSize(
                BroadcastingConstants.DEFAULT_BROADCASTING_RESOLUTION.dimensions.width,
                BroadcastingConstants.DEFAULT_BROADCASTING_RESOLUTION.dimensions.height
            )
        }
    }

    private fun getDefaultMicrophone(): Device? {
        // Picks the first microphone in discovery's listing order.
        return deviceDiscovery.listLocalDevices().firstOrNull { it.descriptor.type == Device.Descriptor.DeviceType.MICROPHONE }
    }

    private fun updateCameraPreview(session: IvsStageSession, selectedCamera: SelectedCamera, respectsAspectRatio: Boolean) {
        // When respectsAspectRatio is true, FIT is used and the whole frame stays visible;
        // otherwise FILL crops the frame to cover the preview.
        val aspectMode = if (respectsAspectRatio) {
            BroadcastConfiguration.AspectMode.FIT
        } else {
            BroadcastConfiguration.AspectMode.FILL
        }
        val newCamera = selectedCamera.toDevice(deviceDiscovery)
        // SelectedCamera.None, or a position with no matching camera, reports NotAvailable and
        // leaves the current imageStream in place.
        if (newCamera == null) {
            previewCreationStatusUpdater.pushUpdate(PreviewCreationStatus.NotAvailable)
            return
        }
        // The camera is already streaming, only the preview needs refreshing
        if (newCamera.descriptor.deviceId == imageStream?.device?.descriptor?.deviceId) {
            pushPreviewUpdate(newCamera, mode = aspectMode)
            return
        }
        // Replaces the placeholder or the previous camera stream, then refreshes the session
        // before pushing the new preview.
        val newImageStream = ImageLocalStageStream(newCamera, createStageConfiguration().videoConfiguration.applyConfigurationFromExperiments())
        imageStream = newImageStream
        session.refreshStrategy()
        pushPreviewUpdate(newCamera, mode = aspectMode)
    }

    private fun SelectedCamera.toDevice(deviceDiscovery: DeviceDiscovery): Device? {
        return when (this) {
            SelectedCamera.FrontCamera ->
                deviceDiscovery.listLocalDevices().firstOrNull {
                    it.descriptor.type == Device.Descriptor.DeviceType.CAMERA && it.descriptor.position == Device.Descriptor.Position.FRONT
                }
            SelectedCamera.BackCamera ->
                deviceDiscovery.listLocalDevices().firstOrNull {
                    it.descriptor.type == Device.Descriptor.DeviceType.CAMERA && it.descriptor.position == Device.Descriptor.Position.BACK
                }
            SelectedCamera.None -> null
        }
    }

    /**
     * Devices that are not a SurfaceSource, or that return no preview view, produce no status
     * update at all.
     */
    private fun pushPreviewUpdate(device: Device, mode: BroadcastConfiguration.AspectMode) {
        (device as? SurfaceSource)?.getPreviewView(mode)?.let { previewView ->
            previewCreationStatusUpdater.pushUpdate(PreviewCreationStatus.Created(previewView))
        }
    }

    /**
     * Changes the configuration in place and returns the same instance.
     */
    private fun StageVideoConfiguration.applyConfigurationFromExperiments(): StageVideoConfiguration =
        apply {
            simulcast.setEnabled(guestStarExperiment.isSimulcastEnabled)
        }
}
