/*
 * Builds a DataProvider of CommunityHighlightsRequest from a dispatcher. get() resolves the
 * dispatcher from dispatcherProvider, passes it to the module, and rejects a null result with a
 * NullPointerException. The matching updater factory works the same way, so requests it sends are
 * seen here only when both Providers return one shared dispatcher instance.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.chat.pub.model.communityhighlights.CommunityHighlightsRequest;

public final class CommunityHighlightModule_ProvideCommunityHighlightRequestProviderFactory implements Factory<DataProvider<CommunityHighlightsRequest>> {
    /**
     * Queried on each get(), so the dispatcher is obtained lazily and never cached by this class.
     */
    private final Provider<SharedEventDispatcher<CommunityHighlightsRequest>> dispatcherProvider;
    private final CommunityHighlightModule module;

    public CommunityHighlightModule_ProvideCommunityHighlightRequestProviderFactory(CommunityHighlightModule module, Provider<SharedEventDispatcher<CommunityHighlightsRequest>> dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // javax.inject.Provider
    public DataProvider<CommunityHighlightsRequest> get() {
        return provideCommunityHighlightRequestProvider(this.module, this.dispatcherProvider.get());
    }

    public static CommunityHighlightModule_ProvideCommunityHighlightRequestProviderFactory create(CommunityHighlightModule module, Provider<SharedEventDispatcher<CommunityHighlightsRequest>> dispatcherProvider) {
        return new CommunityHighlightModule_ProvideCommunityHighlightRequestProviderFactory(module, dispatcherProvider);
    }

    /**
     * Static entry for callers that already hold the dispatcher; the module result must not be
     * null.
     */
    public static DataProvider<CommunityHighlightsRequest> provideCommunityHighlightRequestProvider(CommunityHighlightModule module, SharedEventDispatcher<CommunityHighlightsRequest> dispatcher) {
        return Preconditions.checkNotNullFromProvides(module.provideCommunityHighlightRequestProvider(dispatcher));
    }
}
