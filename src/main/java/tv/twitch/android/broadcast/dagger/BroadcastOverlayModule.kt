/*
 * Wires the broadcast overlay that runs inside the service, including its activity feed, chat and
 * tracking names. Two service-scoped objects hold shared state: the overlay's expanded-state
 * repository and the error-alert event dispatcher. Each is handed out twice, as a DataUpdater for
 * writers and a DataProvider for readers, so both sides reach the same instance for the life of
 * the service. The other bindings are constants or interface-to-implementation mappings, and
 * several named screen strings are chained off the single "screen_name" value.
 */
package tv.twitch.android.broadcast.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.ServiceScoped
import javax.inject.Named
import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlayState
import tv.twitch.android.broadcast.gamebroadcast.overlay.OverlayActivityFeedRouter
import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.shared.activityfeed.data.ActivityFeedV2ItemProviderImpl
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedItemProvider
import tv.twitch.android.shared.activityfeed.pub.routers.ActivityFeedRouter
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedConfiguration
import tv.twitch.android.shared.broadcast.models.BroadcastOverlayErrorAlert

@Module
class BroadcastOverlayModule {

    @Provides
    fun provideActivityFeedConfiguration(): ActivityFeedConfiguration {
        // These are positional flags passed straight to the feed configuration, so check the
        // constructor's parameter order before changing either one.
        return ActivityFeedConfiguration(false, true)
    }

    /**
     * The repository is service scoped, so the updater and provider below wrap one instance and an
     * expanded-state change written by one class is seen by the others.
     */
    @ServiceScoped
    @Provides
    fun provideOverlayExpandedStateRepository(): StateObserverRepository<BroadcastOverlayState> {
        return StateObserverRepository()
    }

    @Provides
    fun provideActivityFeedNavigationHelper(): ActivityFeedRouter {
        return OverlayActivityFeedRouter()
    }

    @Provides
    fun provideChannelInfo(accountManager: TwitchAccountManager): ChannelInfo {
        // Binds the signed-in account's user model as the ChannelInfo for this graph. The method
        // is unscoped, so the account manager is asked again on each injection.
        return accountManager.getUserModel()
    }

    @Provides
    fun provideOverlayExpandedStateUpdater(repository: StateObserverRepository<BroadcastOverlayState>): DataUpdater<BroadcastOverlayState> {
        return repository
    }

    @Provides
    fun provideOverlayExpandedStateProvider(repository: StateObserverRepository<BroadcastOverlayState>): DataProvider<BroadcastOverlayState> {
        return repository
    }

    /**
     * Scoped like the state repository above, so alerts sent through the updater reach whoever
     * holds the provider within the same service.
     */
    @ServiceScoped
    @Provides
    fun provideOverlayErrorAlertEventDispatcher(): SharedEventDispatcher<BroadcastOverlayErrorAlert> {
        return SharedEventDispatcher()
    }

    @Provides
    fun provideOverlayErrorAlertEventUpdater(dispatcher: SharedEventDispatcher<BroadcastOverlayErrorAlert>): DataUpdater<BroadcastOverlayErrorAlert> {
        return dispatcher
    }

    @Provides
    fun provideOverlayErrorAlertEventProvider(dispatcher: SharedEventDispatcher<BroadcastOverlayErrorAlert>): DataProvider<BroadcastOverlayErrorAlert> {
        return dispatcher
    }

    /**
     * Resolves through the "screen_name" binding below, so chat reports as
     * "mobile_game_broadcast", and changing that one string renames both.
     */
    @Named("ChatViewScreenName")
    @Provides
    fun provideChatScreenName(@Named("screen_name") screenName: String): String = screenName

    @Named("ChatSubScreenName")
    @Provides
    fun provideChatSubScreenName(): String = "chat"

    @Named("screen_name")
    @Provides
    fun provideTrackingScreenName(): String = "mobile_game_broadcast"

    /**
     * Nothing in this graph supplies an extra view container, so consumers of this binding receive
     * null and must accept it.
     */
    @Provides
    fun provideExtraViewContainer(): ExtraViewContainer? = null

    @Provides
    fun provideStreamType(): StreamType = StreamType.LIVE_VIDEO

    /**
     * Unscoped, so createDefault is called again for each injection.
     */
    @Provides
    fun provideRefreshPolicy(): RefreshPolicy = RefreshPolicy.createDefault()

    /** The overlay's availability tracker reports under the same screen name. */
    @Named("screenName")
    @Provides
    fun provideAvailabilityScreenName(@Named("screen_name") screenName: String): String = screenName

    /** The overlay's feed and stream alerts follow the channel's activity feed events. */
    @Provides
    fun provideActivityFeedItemProvider(provider: ActivityFeedV2ItemProviderImpl): ActivityFeedItemProvider = provider
}
