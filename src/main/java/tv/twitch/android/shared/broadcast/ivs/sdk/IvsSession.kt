/*
 * Abstraction over an IVS broadcast session for attaching, swapping and detaching devices, binding
 * them to named mixer slots and reporting broadcast exceptions.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk

import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.Device
import com.amazonaws.ivs.broadcast.ImagePreviewView
import com.amazonaws.ivs.broadcast.TypedLambda

interface IvsSession {
    val previewView: ImagePreviewView?
    fun attachDevice(descriptorToAttach: Device.Descriptor, callback: TypedLambda<Device>)
    fun detachDevice(deviceToDetach: Device)
    fun exchangeDevices(deviceToDetach: Device, descriptorToAttach: Device.Descriptor, callback: TypedLambda<Device>)
    /**
     * The slot parameter takes a mixer slot name, such as the values defined in IvsMixerSlotType.
     */
    fun bindToMixer(deviceToBind: Device, slot: String): Boolean
    fun unbindFromMixer(deviceToUnbind: Device)
    fun awaitDeviceChanges(callback: Runnable)

    fun onBroadcastException(ex: BroadcastException)
}
