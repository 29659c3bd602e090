/*
 * Maps each kind of mixer slot to an IVS mixer slot configuration, giving it a name, a layer order
 * and a preferred input device.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk

import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.amazonaws.ivs.broadcast.Device

sealed class IvsMixerSlotType(val name: String) {

    object Default : IvsMixerSlotType("system_capture")
    object Microphone : IvsMixerSlotType("microphone")
    object SceneOverlay : IvsMixerSlotType("scene_overlay")
    object Camera : IvsMixerSlotType("camera")

    /**
     * Audio slots sit on layer 0 with system audio or microphone input. The overlay sits on layer
     * 1 with no preferred input, and the camera sits on layer 2 with camera video.
     */
    fun toMixerSlot(): BroadcastConfiguration.Mixer.Slot {
        return BroadcastConfiguration.Mixer.Slot.with {
            it.setName(name)
            when (this) {
                Default -> {
                    it.setzIndex(0)
                    it.setPreferredAudioInput(Device.Descriptor.DeviceType.SYSTEM_AUDIO)
                }
                Microphone -> {
                    it.setzIndex(0)
                    it.setPreferredAudioInput(Device.Descriptor.DeviceType.MICROPHONE)
                }
                SceneOverlay -> {
                    it.setzIndex(1)
                }
                Camera -> {
                    it.setzIndex(2)
                    it.setPreferredVideoInput(Device.Descriptor.DeviceType.CAMERA)
                }
            }
            it
        }
    }

    companion object
}
