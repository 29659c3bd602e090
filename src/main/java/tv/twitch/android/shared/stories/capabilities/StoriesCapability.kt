/*
 * Closed set of five story capabilities as singleton objects; each holds a private string key that
 * nothing outside its own object can read, so callers tell them apart by type.
 */
package tv.twitch.android.shared.stories.capabilities

sealed class StoriesCapability {

    object PortraitClip : StoriesCapability() {
        private val key = "portrait_clip_capability_key"
    }

    object MentionSticker : StoriesCapability() {
        private val key = "mention_sticker_capability_key"
    }

    object Reshare : StoriesCapability() {
        private val key = "reshare_capability_key"
    }

    object Video : StoriesCapability() {
        private val key = "video_capability_key"
    }

    object FullFlattening : StoriesCapability() {
        private val key = "full_flattening_key"
    }
}
