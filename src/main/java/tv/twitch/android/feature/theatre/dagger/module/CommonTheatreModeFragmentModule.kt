/*
 * Provides constant values shared by the theatre fragments: the chat view screen name, the chat
 * sub-screen, the screen name for filterable content, the THEATRE_MODE subscription screen and the
 * Overlay subscription view config. Note that the chat view name is spelled "theater_mode" while
 * filterable content uses "theatre".
 */
package tv.twitch.android.feature.theatre.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Named

import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductViewDelegate

@Module
class CommonTheatreModeFragmentModule {
    @Provides
    @Named("ChatViewScreenName")
    fun provideChatViewScreenName() = "theater_mode"

    @Provides
    @Named("SubScreen")
    fun provideChatViewSubScreen() = "chat"

    @Provides
    @Named("screenNameForFilterableContent")
    fun provideScreenNameForFilterableContent() = "theatre"

    @Provides
    fun provideSubscriptionScreen(): SubscriptionScreen = SubscriptionScreen.THEATRE_MODE

    @Provides
    fun provideSubscriptionViewDelegateConfig(): SubscriptionProductViewDelegate.Config =
        SubscriptionProductViewDelegate.Config.Overlay
}
