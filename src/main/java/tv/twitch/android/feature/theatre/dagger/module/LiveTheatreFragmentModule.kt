package tv.twitch.android.feature.theatre.dagger.module

import dagger.Module
import dagger.Provides

import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.shared.ads.AdsPlayerPresenter
import tv.twitch.android.shared.chat.chatheader.ChatHeaderMode
import tv.twitch.android.shared.player.presenters.IAdPlayerPresenter
import tv.twitch.android.shared.player.presenters.PlayerPresenter
import tv.twitch.android.shared.player.presenters.SingleStreamPlayerPresenter
import tv.twitch.android.shared.player.presenters.StreamPlayerPresenter

@Module
class LiveTheatreFragmentModule {

    /**
     * Both player interfaces resolve to the same StreamPlayerPresenter, so ad and playback calls
     * act on one player.
     */
    @Provides
    fun providePlayerPresenter(streamPlayerPresenter: StreamPlayerPresenter): PlayerPresenter =
        streamPlayerPresenter

    @Provides
    fun provideIAdPlayerPresenter(streamPlayerPresenter: StreamPlayerPresenter): IAdPlayerPresenter =
        streamPlayerPresenter

    /**
     * Wraps a single-stream player of type NORMAL in an ads player presenter, so ads logic sits in
     * front of playback.
     */
    @Provides
    fun provideSingleStreamPlayerPresenter(
            adsPlayerPresenter: AdsPlayerPresenter.Factory,
            singleStreamPlayerPresenterFactory: SingleStreamPlayerPresenter.Factory
    ): StreamPlayerPresenter =
            adsPlayerPresenter.createAdsPlayerPresenter(
                singleStreamPlayerPresenterFactory.createSingleStreamPlayerPresenter(
                    VideoRequestPlayerType.NORMAL)
            )

    @Provides
    fun providesChatHeaderMode() = ChatHeaderMode.DEFAULT
}
