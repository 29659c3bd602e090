/*
 * Exposes a CommunityHighlightDebugEventProvider under the ICommunityHighlightDebugEventProvider
 * type. get() takes the concrete object from providerProvider, hands it to the module, and returns
 * the module's interface-typed result, throwing a NullPointerException if that result is null.
 * Consumers that depend on the interface therefore receive whatever the module maps the concrete
 * provider to, fetched afresh on each call.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.chat.communityhighlight.debug.CommunityHighlightDebugEventProvider;
import tv.twitch.android.shared.community.highlights.debug.ICommunityHighlightDebugEventProvider;

public final class CommunityHighlightModule_ProvideCommunityHighlightDebugEventProviderFactory implements Factory<ICommunityHighlightDebugEventProvider> {
    private final CommunityHighlightModule module;
    /**
     * Supplies the concrete debug event provider; it is read on every get(), not at construction.
     */
    private final Provider<CommunityHighlightDebugEventProvider> providerProvider;

    public CommunityHighlightModule_ProvideCommunityHighlightDebugEventProviderFactory(CommunityHighlightModule module, Provider<CommunityHighlightDebugEventProvider> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override // javax.inject.Provider
    public ICommunityHighlightDebugEventProvider get() {
        return provideCommunityHighlightDebugEventProvider(this.module, this.providerProvider.get());
    }

    public static CommunityHighlightModule_ProvideCommunityHighlightDebugEventProviderFactory create(CommunityHighlightModule module, Provider<CommunityHighlightDebugEventProvider> providerProvider) {
        return new CommunityHighlightModule_ProvideCommunityHighlightDebugEventProviderFactory(module, providerProvider);
    }

    /**
     * Static variant for callers that already hold the concrete provider; the null guard still
     * applies.
     */
    public static ICommunityHighlightDebugEventProvider provideCommunityHighlightDebugEventProvider(CommunityHighlightModule module, CommunityHighlightDebugEventProvider provider) {
        return Preconditions.checkNotNullFromProvides(module.provideCommunityHighlightDebugEventProvider(provider));
    }
}
