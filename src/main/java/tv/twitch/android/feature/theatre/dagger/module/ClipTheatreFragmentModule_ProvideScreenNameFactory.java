/*
 * Supplies the screen-name String for clip theatre from the module's provideScreenName, with no
 * other dependencies.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClipTheatreFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final ClipTheatreFragmentModule module;

    public ClipTheatreFragmentModule_ProvideScreenNameFactory(ClipTheatreFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideScreenName(module);
    }

    public static ClipTheatreFragmentModule_ProvideScreenNameFactory create(ClipTheatreFragmentModule module) {
        return new ClipTheatreFragmentModule_ProvideScreenNameFactory(module);
    }

    public static String provideScreenName(ClipTheatreFragmentModule instance) {
        // A null name throws a NullPointerException here, so injected code never receives null.
        return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
    }
}
