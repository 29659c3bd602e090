package tv.twitch.android.models.player

/**
 * The player backend in use. The name is sent as the manifest's player_backend; the tag is the
 * short label shown beside the app version.
 */
enum class PlayerImplementation(val tag: String) {
    Core("C"),
    Exo2("E2"),
}
