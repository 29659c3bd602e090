/*
 * Singleton callback for the mute-button view event whose empty body makes every call have no
 * effect.
 */
package tv.twitch.android.feature.discovery.feed

/**
 * Ignores mute button clicks.
 */
internal object MuteButtonClickedObserver :
    Function1<DiscoveryFeedOverlayPresenter.Event.View.MuteButtonClicked, Unit> {
    override fun invoke(event: DiscoveryFeedOverlayPresenter.Event.View.MuteButtonClicked) {}
}
