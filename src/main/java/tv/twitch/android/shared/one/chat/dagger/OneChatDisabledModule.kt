/*
 * Supplies inert one chat bindings for when the feature is off: the enabled flag is false, and the
 * event provider and request updater are empty implementations, so dependents still inject without
 * a live dispatcher.
 */
package tv.twitch.android.shared.one.chat.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.EmptyDataProvider
import tv.twitch.android.core.data.source.EmptyDataUpdater
import tv.twitch.android.shared.theatre.data.pub.model.OneChatEvent
import tv.twitch.android.shared.theatre.data.pub.model.OneChatRequest

@Module
class OneChatDisabledModule {
    /**
     * OneChatModule reads this flag, and false makes it pick the legacy LiveChatSource adapter.
     */
    @Provides
    @Named("oneChatEnabled")
    fun provideOneChatEnabled() = false

    @Provides
    fun provideOneChatEventProvider(): DataProvider<OneChatEvent> = EmptyDataProvider()

    @Provides
    fun provideOneChatRequestUpdater(): DataUpdater<OneChatRequest> = EmptyDataUpdater()
}
