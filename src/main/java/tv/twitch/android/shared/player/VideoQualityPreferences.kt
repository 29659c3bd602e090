/*
 * Reads and writes player settings for each video type in shared preferences, appending the type's
 * suffix to every key so live, VOD and clip settings stay separate. Getters fall back to defaults
 * when no valid value is stored. Saving a quality also notifies the auto-quality preferences built
 * on the same store.
 */
package tv.twitch.android.shared.player

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.models.clips.ClipQuality
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.VideoType
import tv.twitch.android.preferences.SharedPrefsUtil

class VideoQualityPreferences @Inject constructor(
    @param:Named("videoQualityPrefs") private val mPrefs: SharedPreferences,
    private val videoType: VideoType
) {
    private val autoPrefs: AutoQualityPreferences = AutoQualityPreferences(mPrefs)

    val videoQualityPref: String
        get() {
            // Live and VOD default to "auto", while clips default to a 480p clip quality string;
            // the trailing elvis covers a null from getString.
            val defaultValue = when (videoType) {
                VideoType.LIVE, VideoType.VOD -> "auto"
                VideoType.CLIP -> ClipQuality.Quality480p.toString()
            }
            return mPrefs.getString("video_quality" + videoType.suffix, defaultValue)
                ?: "auto"
        }

    val playerModePref: PlayerMode
        get() {
            val mode = mPrefs.getInt("video_mode_pref" + videoType.suffix, -1)
            // The mode is stored as an ordinal, so an unset -1 or any out-of-range index falls
            // back to VIDEO_AND_CHAT.
            return if (mode < 0 || mode >= PlayerMode.values().size) {
                PlayerMode.VIDEO_AND_CHAT
            } else PlayerMode.values()[mode]
        }

    val showCC: Boolean
        get() = mPrefs.getBoolean("video_cc" + videoType.suffix, false)

    fun saveVideoQualityPref(quality: String) {
        mPrefs.edit().putString("video_quality" + videoType.suffix, quality).apply()
        autoPrefs.onVideoQualityPreferenceChanged(quality)
    }

    fun saveVideoModePref(playerMode: PlayerMode) {
        mPrefs.edit().putInt("video_mode_pref" + videoType.suffix, playerMode.ordinal).apply()
    }

    fun saveVideoCCPref(showCC: Boolean) {
        mPrefs.edit().putBoolean("video_cc" + videoType.suffix, showCC).apply()
    }

    companion object {
        fun create(context: Context, type: VideoType): VideoQualityPreferences = VideoQualityPreferences(
            SharedPrefsUtil.getVideoQualityPrefs(context),
            type
        )
    }
}
