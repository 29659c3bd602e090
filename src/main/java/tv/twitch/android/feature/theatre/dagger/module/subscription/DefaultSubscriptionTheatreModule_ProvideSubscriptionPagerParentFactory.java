package tv.twitch.android.feature.theatre.dagger.module.subscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.subscriptions.pager.parent.SubscriptionPagerParent;
import tv.twitch.android.shared.subscriptions.pager.parent.TheatreSubscriptionPagerParent;

public final class DefaultSubscriptionTheatreModule_ProvideSubscriptionPagerParentFactory implements Factory<SubscriptionPagerParent> {
    public static SubscriptionPagerParent provideSubscriptionPagerParent(DefaultSubscriptionTheatreModule defaultSubscriptionTheatreModule, TheatreSubscriptionPagerParent theatreSubscriptionPagerParent) {
        // Exposes the theatre-specific pager parent under the broader SubscriptionPagerParent
        // type; a null return from the module throws.
        return Preconditions.checkNotNullFromProvides(defaultSubscriptionTheatreModule.provideSubscriptionPagerParent(theatreSubscriptionPagerParent));
    }
}
