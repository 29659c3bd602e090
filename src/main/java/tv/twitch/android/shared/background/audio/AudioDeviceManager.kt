/*
 * Decides whether audio keeps playing in the background by combining a build check, an experiment
 * flag and the user's background-audio setting. When the setting asks for headphones or speakers,
 * it checks the current outputs: before Android M through AudioManager's wired and Bluetooth
 * flags, from M onward by scanning the output device list for wired, Bluetooth or USB types.
 */
package tv.twitch.android.shared.background.audio

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.provider.background.audio.IAudioDeviceManager
import tv.twitch.android.provider.experiments.helpers.DisableAudioOnlyExperiment
import tv.twitch.android.shared.preferences.AppSettingsManager
import tv.twitch.android.shared.preferences.BackgroundAudioSetting

class AudioDeviceManager @Inject constructor(
    private val audioManager: AudioManager,
    private val appSettingsManager: AppSettingsManager,
    private val disableAudioOnlyExperiment: DisableAudioOnlyExperiment
) : IAudioDeviceManager {

    fun isHeadphoneSpeakerConnected(): Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            audioManager.isWiredHeadsetOn || audioManager.isBluetoothA2dpOn || audioManager.isBluetoothScoOn
        } else {
            // Collects the type of every current output device, so a phone with, for example, a
            // Bluetooth A2DP speaker attached makes this return true.
            val types = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                .map { it.type }

            types.contains(AudioDeviceInfo.TYPE_WIRED_HEADSET) ||
                    types.contains(AudioDeviceInfo.TYPE_WIRED_HEADPHONES) ||
                    types.contains(AudioDeviceInfo.TYPE_BLUETOOTH_SCO) ||
                    types.contains(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) ||
                    types.contains(AudioDeviceInfo.TYPE_USB_DEVICE) ||
                    types.contains(AudioDeviceInfo.TYPE_USB_HEADSET)
        }

    /**
     * Meta VR builds and the disable-audio-only experiment both force false before the user's
     * setting is read.
     */
    override fun shouldPlayBackgroundAudio() = if (BuildConfigUtil.isMetaVrBuild() ||
        disableAudioOnlyExperiment.shouldDisableAudioOnly) {
        false
    } else {
        val backgroundAudioSetting = appSettingsManager.backgroundAudioSetting
        // Any setting other than HeadphonesSpeaker or Always yields false.
        when (backgroundAudioSetting) {
            BackgroundAudioSetting.HeadphonesSpeaker -> isHeadphoneSpeakerConnected()
            BackgroundAudioSetting.Always -> true
            else -> false
        }
    }
}
