/*
 * Package name and display label of an installed app flagged as a game.
 */
package tv.twitch.android.shared.broadcast.installedgames

data class InstalledGameModel(
        val packageName: String,
        val appName: String
)
