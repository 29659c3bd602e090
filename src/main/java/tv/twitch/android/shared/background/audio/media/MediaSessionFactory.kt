/*
 * Each call makes a new MediaSessionCompat whose media button events go to the MediaButtonReceiver
 * component. Sessions are not cached; each call returns a separate instance.
 */
package tv.twitch.android.shared.background.audio.media

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.session.MediaButtonReceiver
import javax.inject.Inject

class MediaSessionFactory @Inject constructor(private val context: Context) {
    fun buildMediaSession(): MediaSessionCompat {
        // Build a new MediaSession routed through the media button receiver
        val mediaButtonReceiver = ComponentName(context, MediaButtonReceiver::class.java)
        return MediaSessionCompat(
            context,
            "Twitch",
            mediaButtonReceiver,
            null
        )
    }

    companion object
}
