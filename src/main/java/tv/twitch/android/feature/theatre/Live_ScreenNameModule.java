package tv.twitch.android.feature.theatre;

import dagger.Module;
import dagger.Provides;
import javax.inject.Named;

/**
 * Supplies the screen name used for live playback in the theatre.
 */
@Module
public final class Live_ScreenNameModule {
    /**
     * The returned literal differs in spelling from the package name "theatre", so callers
     * comparing the two must not assume they match.
     */
    @Provides
    @Named("screenName")
    public String provideScreenNameForLive() {
        return "theater_mode";
    }
}
