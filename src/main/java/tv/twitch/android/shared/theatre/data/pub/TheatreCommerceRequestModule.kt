/*
 * Dagger bindings that expose one theatre commerce request dispatcher under two interfaces:
 * DataProvider for reading and DataUpdater for publishing. Both bindings resolve to the same
 * fragment-scoped instance.
 */
package tv.twitch.android.shared.theatre.data.pub

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommerceRequest

@Module
object TheatreCommerceRequestModule {

    /**
     * One dispatcher per fragment, so the provider and updater made from it are connected.
     */
    @Provides
    @FragmentScoped
    fun provideTheatreCommerceRequestDispatcher(): SharedEventDispatcher<TheatreCommerceRequest> {
        return SharedEventDispatcher()
    }

    /**
     * This binding is unscoped, but it returns the scoped dispatcher, so every injection within
     * one fragment gets the same object.
     */
    @Provides
    fun provideTheatreCommerceRequestProvider(
        dispatcher: SharedEventDispatcher<TheatreCommerceRequest>
    ): DataProvider<TheatreCommerceRequest> {
        return dispatcher
    }

    /**
     * This is the same dispatcher instance as the provider binding above, seen through its
     * publishing interface.
     */
    @Provides
    fun provideTheatreCommerceRequestUpdater(
        dispatcher: SharedEventDispatcher<TheatreCommerceRequest>
    ): DataUpdater<TheatreCommerceRequest> {
        return dispatcher
    }
}
