/*
 * Turns an EmptyTheatreAdsStateProvider into the TheatreAdsStateProvider binding. get() resolves
 * the empty provider and passes it to the module's provideTheatreAdsState, which returns the
 * TheatreAdsStateProvider the graph receives. Because the declared result type is the general
 * interface, consumers depend on TheatreAdsStateProvider and not on the empty class.
 */
package tv.twitch.android.feature.profile.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.ads.pub.EmptyTheatreAdsStateProvider;
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider;

public final class ChannelChatViewModule_ProvideTheatreAdsStateFactory implements Factory<TheatreAdsStateProvider> {
    private final ChannelChatViewModule module;
    private final Provider<EmptyTheatreAdsStateProvider> emptyTheatreAdsStateProviderProvider;

    public ChannelChatViewModule_ProvideTheatreAdsStateFactory(ChannelChatViewModule module, Provider<EmptyTheatreAdsStateProvider> emptyTheatreAdsStateProviderProvider) {
        this.module = module;
        this.emptyTheatreAdsStateProviderProvider = emptyTheatreAdsStateProviderProvider;
    }

    @Override
    public TheatreAdsStateProvider get() {
        // The empty provider instance is requested on every get(); whether it is shared is up to
        // its own binding.
        return provideTheatreAdsState(this.module, this.emptyTheatreAdsStateProviderProvider.get());
    }

    public static ChannelChatViewModule_ProvideTheatreAdsStateFactory create(ChannelChatViewModule module, Provider<EmptyTheatreAdsStateProvider> emptyTheatreAdsStateProviderProvider) {
        return new ChannelChatViewModule_ProvideTheatreAdsStateFactory(module, emptyTheatreAdsStateProviderProvider);
    }

    /**
     * A null from the module raises NullPointerException.
     */
    public static TheatreAdsStateProvider provideTheatreAdsState(ChannelChatViewModule channelChatViewModule, EmptyTheatreAdsStateProvider emptyTheatreAdsStateProvider) {
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideTheatreAdsState(emptyTheatreAdsStateProvider));
    }
}
