/*
 * Configures a live stream theatre. One fragment-scoped StreamPlayerPresenter is built by wrapping
 * a NORMAL single-stream presenter in an ads player presenter. That presenter is handed out as
 * both PlayerPresenter and IAdPlayerPresenter, so playback and ad control act on the same object.
 * The remaining bindings fix chat behaviour flags, select the real ads state provider, tie the
 * refactored chat list to the one chat experiment, configure raids and read the video play
 * arguments from the Bundle.
 */
package tv.twitch.android.feature.theatre.dagger.module

import android.os.Bundle
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Named

import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.provider.experiments.helpers.OneChatExperiment
import tv.twitch.android.shared.ads.AdsPlayerPresenter
import tv.twitch.android.shared.ads.TheatreAdsStateProviderImpl
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.chat.ProfileCardLocation
import tv.twitch.android.shared.chat.chatheader.ChatHeaderMode
import tv.twitch.android.shared.chat.pub.ChatViewConfiguration
import tv.twitch.android.shared.player.presenters.IAdPlayerPresenter
import tv.twitch.android.shared.player.presenters.PlayerPresenter
import tv.twitch.android.shared.player.presenters.SingleStreamPlayerPresenter
import tv.twitch.android.shared.player.presenters.StreamPlayerPresenter
import tv.twitch.android.shared.raids.RaidsConfiguration
import tv.twitch.android.shared.video.bookmarks.pub.BookmarkMedium

@Module
class LiveTheatreFragmentModule {

    /**
     * This method is not scoped itself, but the StreamPlayerPresenter it returns is FragmentScoped
     * below, so every injection within the fragment receives the same presenter.
     */
    @Provides
    fun providePlayerPresenter(streamPlayerPresenter: StreamPlayerPresenter): PlayerPresenter =
        streamPlayerPresenter

    /**
     * Same instance as PlayerPresenter above, viewed through its ad interface.
     */
    @Provides
    fun provideIAdPlayerPresenter(streamPlayerPresenter: StreamPlayerPresenter): IAdPlayerPresenter =
        streamPlayerPresenter

    /**
     * The single-stream presenter is created first with VideoRequestPlayerType.NORMAL and then
     * passed to the ads factory; the ads presenter's result is what becomes the fragment's
     * StreamPlayerPresenter.
     */
    @Provides
    @FragmentScoped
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

    /**
     * The theatre's chat: the compose bar, channel updates and polls all show.
     */
    @Provides
    fun provideChatViewConfiguration(): ChatViewConfiguration = ChatViewConfiguration(
        shouldShowComposeBar = true,
        shouldUpdateChatChannel = true,
        shouldShowPolls = true
    )

    @Provides
    fun provideProfileCardLocation(): ProfileCardLocation = ProfileCardLocation.Chat

    /**
     * Stream markers created from this theatre are recorded with the CHAT medium.
     */
    @Provides
    @Named("streamMarkerMedium")
    fun provideStreamMarkerMedium(): BookmarkMedium = BookmarkMedium.CHAT

    @Provides
    @Named("communityPointsEnabled")
    fun provideCommunityPointsEnabled() = true

    @Provides
    @Named("shouldShowResubNotificationPinnedMessage")
    fun provideShouldShowResubNotificationPinnedMessage() = true

    /**
     * One chat is offered in the live theatre; its experiment decides whether it shows.
     */
    @Provides
    @Named("oneChatEnabled")
    fun provideOneChatEnabled() = true

    /**
     * Live theatres bind the real ads state implementation, unlike clips, which bind
     * EmptyTheatreAdsStateProvider.
     */
    @Provides
    fun provideTheatreAdsState(theatreAdsState: TheatreAdsStateProviderImpl): TheatreAdsStateProvider = theatreAdsState

    /**
     * The refactored chat message list is the one that one chat shows.
     */
    @Provides
    @Named("chatMessagesRefactorEnabled")
    fun provideChatMessagesRefactorEnabled(oneChatExperiment: OneChatExperiment) = oneChatExperiment.isEnabled()

    /**
     * Raids show in the theatre's chat, and their subscription stays open while the theatre is
     * minimised or in picture-in-picture.
     */
    @Provides
    fun provideRaidsConfiguration(): RaidsConfiguration = RaidsConfiguration(
        isEnabled = true,
        disconnectOnInactive = false
    )

    /**
     * Null when the Bundle lacks the key. This module takes the Bundle without providing it, so
     * the component that installs it must supply one.
     */
    @Provides
    fun provideVideoPlayArgBundle(args: Bundle): VideoPlayArgBundle? =
        args.getParcelable("parcelablevideoPlayArgsBundle")
}
