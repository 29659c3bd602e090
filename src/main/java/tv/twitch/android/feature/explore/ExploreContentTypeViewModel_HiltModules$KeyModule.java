package tv.twitch.android.feature.explore;

public final class ExploreContentTypeViewModel_HiltModules$KeyModule {
    /**
     * Always returns true; it takes no input and reads no state.
     */
    public static boolean provide() {
        return true;
    }
}
