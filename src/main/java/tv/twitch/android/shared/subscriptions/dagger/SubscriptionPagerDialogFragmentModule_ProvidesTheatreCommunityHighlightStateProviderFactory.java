/*
 * Returns the DataProvider of TheatreCommunityHighlightState for the subscription pager dialog
 * straight from the module. It takes no inputs from other providers. get() delegates to the static
 * method, which rejects a null DataProvider, and the module is called anew on each get().
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightState;

public final class SubscriptionPagerDialogFragmentModule_ProvidesTheatreCommunityHighlightStateProviderFactory implements Factory<DataProvider<TheatreCommunityHighlightState>> {
    private final SubscriptionPagerDialogFragmentModule module;

    public SubscriptionPagerDialogFragmentModule_ProvidesTheatreCommunityHighlightStateProviderFactory(SubscriptionPagerDialogFragmentModule module) {
        this.module = module;
    }

    @Override
    public DataProvider<TheatreCommunityHighlightState> get() {
        // The held module is the only dependency.
        return providesTheatreCommunityHighlightStateProvider(module);
    }

    public static SubscriptionPagerDialogFragmentModule_ProvidesTheatreCommunityHighlightStateProviderFactory create(SubscriptionPagerDialogFragmentModule module) {
        return new SubscriptionPagerDialogFragmentModule_ProvidesTheatreCommunityHighlightStateProviderFactory(module);
    }

    public static DataProvider<TheatreCommunityHighlightState> providesTheatreCommunityHighlightStateProvider(SubscriptionPagerDialogFragmentModule subscriptionPagerDialogFragmentModule) {
        // A null DataProvider from the module makes checkNotNullFromProvides throw a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(subscriptionPagerDialogFragmentModule.providesTheatreCommunityHighlightStateProvider());
    }
}
