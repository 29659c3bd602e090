/*
 * Provides one activity-retained dispatcher for bottom-nav change requests, two Int repositories
 * told apart only by their @Named qualifiers, and one Boolean repository for the following
 * drawer's visibility. The Boolean repository is bound without a qualifier and then exposed again
 * under "FollowingDrawerVisibility" as both a DataProvider and a DataUpdater, so readers and
 * writers reach the same instance.
 */
package tv.twitch.android.feature.viewer.landing.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.navigator.BottomNavDestinationType

/**
 * The dispatcher and repositories are one instance per retained activity scope, shared by the
 * landing screens' view models and the presenters that read them.
 */
@Module
class ViewerActivityModule {

    @Provides
    @ActivityRetainedScoped
    fun provideBottomNavChangeRequestEvents() = SharedEventDispatcher<BottomNavDestinationType>()

    @Provides
    @ActivityRetainedScoped
    @Named("WhispersUnreadCount")
    fun provideWhispersUnreadCountProvider() = StateObserverRepository<Int>()

    @Provides
    @ActivityRetainedScoped
    @Named("NotificationsUnseenCount")
    fun provideNotificationsUnseenCountProvider() = StateObserverRepository<Int>()

    @Provides
    @ActivityRetainedScoped
    fun provideFollowingDrawerVisibilityRepository() = StateObserverRepository<Boolean>()

    /**
     * This binding is unscoped, but it returns the scoped repository it receives, so every
     * injection of the named DataProvider yields the one instance per retained activity.
     */
    @Provides
    @Named("FollowingDrawerVisibility")
    fun provideFollowingDrawerVisibilityProvider(repository: StateObserverRepository<Boolean>): DataProvider<Boolean> {
        return repository
    }

    /**
     * This pairs with the provider above: a value pushed through this updater is what the named
     * DataProvider reads, because both return the same injected repository.
     */
    @Provides
    @Named("FollowingDrawerVisibility")
    fun provideFollowingDrawerVisibilityUpdater(repository: StateObserverRepository<Boolean>): DataUpdater<Boolean> {
        return repository
    }

    companion object
}
