/*
 * Supplies the screen-name String for preview theatre from the module's provideScreenName, with no
 * further dependencies.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewTheatreFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final PreviewTheatreFragmentModule module;

    public PreviewTheatreFragmentModule_ProvideScreenNameFactory(PreviewTheatreFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideScreenName(module);
    }

    public static PreviewTheatreFragmentModule_ProvideScreenNameFactory create(PreviewTheatreFragmentModule module) {
        return new PreviewTheatreFragmentModule_ProvideScreenNameFactory(module);
    }

    public static String provideScreenName(PreviewTheatreFragmentModule instance) {
        // A null name from the module throws a NullPointerException, so consumers never receive
        // null.
        return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
    }
}
