/*
 * Produces the player settings model for a live stream by combining the manifest, channel, player
 * mode, ad state, player configuration, caption availability and the presenter's quality and
 * report data. The model is rebuilt through the injected factory whenever any of them emits.
 * combineLatest emits nothing until all seven sources have emitted at least once, so a source that
 * never emits leaves the settings empty.
 */
package tv.twitch.android.feature.theatre.refactor.datasource

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.theatre.common.ConfigurablePlayerProvider
import tv.twitch.android.feature.theatre.common.StreamSettings
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.manifest.ManifestModel
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.presenters.PlayerPresenter
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.PlaybackRate
import tv.twitch.android.shared.theatre.data.pub.model.PlayerConfiguration

class StreamSettingsConfigurableProvider @Inject constructor(
    private val playerPresenter: PlayerPresenter,
    private val settingsProviderFactory: ConfigurablePlayerProvider.Factory,
    private val twitchAccountManager: TwitchAccountManager,
    private val theatreAdsStateProvider: TheatreAdsStateProvider,
    private val playerModeProvider: PlayerModeProvider,
    @Named("streamChannelProvider") private val channelModelProvider: DataProvider<ChannelModel>,
    private val manifestModelProvider: DataProvider<ManifestModel>,
    private val videoQualityProvider: DataProvider<PlayerConfiguration>,
    private val playerPresenterStateProvider: DataProvider<PlayerPresenterState>,
) : DataProvider<StreamSettings.ConfigurablePlayer> {

    /**
     * Playback rate is fixed at PlaybackRate.DEFAULT; the quality string and captions-enabled flag
     * come from the player configuration stream, while captions availability comes from the
     * presenter.
     */
    override fun dataObserver(): Flowable<StreamSettings.ConfigurablePlayer> =
        Flowable.combineLatest(
            manifestModelProvider.dataObserver(),
            channelModelProvider.dataObserver(),
            playerModeProvider.playerModeObserver(),
            theatreAdsStateProvider.isVideoAdActive(),
            videoQualityProvider.dataObserver(),
            playerPresenter.isCCAvailableObserver(),
            playerPresenterStateProvider.dataObserver()
                .map {
                    // Presenter state changes only act as a trigger: each one re-reads the media
                    // qualities and video issue report properties from the presenter. startWith
                    // seeds the current pair so combineLatest is not held back waiting for a first
                    // state change. distinctUntilChanged drops pairs equal to the last one, so
                    // unchanged reads do not rebuild the settings.
                    playerPresenter.mediaQualities to playerPresenter.playerTracker.videoIssueReportProperties
                }
                .startWith(playerPresenter.mediaQualities to playerPresenter.playerTracker.videoIssueReportProperties)
                .distinctUntilChanged()
        ) { manifest, channel, playerMode, isAdPlaying, videoQuality, isCCAvailable, reportProps ->
            settingsProviderFactory.create(
                isAdPlaying,
                videoQuality.isCcEnabled,
                isCCAvailable,
                reportProps.first,
                manifest,
                channel,
                playerMode,
                videoQuality.quality.qualityString,
                PlaybackRate.DEFAULT.rate,
                twitchAccountManager.isReadableChatColorsEnabled,
                true,
                true,
                false,
                null,
                null,
                reportProps.second as Map<String, Any>
            )
        }
}
