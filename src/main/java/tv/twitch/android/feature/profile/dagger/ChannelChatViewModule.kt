/*
 * The Dagger module for the channel chat fragment. It turns the fragment's arguments into the
 * channel and screen names the chat graph needs, and fixes the chat options for this screen:
 * compose bar, polls, raids and community points are on, and the resub pinned message and compact
 * highlights are off. Theatre, stream and ads inputs are bound to empty providers, because chat
 * here runs without a player. The profile view model comes from the parent fragment, so it is
 * shared with the other profile tabs.
 */
package tv.twitch.android.feature.profile.dagger

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.EmptyDataProvider
import tv.twitch.android.core.data.source.EmptyDataUpdater
import tv.twitch.android.core.data.source.StaticDataProvider
import tv.twitch.android.feature.profile.chat.ChannelChatViewFragment
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.ads.pub.EmptyTheatreAdsStateProvider
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.analytics.ProfileTrackerHelper
import tv.twitch.android.shared.chat.ProfileCardLocation
import tv.twitch.android.shared.chat.chatheader.ChatHeaderMode
import tv.twitch.android.shared.chat.communityhighlight.ChatCommunityHighlightsProvider
import tv.twitch.android.shared.chat.pub.ChatViewConfiguration
import tv.twitch.android.shared.chromecast.ChromecastMiniControllerProvider
import tv.twitch.android.shared.chromecast.view.TwitchMiniControllerPresenter
import tv.twitch.android.shared.community.highlights.CommunityHighlightsProvider
import tv.twitch.android.shared.messageinput.pub.EmotePickerLocation
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel
import tv.twitch.android.shared.raids.RaidsConfiguration
import tv.twitch.android.shared.subscriptions.button.SubscribeButtonPresenter
import tv.twitch.android.shared.subscriptions.pub.button.ISubscribeButtonPresenter
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommerceRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState
import tv.twitch.android.shared.video.bookmarks.pub.BookmarkMedium
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

@Module
class ChannelChatViewModule {
    /**
     * A fragment without arguments gets an empty Bundle, so every lookup below falls back to its
     * default or to null instead of failing on a null Bundle.
     */
    @Provides
    fun provideArgs(fragment: ChannelChatViewFragment) = fragment.arguments ?: Bundle()

    @Provides
    fun provideChannelInfo(
        args: Bundle
    ): ChannelInfo {
        // The "channel" key is tried first, then "channelInfo". Because of the as? casts, a
        // parcelable of another type under either key counts as absent. If neither key holds a
        // ChannelInfo, providing fails with an exception.
        val channel = args.getParcelable<Parcelable>("channel") as? ChannelInfo
        return channel
            ?: args.getParcelable<Parcelable>("channelInfo") as? ChannelInfo
            ?: throw IllegalStateException("Trying to show a ProfileViewPagerFragment without an associated model")
    }

    /**
     * Forwards the screen name produced by provideScreenName under the name the chat view asks
     * for.
     */
    @Provides
    @Named("ChatViewScreenName")
    fun provideChatScreenName(
        @Named("screenName")
        screenName: String
    ): String {
        return screenName
    }

    /**
     * The chat consumers hosted here (emote card, one chat, chat restrictions) read the same
     * screen name under this name.
     */
    @Provides
    @Named("ScreenName")
    fun provideChatConsumersScreenName(
        @Named("screenName")
        screenName: String
    ): String {
        return screenName
    }

    /**
     * The compose bar flag set here is the one ChannelChatViewDelegate passes on when it creates
     * the chat view.
     */
    @Provides
    fun provideChatViewConfiguration(): ChatViewConfiguration {
        return ChatViewConfiguration(
            shouldShowComposeBar = true,
            shouldUpdateChatChannel = true,
            shouldShowPolls = true
        )
    }

    @Provides
    @Named("subscreenName")
    fun provideChatViewSubScreen(fragment: ChannelChatViewFragment): String? {
        // Gives "profile_chat" both when the fragment has no arguments and when the key is
        // missing, so the result is never actually null even though the type allows it.
        return fragment.arguments?.getString("subscreenName", "profile_chat") ?: "profile_chat"
    }

    @Provides
    @Named("collapseActionBar")
    fun provideCollapseActionBar(fragment: ChannelChatViewFragment): Boolean {
        // Defaults to true, whether the arguments are missing or only the key is missing.
        return fragment.arguments?.getBoolean("collapseActionBar", true) ?: true
    }

    @Provides
    @Named("communityPointsEnabled")
    fun provideCommunityPointsEnabled() = true

    @Provides
    fun provideProfileCardLocation(): ProfileCardLocation = ProfileCardLocation.Chat

    @Provides
    fun provideProfileViewModel(fragment: ChannelChatViewFragment): ProfileFragmentsViewModel {
        // The view model is scoped to the parent fragment, so sibling tabs under the same parent
        // get the same instance. requireParentFragment throws if this fragment is not nested in
        // another fragment.
        return ViewModelProvider(fragment.requireParentFragment()).get(ProfileFragmentsViewModel::class.java)
    }

    @Provides
    fun provideRaidsConfiguration(): RaidsConfiguration {
        return RaidsConfiguration(
            isEnabled = true,
            disconnectOnInactive = true
        )
    }

    @Provides
    @Named("screenName")
    fun provideScreenName(
        fragment: ChannelChatViewFragment,
        profileTrackerHelper: ProfileTrackerHelper,
        channelInfo: ChannelInfo): String {
        // The default is computed from the channel id before the lookup. It is used when the
        // arguments lack a screenName and, through the elvis operator, when the fragment has no
        // arguments at all.
        return fragment.arguments?.getString("screenName", profileTrackerHelper.getScreenName(channelInfo.id))
            ?: profileTrackerHelper.getScreenName(channelInfo.id)
    }

    /**
     * The profile's chat tab shows its messages through the legacy messages presenter.
     */
    @Provides
    @Named("chatMessagesRefactorEnabled")
    fun provideChatMessagesRefactorEnabled() = false

    @Provides
    @Named("streamMarkerMedium")
    fun provideStreamMarkerMedium(): BookmarkMedium {
        return BookmarkMedium.CHAT
    }

    /**
     * There is no live stream model on this screen, so chat receives an empty provider.
     */
    @Provides
    fun provideStreamModelDataProvider(): DataProvider<StreamModel> = EmptyDataProvider<StreamModel>()

    /**
     * This screen has no theatre: chat sees no theatre view state, and commerce requests for the
     * theatre go nowhere.
     */
    @Provides
    fun provideTheatreViewStateProvider(): DataProvider<TheatreViewState> = EmptyDataProvider()

    /**
     * Commerce requests are handed to an updater that does nothing with them.
     */
    @Provides
    fun provideTheatreCommerceRequestUpdater(): DataUpdater<TheatreCommerceRequest> = EmptyDataUpdater()

    @Provides
    fun provideSubscribeButtonPresenter(presenter: SubscribeButtonPresenter): ISubscribeButtonPresenter = presenter

    @Provides
    fun provideCommunityHighlightsProvider(provider: ChatCommunityHighlightsProvider): CommunityHighlightsProvider = provider

    /**
     * Highlights keep their default size in the profile's full-width chat.
     */
    @Provides
    @Named("compactHighlightsEnabled")
    fun provideCompactHighlightsEnabled() = false

    @Provides
    fun provideTheatreAdsState(theatreAdsState: EmptyTheatreAdsStateProvider): TheatreAdsStateProvider = theatreAdsState

    @Provides
    fun provideTwitchMiniControllerPresenter(activity: FragmentActivity): Optional<TwitchMiniControllerPresenter> {
        // A Chromecast mini controller presenter is created only when the hosting activity
        // implements ChromecastMiniControllerProvider. Otherwise null is wrapped, and consumers
        // receive an Optional either way.
        val presenter = if (activity is ChromecastMiniControllerProvider) {
            TwitchMiniControllerPresenter.create(activity)
        } else {
            null
        }

        return presenter.toOptional()
    }

    @Provides
    fun providesChatHeaderMode():ChatHeaderMode = ChatHeaderMode.DEFAULT

    /**
     * The emote picker always reports the Channel location on this screen, through a fixed
     * provider.
     */
    @Provides
    fun providesEmotePickerLocationDataProvider() : DataProvider<EmotePickerLocation> = StaticDataProvider<EmotePickerLocation>(EmotePickerLocation.Channel)

    @Provides
    @Named("shouldShowResubNotificationPinnedMessage")
    fun providesShouldShowResubNotificationPinnedMessage() = false
}
