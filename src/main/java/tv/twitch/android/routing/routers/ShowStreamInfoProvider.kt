package tv.twitch.android.routing.routers

/** A landing screen that can show the stream info editor from the toolbar. */
interface ShowStreamInfoProvider {
    fun showStreamInfo()
}
