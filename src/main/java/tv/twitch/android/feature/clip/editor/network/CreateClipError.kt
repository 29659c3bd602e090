/*
 * Reasons a clip creation can fail: channel, category, user or throttling restrictions, a null
 * clip model, or an unknown cause.
 */
package tv.twitch.android.feature.clip.editor.network

enum class CreateClipError {
    CHANNEL_NOT_CLIPPABLE,
    CATEGORY_NOT_CLIPPABLE,
    VIDEO_SUBONLY,
    CHANNEL_BANNED,
    USER_BANNED,
    USER_TIMED_OUT,
    CHANNEL_NOT_LIVE,
    REQUEST_THROTTLED,
    USER_RESTRICTED,
    PARTICIPATING_DJ_CHANNEL_NOT_CLIPPABLE,
    DJ_CATEGORY_NOT_CLIPPABLE,
    NULL_CLIP_MODEL,
    UNKNOWN
}
