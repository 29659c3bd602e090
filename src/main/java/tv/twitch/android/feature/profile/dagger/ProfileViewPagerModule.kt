/*
 * Binds one SharedEventDispatcher for profile scope selection events in Singleton scope and
 * exposes that same instance within the component through both its DataUpdater and DataProvider
 * interfaces. An event pushed through the updater therefore reaches subscribers of the provider.
 */
package tv.twitch.android.feature.profile.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.feature.profile.ProfileScopeSelectedEvent

@Module
class ProfileViewPagerModule {
    @Provides
    @Singleton
    fun provideProfileScopeSelectedEventDispatcher(): SharedEventDispatcher<ProfileScopeSelectedEvent> {
        return SharedEventDispatcher()
    }

    @Provides
    fun provideProfileScopeSelectedEventUpdater(dispatcher: SharedEventDispatcher<ProfileScopeSelectedEvent>): DataUpdater<ProfileScopeSelectedEvent> {
        return dispatcher
    }

    @Provides
    fun provideProfileScopeSelectedEventProvider(dispatcher: SharedEventDispatcher<ProfileScopeSelectedEvent>): DataProvider<ProfileScopeSelectedEvent> {
        return dispatcher
    }
}
