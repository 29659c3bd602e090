/*
 * Wraps a MatureContentDisclosurePresenter in the Optional type for injection: get() fetches the
 * presenter from its provider, hands it to the companion of ClipMatureContentFilteringModule and
 * returns the result after a non-null check.
 */
package tv.twitch.android.shared.mature.content.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.mature.content.disclosure.MatureContentDisclosurePresenter;
import tv.twitch.android.util.Optional;

public final class ClipMatureContentFilteringModule_Companion_ProvideMatureContentDisclosurePresenterFactory implements Factory<Optional<MatureContentDisclosurePresenter>> {
    /**
     * Resolved again on every get(), so whether callers share one presenter or get a new one
     * depends on how this provider was bound.
     */
    private final Provider<MatureContentDisclosurePresenter> presenterProvider;

    public ClipMatureContentFilteringModule_Companion_ProvideMatureContentDisclosurePresenterFactory(Provider<MatureContentDisclosurePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static so a caller that already holds a presenter can get the Optional without building a
     * factory; a null from the module throws.
     */
    public static Optional<MatureContentDisclosurePresenter> provideMatureContentDisclosurePresenter(MatureContentDisclosurePresenter presenter) {
        return Preconditions.checkNotNullFromProvides(ClipMatureContentFilteringModule.Companion.provideMatureContentDisclosurePresenter(presenter));
    }

    public Optional<MatureContentDisclosurePresenter> get() {
        return provideMatureContentDisclosurePresenter(this.presenterProvider.get());
    }
}
