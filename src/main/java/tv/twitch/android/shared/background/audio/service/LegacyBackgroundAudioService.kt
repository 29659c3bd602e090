package tv.twitch.android.shared.background.audio.service

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import tv.twitch.android.core.services.TwitchDaggerService

/**
 * Bound clients receive the same binder instance for the whole life of the service.
 */
abstract class LegacyBackgroundAudioService : TwitchDaggerService() {

    // Binder given to clients to connect to this service
    private val binder = BackgroundAudioBinder()

    /**
     * Binder returned to bound clients.
     */
    inner class BackgroundAudioBinder : Binder() {
        // Holds the outer service for the binder, but nothing here exposes it to clients.
        private val service: LegacyBackgroundAudioService = this@LegacyBackgroundAudioService
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }
}
