package tv.twitch.android.routing.routers

/** A landing screen that can show its settings from the toolbar. */
interface ShowSettingsProvider {
    fun showSettings()
}
