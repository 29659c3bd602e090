/*
 * Defines the profile navigation tag and its sub-tags. Profile itself is a NavTag with no parent
 * and the type "profile", and it is marked as an intermediate navigation step. Each nested object
 * is a NavTag whose parent is a newly built Profile and whose type names one section. Everything
 * is kept and parcelable.
 */
package tv.twitch.android.models

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class Profile : NavTag(null, TYPE), NavIntermediateStep {
    @Keep
    @Parcelize
    object Chat : NavTag(Profile(), TYPE_CHAT)

    @Keep
    @Parcelize
    object Clips : NavTag(Profile(), TYPE_CLIPS)

    @Keep
    @Parcelize
    object Home : NavTag(Profile(), TYPE_HOME)

    @Keep
    @Parcelize
    object Live : NavTag(Profile(), TYPE_LIVE)

    @Keep
    @Parcelize
    object Schedule : NavTag(Profile(), TYPE_SCHEDULE)

    @Keep
    @Parcelize
    object Videos : NavTag(Profile(), TYPE_VIDEOS)

    /**
     * TYPE is visible within the module, while the section strings are used only by the nested
     * objects.
     */
    companion object {
        internal const val TYPE = "profile"
        private const val TYPE_CHAT = "chat"
        private const val TYPE_CLIPS = "clips"
        private const val TYPE_HOME = "home"
        private const val TYPE_LIVE = "live"
        private const val TYPE_SCHEDULE = "schedule"
        private const val TYPE_VIDEOS = "videos"
    }
}
