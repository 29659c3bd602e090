package tv.twitch.android.feature.theatre.vod

// No-op callback run once the last watched position has been sent.
internal object VodLastWatchedPositionSent : Function0<Unit> {
    override fun invoke() = Unit
}
