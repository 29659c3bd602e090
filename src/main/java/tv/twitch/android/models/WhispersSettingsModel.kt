package tv.twitch.android.models

/**
 * The user's whisper settings: whether whispers from strangers are blocked.
 */
class WhispersSettingsModel {
    var restrictWhispers: Boolean = false
}
