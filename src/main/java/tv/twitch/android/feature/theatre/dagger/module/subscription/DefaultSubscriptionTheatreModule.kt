/*
 * Binds the theatre's subscription pager parent and builds the theatre subscription presenter from
 * the shared factory.
 */
package tv.twitch.android.feature.theatre.dagger.module.subscription

import dagger.Module
import dagger.Provides
import tv.twitch.android.shared.subscriptions.SubscriptionPresenterFactory
import tv.twitch.android.shared.subscriptions.pager.parent.SubscriptionPagerParent
import tv.twitch.android.shared.subscriptions.pager.parent.TheatreSubscriptionPagerParent
import tv.twitch.android.shared.subscriptions.theatre.ITheatreSubscriptionPresenter

@Module
class DefaultSubscriptionTheatreModule {

    @Provides
    fun provideSubscriptionPagerParent(theatreParent: TheatreSubscriptionPagerParent): SubscriptionPagerParent {
        return theatreParent
    }

    /**
     * The return type allows null, so injectors must handle a missing presenter. Because the
     * binding is unscoped, the factory is called again for each injection.
     */
    @Provides
    fun provideSubscriptionPresenter(
        presenterFactory: SubscriptionPresenterFactory
    ): ITheatreSubscriptionPresenter? {
        return presenterFactory.createSubscriptionPresenter()
    }
}
