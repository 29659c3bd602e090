/*
 * Supplies the Dagger bindings for the stream manager screen. Most providers return fixed flags
 * and configurations that switch off or shape the shared chat, raids, activity feed, ads and
 * subscription components for this screen. Others read values from the fragment's argument bundle:
 * provideArgs supplies that Bundle, and it feeds the channel info, stream type and tracking
 * content and medium providers. The one tracking screen name is re-exposed under several qualifier
 * names, so consumers asking for different keys receive the same string. Several providers only
 * bind an interface type to a concrete class that Dagger builds.
 */
package tv.twitch.android.feature.stream.manager

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.EmptyDataProvider
import tv.twitch.android.core.data.source.StaticDataProvider
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.shared.activityfeed.data.ActivityFeedV2ItemProviderImpl
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedItemProvider
import tv.twitch.android.shared.activityfeed.pub.routers.ActivityFeedRouter
import tv.twitch.android.shared.activityfeed.routers.ActivityFeedRouterImpl
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedConfiguration
import tv.twitch.android.shared.ads.pub.EmptyTheatreAdsStateProvider
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.chat.ProfileCardLocation
import tv.twitch.android.shared.chat.communityhighlight.ChatCommunityHighlightsProvider
import tv.twitch.android.shared.community.highlights.CommunityHighlightsProvider
import tv.twitch.android.shared.subscriptions.button.SubscribeButtonPresenter
import tv.twitch.android.shared.subscriptions.pub.button.ISubscribeButtonPresenter
import tv.twitch.android.shared.chat.chatheader.ChatHeaderMode
import tv.twitch.android.shared.chat.pub.ChatViewConfiguration
import tv.twitch.android.shared.messageinput.pub.EmotePickerLocation
import tv.twitch.android.shared.raids.RaidsConfiguration
import tv.twitch.android.shared.video.bookmarks.pub.BookmarkMedium

@Module
abstract class StreamManagerFragmentModule {

    @Module
    companion object {

        @Provides
        fun provideStreamModelDataProvider(): DataProvider<StreamModel> = EmptyDataProvider()

        @Provides
        @Named("shouldShowResubNotificationPinnedMessage")
        fun providesShouldShowResubNotificationPinnedMessage(): Boolean = false

        @Provides
        @Named("IsLandscapeLayoutSupported")
        fun providerIsLandscapeLayoutSupported(): Boolean = false

        /**
         * This returns the tracking screen name, "creator_mode_stream_manager", under the
         * qualifier the chat view asks for.
         */
        @Provides
        @Named("ChatViewScreenName")
        fun provideChatScreenName(@Named("screenName") screenName: String): String = screenName

        /**
         * The arguments must hold a "channelInfo" parcelable. If the entry is missing, including
         * when provideArgs fell back to an empty Bundle, injection throws IllegalStateException,
         * so the graph cannot be built without a channel.
         */
        @Provides
        fun provideChannelInfo(args: Bundle): ChannelInfo =
            args.getParcelable("channelInfo")
                ?: throw IllegalStateException("Trying to show a StreamManagerFragment without an associated model")

        @Provides
        @Named("communityPointsEnabled")
        fun provideCommunityPointsEnabled(): Boolean = false

        @Provides
        @Named("subscreenName")
        fun provideChatViewSubScreen(): String = "live_dashboard_chat"

        @Provides
        @Named("streamMarkerMedium")
        fun provideStreamMarkerMedium(): BookmarkMedium = BookmarkMedium.MOBILE_DASHBOARD_CHAT

        /**
         * A missing "content" key yields an empty string rather than null, so tracking always
         * receives a non-null value.
         */
        @Provides
        @Named("content")
        fun provideTrackingContent(args: Bundle): String =
            args.getString("content", "")

        @Provides
        @Named("medium")
        fun provideTrackingMedium(args: Bundle): String =
            args.getString("medium", "")

        @Provides
        @Named("screenName")
        fun provideTrackingScreenName(): String =
            "creator_mode_stream_manager"

        @Provides
        fun providesChatHeaderMode(): ChatHeaderMode = ChatHeaderMode.DEFAULT

        @Provides
        fun providesEmotePickerLocationDataProvider(): DataProvider<EmotePickerLocation> =
            StaticDataProvider(EmotePickerLocation.Channel)

        @Provides
        fun provideProfileCardLocation(): ProfileCardLocation = ProfileCardLocation.StreamManager

        @Provides
        fun provideArgs(fragment: StreamManagerFragment): Bundle =
            fragment.arguments ?: Bundle()

        @Provides
        fun provideStreamType(args: Bundle): StreamType? =
            if (args.containsKey("streamType")) {
                args.getSerializable("streamType") as StreamType
            } else {
                null
            }

        @Provides
        fun provideTheatreAdsState(theatreAdsState: EmptyTheatreAdsStateProvider): TheatreAdsStateProvider = theatreAdsState

        /**
         * The compose bar starts hidden (the presenter shows it when chat is expanded) and the
         * channel is set once by the presenter, since this chat shows the creator's own live stream.
         */
        @Provides
        fun provideChatViewConfiguration(): ChatViewConfiguration = ChatViewConfiguration(
            shouldShowComposeBar = false,
            shouldUpdateChatChannel = false,
            shouldShowPolls = true
        )

        @Provides
        fun provideRaidsConfiguration(): RaidsConfiguration =
            RaidsConfiguration(isEnabled = false, disconnectOnInactive = false)

        @Provides
        fun provideActivityFeedConfiguration(): ActivityFeedConfiguration =
            ActivityFeedConfiguration(
                showOverflowMenu = true,
                showSeeMoreBelowButton = true
            )

        @Provides
        fun provideActivityFeedItemProvider(provider: ActivityFeedV2ItemProviderImpl): ActivityFeedItemProvider = provider

        @Provides
        fun provideActivityFeedRouter(router: ActivityFeedRouterImpl): ActivityFeedRouter = router

        /**
         * The activity feed's overflow menu and the chat restrictions read the same tracking
         * screen name under these names.
         */
        @Provides
        @Named("screen_name")
        fun provideActivityFeedScreenName(@Named("screenName") screenName: String): String = screenName

        @Provides
        @Named("ScreenName")
        fun provideChatConsumersScreenName(@Named("screenName") screenName: String): String = screenName

        /**
         * The stream manager's chat shows its messages through the legacy messages presenter.
         */
        @Provides
        @Named("chatMessagesRefactorEnabled")
        fun provideChatMessagesRefactorEnabled() = false

        @Provides
        fun provideCommunityHighlightsProvider(provider: ChatCommunityHighlightsProvider): CommunityHighlightsProvider = provider

        @Provides
        fun provideSubscribeButtonPresenter(presenter: SubscribeButtonPresenter): ISubscribeButtonPresenter = presenter
    }
}
