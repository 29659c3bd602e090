/*
 * Supplies the live theatre screen name by calling the module's provider method on every get().
 * That method returns the fixed string theater_mode, and checkNotNullFromProvides would throw if
 * it ever returned null.
 */
package tv.twitch.android.feature.theatre;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Live_ScreenNameModule_ProvideScreenNameForLiveFactory implements Factory<String> {
    private final Live_ScreenNameModule module;

    public Live_ScreenNameModule_ProvideScreenNameForLiveFactory(Live_ScreenNameModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideScreenNameForLive(module);
    }

    public static String provideScreenNameForLive(Live_ScreenNameModule live_ScreenNameModule) {
        return Preconditions.checkNotNullFromProvides(live_ScreenNameModule.provideScreenNameForLive());
    }
}
