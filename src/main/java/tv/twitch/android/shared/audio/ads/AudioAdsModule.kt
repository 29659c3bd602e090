package tv.twitch.android.shared.audio.ads

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.Module
import dagger.Provides

/**
 * The audio ads presenter listens for the audio ad service's broadcasts through the app's local
 * broadcast manager.
 */
@Module
class AudioAdsModule {
    @Provides
    fun provideLocalBroadcastManager(context: Context): LocalBroadcastManager =
        LocalBroadcastManager.getInstance(context)
}
