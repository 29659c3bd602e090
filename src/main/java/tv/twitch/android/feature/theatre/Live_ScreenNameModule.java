package tv.twitch.android.feature.theatre;

/**
 * Supplies the screen name used for live playback in the theatre.
 */
public final class Live_ScreenNameModule {
    /**
     * The returned literal differs in spelling from the package name "theatre", so callers
     * comparing the two must not assume they match.
     */
    public String provideScreenNameForLive() {
        return "theater_mode";
    }
}
