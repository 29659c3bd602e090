/*
 * Builds a DataUpdater of CommunityHighlightsRequest around a dispatcher. Each get() obtains the
 * dispatcher from dispatcherProvider, passes it to the module, and throws a NullPointerException
 * on a null result. Requests pushed through the updater reach the matching DataProvider only if
 * both factories were given Providers that return the same dispatcher instance.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.chat.pub.model.communityhighlights.CommunityHighlightsRequest;

public final class CommunityHighlightModule_ProvideCommunityHighlightRequestUpdaterFactory implements Factory<DataUpdater<CommunityHighlightsRequest>> {
    /**
     * Resolved inside get() rather than at construction, so a new dispatcher appears only if the
     * Provider returns one.
     */
    private final Provider<SharedEventDispatcher<CommunityHighlightsRequest>> dispatcherProvider;
    private final CommunityHighlightModule module;

    public CommunityHighlightModule_ProvideCommunityHighlightRequestUpdaterFactory(CommunityHighlightModule module, Provider<SharedEventDispatcher<CommunityHighlightsRequest>> dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // javax.inject.Provider
    public DataUpdater<CommunityHighlightsRequest> get() {
        return provideCommunityHighlightRequestUpdater(this.module, this.dispatcherProvider.get());
    }

    public static CommunityHighlightModule_ProvideCommunityHighlightRequestUpdaterFactory create(CommunityHighlightModule module, Provider<SharedEventDispatcher<CommunityHighlightsRequest>> dispatcherProvider) {
        return new CommunityHighlightModule_ProvideCommunityHighlightRequestUpdaterFactory(module, dispatcherProvider);
    }

    /**
     * Static counterpart of get(), with the same null check on what the module returns.
     */
    public static DataUpdater<CommunityHighlightsRequest> provideCommunityHighlightRequestUpdater(CommunityHighlightModule module, SharedEventDispatcher<CommunityHighlightsRequest> dispatcher) {
        return Preconditions.checkNotNullFromProvides(module.provideCommunityHighlightRequestUpdater(dispatcher));
    }
}
