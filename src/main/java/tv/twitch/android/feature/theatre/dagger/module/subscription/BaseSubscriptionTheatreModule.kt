package tv.twitch.android.feature.theatre.dagger.module.subscription

import dagger.Module
import dagger.Provides
import tv.twitch.android.shared.subscriptions.web.SubscriptionInfoDialog

/**
 * Subscriptions started from the theatre are attributed to the player.
 */
@Module
class BaseSubscriptionTheatreModule {

    @Provides
    fun provideSubscriptionReferral(): SubscriptionInfoDialog.Referrer = SubscriptionInfoDialog.Referrer.Player
}
