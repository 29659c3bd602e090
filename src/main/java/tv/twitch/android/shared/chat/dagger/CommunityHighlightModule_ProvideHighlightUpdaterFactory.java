/*
 * Obtains a CommunityHighlightUpdater from the module, built from the CommunityHighlightPresenter
 * that presenterProvider supplies. The presenter is fetched on each get(), passed to the module,
 * and a null result throws a NullPointerException. Nothing is cached here, so repeated get() calls
 * return whatever the module produces for the presenter the Provider returns at that time.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.community.highlights.CommunityHighlightPresenter;
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater;

public final class CommunityHighlightModule_ProvideHighlightUpdaterFactory implements Factory<CommunityHighlightUpdater> {
    private final CommunityHighlightModule module;
    /**
     * Read only in get(), so the presenter is resolved per call rather than when the factory is
     * built.
     */
    private final Provider<CommunityHighlightPresenter> presenterProvider;

    public CommunityHighlightModule_ProvideHighlightUpdaterFactory(CommunityHighlightModule module, Provider<CommunityHighlightPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override // javax.inject.Provider
    public CommunityHighlightUpdater get() {
        return provideHighlightUpdater(this.module, this.presenterProvider.get());
    }

    public static CommunityHighlightModule_ProvideHighlightUpdaterFactory create(CommunityHighlightModule module, Provider<CommunityHighlightPresenter> presenterProvider) {
        return new CommunityHighlightModule_ProvideHighlightUpdaterFactory(module, presenterProvider);
    }

    /**
     * Static route for callers that already hold a presenter; the module's result must be
     * non-null.
     */
    public static CommunityHighlightUpdater provideHighlightUpdater(CommunityHighlightModule module, CommunityHighlightPresenter presenter) {
        return Preconditions.checkNotNullFromProvides(module.provideHighlightUpdater(presenter));
    }
}
