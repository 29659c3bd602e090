/*
 * Supplies the dispatcher for CommunityHighlightsRequest values by calling the module on every
 * get() and throwing a NullPointerException if it returns null. The request provider and updater
 * factories for community highlights read their dispatcher from a Provider of this type.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.chat.pub.model.communityhighlights.CommunityHighlightsRequest;

public final class CommunityHighlightModule_ProvideCommunityHighlightRequestDispatcherFactory implements Factory<SharedEventDispatcher<CommunityHighlightsRequest>> {
    /**
     * Not validated here; a null module fails only when get() is called.
     */
    private final CommunityHighlightModule module;

    public CommunityHighlightModule_ProvideCommunityHighlightRequestDispatcherFactory(CommunityHighlightModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public SharedEventDispatcher<CommunityHighlightsRequest> get() {
        return provideCommunityHighlightRequestDispatcher(this.module);
    }

    public static CommunityHighlightModule_ProvideCommunityHighlightRequestDispatcherFactory create(CommunityHighlightModule module) {
        return new CommunityHighlightModule_ProvideCommunityHighlightRequestDispatcherFactory(module);
    }

    /**
     * Static provision usable without a factory instance, keeping the non-null guarantee.
     */
    public static SharedEventDispatcher<CommunityHighlightsRequest> provideCommunityHighlightRequestDispatcher(CommunityHighlightModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideCommunityHighlightRequestDispatcher());
    }
}
