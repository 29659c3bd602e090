/*
 * Watches content changes and emits mute transitions on the music stream. It emits true when the
 * volume drops to zero from a nonzero value and false when it rises from zero.
 */
package tv.twitch.android.shared.audio.ads.player

import android.database.ContentObserver
import android.media.AudioManager
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class DeviceAudioStatusObserver @Inject constructor(private val audioManager: AudioManager) :
    ContentObserver(null) {

    /**
     * Set from the current volume at construction, so the first change is compared against a real
     * starting level.
     */
    private var previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    private val deviceMuteEventDispatcher = EventDispatcher<Boolean>()

    fun isDeviceChangedToMute(): Flowable<Boolean> = deviceMuteEventDispatcher.eventObserver()

    override fun deliverSelfNotifications() = false

    override fun onChange(selfChange: Boolean) {
        val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Only changes that cross zero emit. Going from 5 to 3, or from 0 to 0, just updates the
        // stored volume.
        if (streamVolume == 0 && previousVolume != 0) {
            deviceMuteEventDispatcher.pushEvent(true)
        } else if (streamVolume != 0 && previousVolume == 0) {
            deviceMuteEventDispatcher.pushEvent(false)
        }
        previousVolume = streamVolume
    }
}
