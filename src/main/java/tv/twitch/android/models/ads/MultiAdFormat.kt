/*
 * Enum of ad formats whose rawFormatValue property gives the string value for each constant.
 */
package tv.twitch.android.models.ads

enum class MultiAdFormat {
    StandardVideo,
    MultiplayerVideo,
    StandardAudio,
    LeftThird,
    Banner,
    Mirror_C;

    /**
     * Most values are the constant name in upper snake case, but Banner gives LOWER_THIRD and
     * Mirror_C gives SQUEEZEBACK.
     */
    val rawFormatValue: String get() {
        return when (this) {
            StandardVideo -> "STANDARD_VIDEO"
            MultiplayerVideo -> "MULTIPLAYER_VIDEO"
            StandardAudio -> "STANDARD_AUDIO"
            LeftThird -> "LEFT_THIRD"
            Banner -> "LOWER_THIRD"
            Mirror_C -> "SQUEEZEBACK"
        }
    }
}
