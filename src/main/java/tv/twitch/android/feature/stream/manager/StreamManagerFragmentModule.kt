package tv.twitch.android.feature.stream.manager

import android.os.Bundle
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.EmptyDataProvider
import tv.twitch.android.core.data.source.StaticDataProvider
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedConfiguration
import tv.twitch.android.shared.ads.pub.EmptyTheatreAdsStateProvider
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.chat.ProfileCardLocation
import tv.twitch.android.shared.chat.chatheader.ChatHeaderMode
import tv.twitch.android.shared.chat.pub.ChatViewConfiguration
import tv.twitch.android.shared.messageinput.pub.EmotePickerLocation
import tv.twitch.android.shared.raids.RaidsConfiguration
import tv.twitch.android.shared.video.bookmarks.pub.BookmarkMedium

abstract class StreamManagerFragmentModule {

    companion object {

        /**
         * Stream manager binds no stream model, so consumers get a provider that never supplies
         * one.
         */
        fun provideStreamModelDataProvider(): DataProvider<StreamModel> = EmptyDataProvider()

        @Named
        fun providesShouldShowResubNotificationPinnedMessage(): Boolean = false

        @Named
        fun providerIsLandscapeLayoutSupported(): Boolean = false

        @Named
        fun provideChatScreenName(@Named screenName: String): String = screenName

        /**
         * A missing "channelInfo" argument throws IllegalStateException, so every caller must put
         * a ChannelInfo in the arguments before the fragment is shown.
         */
        fun provideChannelInfo(args: Bundle): ChannelInfo =
            args.getParcelable("channelInfo")
                ?: throw IllegalStateException("Trying to show a StreamManagerFragment without an associated model")

        @Named
        fun provideCommunityPointsEnabled(): Boolean = false

        @Named
        fun provideChatViewSubScreen(): String = "live_dashboard_chat"

        @Named
        fun provideStreamMarkerMedium(): BookmarkMedium = BookmarkMedium.MOBILE_DASHBOARD_CHAT

        /**
         * Absent "content" or "medium" arguments fall back to an empty string rather than null.
         */
        @Named
        fun provideTrackingContent(args: Bundle): String =
            args.getString("content", "")

        @Named
        fun provideTrackingMedium(args: Bundle): String =
            args.getString("medium", "")

        @Named
        fun provideTrackingScreenName(): String =
            "creator_mode_stream_manager"

        fun providesChatHeaderMode(): ChatHeaderMode = ChatHeaderMode.DEFAULT

        fun providesEmotePickerLocationDataProvider(): DataProvider<EmotePickerLocation> =
            StaticDataProvider(EmotePickerLocation.Channel)

        fun provideProfileCardLocation(): ProfileCardLocation = ProfileCardLocation.StreamManager

        /**
         * A fragment created without arguments gets an empty Bundle, so lookups by key return
         * defaults or null instead of failing on a null Bundle.
         */
        fun provideArgs(fragment: StreamManagerFragment): Bundle =
            fragment.arguments ?: Bundle()

        /**
         * The key check keeps an absent "streamType" as null; when the key is present, a value
         * that is not a StreamType makes the cast throw ClassCastException.
         */
        fun provideStreamType(args: Bundle): StreamType? =
            if (args.containsKey("streamType")) {
                args.getSerializable("streamType") as StreamType
            } else {
                null
            }

        fun provideTheatreAdsState(theatreAdsState: EmptyTheatreAdsStateProvider): TheatreAdsStateProvider = theatreAdsState

        /**
         * The compose bar starts hidden (the presenter shows it when chat is expanded) and the
         * channel is set once by the presenter, since this chat shows the creator's own live stream.
         */
        fun provideChatViewConfiguration(): ChatViewConfiguration = ChatViewConfiguration(
            shouldShowComposeBar = false,
            shouldUpdateChatChannel = false,
            shouldShowPolls = true
        )

        /**
         * Both raid roles are turned off for this screen.
         */
        fun provideRaidsConfiguration(): RaidsConfiguration =
            RaidsConfiguration(isEnabled = false, disconnectOnInactive = false)

        fun provideActivityFeedConfiguration(): ActivityFeedConfiguration =
            ActivityFeedConfiguration(
                showOverflowMenu = true,
                showSeeMoreBelowButton = true
            )
    }
}
