package tv.twitch.android.feature.broadcast.irl.dagger

import android.content.ContextWrapper
import android.content.res.Configuration

import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity

import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.twitch.android.app.broadcast.BroadcastPermissionConfig
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.broadcast.irl.IrlBroadcastFragment
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.activityfeed.pub.routers.ActivityFeedRouter
import tv.twitch.android.shared.activityfeed.pub.routers.NoOpActivityFeedRouter
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedConfiguration
import tv.twitch.android.shared.activityfeed.ui.notification.ActivityFeedNotificationViewFactory
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera
import tv.twitch.android.shared.broadcast.tracking.IrlMinuteBroadcastTrackingProvider
import tv.twitch.android.shared.broadcast.tracking.MinuteBroadcastTrackingModel
import tv.twitch.android.shared.broadcast.ui.BroadcastButtonViewFactory
import tv.twitch.android.shared.creator.broadcast.stream.stats.StreamStatsViewDelegateFactory
import tv.twitch.android.shared.creator.stream.info.StreamInfoPreviewViewDelegateFactory
import tv.twitch.android.shared.creator.stream.info.StreamInfoSummary
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

@Module
class IrlBroadcastFragmentModule {

    @Provides
    fun provideIrlBroadcastPermissionConfig() = BroadcastPermissionConfig(true, true)

    @Provides
    @Named
    fun providerIsLandscapeLayoutSupported() = true

    /**
     * The updater and provider below take this repository as input, so writes and reads share one
     * instance only if the component scopes it; unscoped, each one gets its own repository.
     */
    @Provides
    @Named
    fun provideChatVisibilityRepository(): StateObserverRepository<Boolean> {
        return StateObserverRepository()
    }

    /**
     * Exposes the repository's write side under a narrower interface.
     */
    @Provides
    @Named
    fun provideChatVisibilityUpdater(@Named repository: StateObserverRepository<Boolean>): DataUpdater<Boolean> {
        return repository
    }

    /**
     * Exposes the read side of the same repository.
     */
    @Provides
    @Named
    fun provideChatVisibilityProvider(@Named repository: StateObserverRepository<Boolean>): DataProvider<Boolean> {
        return repository
    }

    /**
     * Same repository, updater and provider pattern as chat visibility, holding the broadcast
     * session id.
     */
    @Provides
    @Named
    fun provideBroadcastSessionIdRepository(): StateObserverRepository<String> {
        return StateObserverRepository()
    }

    @Provides
    @Named
    fun provideBroadcastSessionIdUpdater(@Named repository: StateObserverRepository<String>): DataUpdater<String> {
        return repository
    }

    @Provides
    @Named
    fun provideBroadcastSessionIdProvider(@Named repository: StateObserverRepository<String>): DataProvider<String> {
        return repository
    }

    /**
     * Theme and dark configuration are applied to a wrapper, not to the activity, so the
     * activity's own context is unaffected.
     */
    @Provides
    @Named
    fun provideContextWrapper(activity: FragmentActivity): ContextWrapper {
        // Create a new ContextWrapper that forces dark mode config.
        val contextWrapper =
            ContextThemeWrapper(activity, R.style.Theme_Twitch)
        // Overrides only uiMode, so these views always render in night mode whatever the system
        // setting is.
        val configuration = Configuration()
        configuration.uiMode = Configuration.UI_MODE_NIGHT_YES
        contextWrapper.applyOverrideConfiguration(configuration)
        return contextWrapper
    }

    @Provides
    @Named
    fun provideTrackingScreenName() = "mobile_irl_broadcast"

    @Provides
    @Named
    fun provideTrackingMedium(broadcastFragment: IrlBroadcastFragment): String? {
        return broadcastFragment.arguments?.getString("medium")
    }

    /**
     * Chat tracking reuses the broadcast screen name rather than a separate one.
     */
    @Provides
    @Named
    fun provideChatScreenName(@Named trackingScreenName: String) = trackingScreenName

    @Provides
    @Named
    fun provideChatSubScreenName() = "chat"

    /**
     * Binds the concrete tracking provider to the generic DataProvider type its consumers inject.
     */
    @Provides
    fun provideIrlMinuteBroadcastTrackingProvider(irlMinuteBroadcastTrackingProvider: IrlMinuteBroadcastTrackingProvider): DataProvider<MinuteBroadcastTrackingModel> {
        return irlMinuteBroadcastTrackingProvider
    }

    /**
     * These repositories carry no qualifier, so only one unqualified binding of each type can
     * exist in the graph.
     */
    @Provides
    fun provideStreamInfoSummaryRepository(): StateObserverRepository<StreamInfoSummary> {
        return StateObserverRepository()
    }

    @Provides
    fun provideStreamInfoSummaryUpdater(repository: StateObserverRepository<StreamInfoSummary>): DataUpdater<StreamInfoSummary> {
        return repository
    }

    @Provides
    fun provideStreamInfoSummaryProvider(repository: StateObserverRepository<StreamInfoSummary>): DataProvider<StreamInfoSummary> {
        return repository
    }

    @Provides
    fun provideSelectedCameraRepository(): StateObserverRepository<SelectedCamera> {
        return StateObserverRepository()
    }

    @Provides
    fun provideSelectedCameraUpdater(repository: StateObserverRepository<SelectedCamera>): DataUpdater<SelectedCamera> {
        return repository
    }

    @Provides
    fun provideSelectedCameraProvider(repository: StateObserverRepository<SelectedCamera>): DataProvider<SelectedCamera> {
        return repository
    }

    /**
     * As in the game broadcast overlay: no overflow menu on the items, and the "see more below"
     * button.
     */
    @Provides
    fun provideActivityFeedConfiguration(): ActivityFeedConfiguration = ActivityFeedConfiguration(
        showOverflowMenu = false,
        showSeeMoreBelowButton = true
    )

    @Provides
    fun provideActivityFeedNotificationViewFactory(@Named contextWrapper: ContextWrapper): ActivityFeedNotificationViewFactory {
        return ActivityFeedNotificationViewFactory(contextWrapper)
    }

    /**
     * Activity feed navigation is bound to a router that does nothing on this screen.
     */
    @Provides
    fun provideActivityFeedNavigationHelper(routerImpl: NoOpActivityFeedRouter): ActivityFeedRouter = routerImpl

    /**
     * View factories get the dark-themed wrapper so their views inflate in night mode.
     */
    @Provides
    fun provideBroadcastButtonViewFactory(@Named contextWrapper: ContextWrapper): BroadcastButtonViewFactory {
        return BroadcastButtonViewFactory(contextWrapper)
    }

    @Provides
    fun provideStreamInfoPreviewViewFactory(
        @Named contextWrapper: ContextWrapper
    ): StreamInfoPreviewViewDelegateFactory {
        return StreamInfoPreviewViewDelegateFactory(contextWrapper)
    }

    @Provides
    fun provideStreamStatsViewFactory(
        @Named contextWrapper: ContextWrapper,
        tracker: Experience,
        @Named("is_ugc_enabled") isUgcEnabled: Boolean,
        transitionHelper: TransitionHelper
    ): StreamStatsViewDelegateFactory {
        return StreamStatsViewDelegateFactory(contextWrapper, tracker, isUgcEnabled, transitionHelper)
    }

    @Provides
    fun provideChannelInfo(twitchAccountManager: TwitchAccountManager): ChannelInfo? {
        return twitchAccountManager.userModel
    }
}
