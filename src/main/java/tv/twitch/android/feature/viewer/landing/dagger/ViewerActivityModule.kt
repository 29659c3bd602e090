package tv.twitch.android.feature.viewer.landing.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.navigator.BottomNavDestinationType

/**
 * Each provider builds a new instance with no scope annotation, so every injection point gets its
 * own dispatcher or repository unless a component scope is added.
 */
@Module
class ViewerActivityModule {

    @Provides
    fun provideBottomNavChangeRequestEvents() = SharedEventDispatcher<BottomNavDestinationType>()

    @Provides
    @Named("WhispersUnreadCount")
    fun provideWhispersUnreadCountProvider() = StateObserverRepository<Int>()

    @Provides
    @Named("NotificationsUnseenCount")
    fun provideNotificationsUnseenCountProvider() = StateObserverRepository<Int>()

    @Provides
    fun provideFollowingDrawerVisibilityRepository() = StateObserverRepository<Boolean>()

    /**
     * Both the provider and updater views are backed by the repository, so values pushed through
     * the updater reach observers of the provider only if they share one repository instance.
     */
    @Provides
    @Named("FollowingDrawerVisibility")
    fun provideFollowingDrawerVisibilityProvider(repository: StateObserverRepository<Boolean>): DataProvider<Boolean> {
        return repository
    }

    @Provides
    @Named("FollowingDrawerVisibility")
    fun provideFollowingDrawerVisibilityUpdater(repository: StateObserverRepository<Boolean>): DataUpdater<Boolean> {
        return repository
    }

    companion object
}
