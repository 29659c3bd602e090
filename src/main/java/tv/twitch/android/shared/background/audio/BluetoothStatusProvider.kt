/*
 * Turns audio system changes into a Flowable of connected or disconnected statuses for
 * headphone-type outputs. Depending on the Android version, it listens for playback configuration
 * changes or device add and remove events, re-running AudioDeviceManager's headphone check on each
 * callback. Below M it emits a single snapshot instead. Callbacks are registered when the stream
 * is built and unregistered when it ends or is cancelled.
 */
package tv.twitch.android.shared.background.audio

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.AudioPlaybackConfiguration
import android.os.Handler
import android.os.Looper
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class BluetoothStatusProvider @Inject constructor(
    private val audioManager: AudioManager,
    private val androidVersion: AndroidVersion,
    private val audioDeviceManager: AudioDeviceManager,
) {

    sealed class BluetoothDeviceStatus {
        /**
         * Covers any output the headphone check accepts, including wired and USB, not only
         * Bluetooth.
         */
        object BluetoothConnected : BluetoothDeviceStatus()
        object Disconnected : BluetoothDeviceStatus()
    }

    private fun getAudioDeviceUpdates(): Flowable<BluetoothDeviceStatus> {
        val eventDispatcher = EventDispatcher<BluetoothDeviceStatus>()
        val audioDeviceCallback = object : AudioDeviceCallback() {
            override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
                super.onAudioDevicesAdded(addedDevices)
                eventDispatcher.pushEvent(getBluetoothStatus())
            }

            override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
                super.onAudioDevicesRemoved(removedDevices)
                eventDispatcher.pushEvent(getBluetoothStatus())
            }
        }
        // Callbacks run on the main looper, and registration happens at once, before anyone
        // subscribes.
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, Handler(Looper.getMainLooper()))
        // doFinally unregisters on completion, error or cancellation, so the callback does not
        // stay registered.
        return eventDispatcher.eventObserver().doFinally {
            audioManager.unregisterAudioDeviceCallback(audioDeviceCallback)
        }
    }

    private fun getAudioPlaybackUpdates(): Flowable<BluetoothDeviceStatus> {
        val eventDispatcher = EventDispatcher<BluetoothDeviceStatus>()
        // Every playback change re-checks the outputs, so equal statuses can repeat; nothing here
        // filters duplicates.
        val callback = object : AudioManager.AudioPlaybackCallback() {
            override fun onPlaybackConfigChanged(configs: MutableList<AudioPlaybackConfiguration>?) {
                super.onPlaybackConfigChanged(configs)
                eventDispatcher.pushEvent(getBluetoothStatus())
            }
        }
        audioManager.registerAudioPlaybackCallback(callback, Handler(Looper.getMainLooper()))
        return eventDispatcher.eventObserver().doFinally {
            audioManager.unregisterAudioPlaybackCallback(callback)
        }
    }

    internal fun getBluetoothStatus(): BluetoothDeviceStatus {
        val bluetoothConnected = audioDeviceManager.isHeadphoneSpeakerConnected()
        return if (bluetoothConnected){
            BluetoothDeviceStatus.BluetoothConnected
        } else {
            BluetoothDeviceStatus.Disconnected
        }
    }

    fun observeBlueToothDeviceChanges(): Flowable<BluetoothDeviceStatus> {
        return when {
            // Cases are checked newest first: O and above use playback callbacks, M through N use
            // device callbacks, and older versions get one immediate status.
            androidVersion.atLeastO() -> getAudioPlaybackUpdates()
            androidVersion.atLeastM() -> getAudioDeviceUpdates()
            else -> Flowable.just(getBluetoothStatus())
        }
    }
}
