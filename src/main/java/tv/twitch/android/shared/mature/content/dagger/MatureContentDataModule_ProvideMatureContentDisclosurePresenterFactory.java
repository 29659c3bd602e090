/*
 * Wraps a MatureContentDisclosurePresenter in the Optional type for injection: get() fetches the
 * presenter from its provider, passes it with the module instance to
 * provideMatureContentDisclosurePresenter and returns the result after a non-null check.
 */
package tv.twitch.android.shared.mature.content.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.mature.content.disclosure.MatureContentDisclosurePresenter;
import tv.twitch.android.util.Optional;

public final class MatureContentDataModule_ProvideMatureContentDisclosurePresenterFactory implements Factory<Optional<MatureContentDisclosurePresenter>> {
    private final MatureContentDataModule module;
    /**
     * Resolved again on every get(), so whether callers share one presenter or get a new one
     * depends on how this provider was bound.
     */
    private final Provider<MatureContentDisclosurePresenter> matureContentDisclosurePresenterProvider;

    public MatureContentDataModule_ProvideMatureContentDisclosurePresenterFactory(MatureContentDataModule module, Provider<MatureContentDisclosurePresenter> matureContentDisclosurePresenterProvider) {
        this.module = module;
        this.matureContentDisclosurePresenterProvider = matureContentDisclosurePresenterProvider;
    }

    /**
     * Static so a caller holding both the module and a presenter can get the Optional without
     * building a factory; a null Optional from the module throws.
     */
    public static Optional<MatureContentDisclosurePresenter> provideMatureContentDisclosurePresenter(MatureContentDataModule module, MatureContentDisclosurePresenter presenter) {
        return Preconditions.checkNotNullFromProvides(module.provideMatureContentDisclosurePresenter(presenter));
    }

    public Optional<MatureContentDisclosurePresenter> get() {
        return provideMatureContentDisclosurePresenter(this.module, this.matureContentDisclosurePresenterProvider.get());
    }
}
