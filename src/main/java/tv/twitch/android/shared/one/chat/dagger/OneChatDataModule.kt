/*
 * Wires fragment-scoped dispatchers into Dagger so one chat code can write and observe the same
 * stream through separate interfaces. Each companion provider makes one SharedEventDispatcher per
 * fragment. The @Binds methods expose that same instance as both the DataProvider and the
 * DataUpdater for its type. Anything pushed through an updater therefore reaches observers of the
 * matching provider within that fragment.
 */
package tv.twitch.android.shared.one.chat.dagger

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.theatre.data.pub.model.OneChatEvent
import tv.twitch.android.shared.theatre.data.pub.model.OneChatRequest

@Module
interface OneChatDataModule {
    @Binds
    fun bindOneChatEventProvider(source: SharedEventDispatcher<OneChatEvent>): DataProvider<OneChatEvent>

    @Binds
    fun bindOneChatEventUpdater(source: SharedEventDispatcher<OneChatEvent>): DataUpdater<OneChatEvent>

    @Binds
    fun bindOneChatRequestProvider(source: SharedEventDispatcher<OneChatRequest>): DataProvider<OneChatRequest>

    @Binds
    fun bindOneChatRequestUpdater(source: SharedEventDispatcher<OneChatRequest>): DataUpdater<OneChatRequest>

    /**
     * Typed on Any, so this updater accepts values of any type; this module binds no matching
     * DataProvider<Any>.
     */
    @Binds
    fun bindOneChatMessageInputRequestUpdater(source: SharedEventDispatcher<Any>): DataUpdater<Any>

    companion object {
        /**
         * One dispatcher per fragment, shared by one chat's event producers and consumers.
         */
        @Provides
        @FragmentScoped
        fun provideOneChatEventDispatcher() = SharedEventDispatcher<OneChatEvent>()

        @Provides
        @FragmentScoped
        fun provideOneChatRequestDispatcher() = SharedEventDispatcher<OneChatRequest>()

        @Provides
        @FragmentScoped
        fun provideOneChatMessageInputRequestEventDispatcher() = SharedEventDispatcher<Any>()
    }
}
