/*
 * Binds the live implementations of the channel skins and sponsored streams data sources, and
 * builds the backgroundable components for a live theatre from the audio ads presenter.
 */
package tv.twitch.android.feature.theatre.dagger.module

import dagger.Module
import dagger.Provides

import tv.twitch.android.feature.channelskins.ChannelSkinsDataSource
import tv.twitch.android.feature.channelskins.ChannelSkinsLiveDataSource
import tv.twitch.android.feature.sponsored.streams.SponsoredStreamsDataSource
import tv.twitch.android.feature.sponsored.streams.SponsoredStreamsLiveDataSource
import tv.twitch.android.provider.background.audio.BackgroundableComponents
import tv.twitch.android.shared.audio.ads.AudioAdsPresenter

@Module
class LiveAdsModule {

    @Provides
    fun provideChannelSkinsDataSource(
        channelSkinsLiveDataSource: ChannelSkinsLiveDataSource
    ): ChannelSkinsDataSource = channelSkinsLiveDataSource

    @Provides
    fun provideSponsoredStreamsDataSource(
        sponsoredStreamsLiveDataSource: SponsoredStreamsLiveDataSource
    ): SponsoredStreamsDataSource = sponsoredStreamsLiveDataSource

    /**
     * A single-element list holding only the audio ads presenter; VodAdsModule supplies
     * BackgroundableComponents.empty() instead.
     */
    @Provides
    fun provideBackgroundableComponents(audioAdsPresenter: AudioAdsPresenter) =
        BackgroundableComponents(listOf(audioAdsPresenter))
}
