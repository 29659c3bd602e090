/*
 * Supplies the screen-name String that the module returns from
 * provideScreenNameForFilterableContent. get delegates directly to the module, which needs no
 * other inputs.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonTheatreModeFragmentModule_ProvideScreenNameForFilterableContentFactory implements Factory<String> {
    private final CommonTheatreModeFragmentModule module;

    public CommonTheatreModeFragmentModule_ProvideScreenNameForFilterableContentFactory(CommonTheatreModeFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // Each call goes back to the module. Caching, if any, is decided by the injector's scope
        // for this binding.
        return provideScreenNameForFilterableContent(module);
    }

    public static CommonTheatreModeFragmentModule_ProvideScreenNameForFilterableContentFactory create(CommonTheatreModeFragmentModule module) {
        return new CommonTheatreModeFragmentModule_ProvideScreenNameForFilterableContentFactory(module);
    }

    public static String provideScreenNameForFilterableContent(CommonTheatreModeFragmentModule instance) {
        // checkNotNullFromProvides turns a null name into a NullPointerException so that consumers
        // never see null.
        return Preconditions.checkNotNullFromProvides(instance.provideScreenNameForFilterableContent());
    }
}
