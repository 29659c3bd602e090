/*
 * Tracks the one camera attached to an IVS session and switches it between front and back. It
 * publishes which camera is selected and the state of the preview. Binding either exchanges the
 * held camera for a new one or, the first time, attaches it and binds it to the Camera mixer slot.
 * The attach and exchange callbacks record the resulting device, and the preview step reads that
 * device. Because of this, binding must come before preview creation, as
 * bindCameraAndCreatePreview does.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.devices

import android.content.Context

import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.Device
import com.amazonaws.ivs.broadcast.ImageDevice
import com.amazonaws.ivs.broadcast.Presets

import javax.inject.Inject

import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.shared.broadcast.ivs.sdk.IvsMixerSlotType
import tv.twitch.android.shared.broadcast.ivs.sdk.IvsSession
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewUnavailabilityReason
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera

/**
 * Helper class to maintain camera and preview device state going in and out of preview mode.
 */
class CameraPreviewDevices @Inject constructor(
    private val context: Context,
    private val previewCreationStatusUpdater: DataUpdater<PreviewCreationStatus>,
    private val selectedCameraUpdater: DataUpdater<SelectedCamera>
) {

    /**
     * Set only from the attach and exchange callbacks and cleared on unbind; whether it is null
     * decides if the next bind exchanges or attaches.
     */
    private var activeCameraDevice: ImageDevice? = null

    private fun bindCameraDevice(
        session: IvsSession,
        isFrontFacing: Boolean
    ) {
        val descriptors = if (isFrontFacing) {
            Presets.Devices.FRONT_CAMERA(context)
        } else {
            Presets.Devices.BACK_CAMERA(context)
        }
        val desiredPosition = if (isFrontFacing) {
            Device.Descriptor.Position.FRONT
        } else {
            Device.Descriptor.Position.BACK
        }

        // Only the first descriptor matching both the wanted position and the CAMERA type is used.
        // If none matches, None is published and no device changes.
        val cameraDescriptor = descriptors.firstOrNull {
            it.position == desiredPosition && it.type == Device.Descriptor.DeviceType.CAMERA
        }

        cameraDescriptor?.let { newlySelected ->
            val existing = activeCameraDevice
            // With a camera already held, it is swapped for the new one and no mixer bind happens
            // here. Only a first attach binds to the Camera slot.
            if (existing != null) {
                session.exchangeDevices(existing, newlySelected) { device ->
                    activeCameraDevice = device as ImageDevice
                }
            } else {
                session.attachDevice(newlySelected) { device ->
                    activeCameraDevice = device as ImageDevice
                    session.bindToMixer(device, IvsMixerSlotType.Camera.name)
                }
            }

            val desiredCamera = if (isFrontFacing) {
                SelectedCamera.FrontCamera
            } else {
                SelectedCamera.BackCamera
            }
            // Published here without waiting for the attach or exchange callback to run.
            selectedCameraUpdater.pushUpdate(desiredCamera)
        } ?: run {
            selectedCameraUpdater.pushUpdate(SelectedCamera.None)
        }
    }

    /**
     * A front-facing request always binds the front camera, whatever shouldBind says. shouldBind
     * only chooses between binding the back camera and removing the camera. Example:
     * isFrontFacing=false and shouldBind=false unbinds, detaches and publishes None.
     */
    fun bindAndUnbindCameras(session: IvsSession, isFrontFacing: Boolean, shouldBind: Boolean) {
        if (isFrontFacing) {
            bindCameraDevice(session, isFrontFacing = true)
        } else if (shouldBind) {
            bindCameraDevice(session, isFrontFacing = false)
        } else {
            // Unbind from the mixer comes before detach. The field is cleared and None is pushed
            // even when no camera was held.
            session.awaitDeviceChanges {
                activeCameraDevice?.let { device ->
                    session.unbindFromMixer(device)
                    session.detachDevice(device)
                }
                activeCameraDevice = null
                selectedCameraUpdater.pushUpdate(SelectedCamera.None)
            }
        }
    }

    fun bindCameraAndCreatePreview(
        session: IvsSession,
        isFrontFacing: Boolean,
        fitMode: Boolean
    ) {
        bindCameraDevice(session, isFrontFacing)
        maybeCreateCameraPreview(session, fitMode)
    }

    /**
     * Pushes nothing when no camera is held. Fit mode maps to FIT, otherwise FILL. A
     * BroadcastException from getPreviewView goes to the session's handler instead of producing a
     * status.
     */
    fun maybeCreateCameraPreview(session: IvsSession, fitMode: Boolean) {
        session.awaitDeviceChanges {
            activeCameraDevice?.let { device ->
                try {
                    val aspectMode = if (fitMode) {
                        BroadcastConfiguration.AspectMode.FIT
                    } else {
                        BroadcastConfiguration.AspectMode.FILL
                    }
                    val view = device.getPreviewView(aspectMode)
                    previewCreationStatusUpdater.pushUpdate(
                        PreviewCreationStatus.Created(view)
                    )
                } catch (exception: BroadcastException) {
                    session.onBroadcastException(exception)
                }
            }
        }
    }

    /**
     * Uses the session's own preview view rather than the camera's; a null view yields
     * NotAvailable.
     */
    fun maybeCreateSessionPreview(session: IvsSession) {
        val status = session.previewView?.let { view ->
            PreviewCreationStatus.Created(view)
        } ?: PreviewCreationStatus.NotAvailable
        previewCreationStatusUpdater.pushUpdate(status)
    }

    /**
     * Only the published status changes here; the camera device is left as it is.
     */
    fun resetPreview(isStreaming: Boolean) {
        if (isStreaming) {
            previewCreationStatusUpdater.pushUpdate(
                PreviewCreationStatus.Pending(PreviewUnavailabilityReason.StreamNotStarted)
            )
        } else {
            previewCreationStatusUpdater.pushUpdate(PreviewCreationStatus.NotAvailable)
        }
    }
}
