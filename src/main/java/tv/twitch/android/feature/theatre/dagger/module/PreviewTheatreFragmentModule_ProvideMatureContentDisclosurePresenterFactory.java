/*
 * Supplies an Optional<MatureContentDisclosurePresenter> for preview theatre from the module's
 * provideMatureContentDisclosurePresenter, which takes no other dependencies. Consumers receive
 * the Optional and must check whether a presenter is present.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.mature.content.disclosure.MatureContentDisclosurePresenter;
import tv.twitch.android.util.Optional;

public final class PreviewTheatreFragmentModule_ProvideMatureContentDisclosurePresenterFactory implements Factory<Optional<MatureContentDisclosurePresenter>> {
    private final PreviewTheatreFragmentModule module;

    public PreviewTheatreFragmentModule_ProvideMatureContentDisclosurePresenterFactory(PreviewTheatreFragmentModule module) {
        this.module = module;
    }

    @Override
    public Optional<MatureContentDisclosurePresenter> get() {
        // The module is called afresh on each get, and the Optional is not cached here.
        return provideMatureContentDisclosurePresenter(module);
    }

    public static PreviewTheatreFragmentModule_ProvideMatureContentDisclosurePresenterFactory create(PreviewTheatreFragmentModule module) {
        return new PreviewTheatreFragmentModule_ProvideMatureContentDisclosurePresenterFactory(module);
    }

    public static Optional<MatureContentDisclosurePresenter> provideMatureContentDisclosurePresenter(PreviewTheatreFragmentModule instance) {
        // The null check applies to the Optional reference only. An empty Optional passes, and
        // only a null Optional throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideMatureContentDisclosurePresenter());
    }
}
