package tv.twitch.android.feature.theatre;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Supplies the screen name used for live playback in the theatre, keyed by the live theatre's
 * class for StaticScreenNameResolver.
 */
@Module
public final class Live_ScreenNameModule {
    /**
     * The returned literal differs in spelling from the package name "theatre", so callers
     * comparing the two must not assume they match.
     */
    @Provides
    @IntoMap
    @ClassKey(TheatreModeFragment.Live.class)
    public String provideScreenNameForLive() {
        return "theater_mode";
    }
}
