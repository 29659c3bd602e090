package tv.twitch.android.feature.explore.browse;

/**
 * Supplies the fixed screen name for the browse fragment.
 */
public final class ExploreBrowseFragment_ScreenNameModule {
  public String provideScreenNameForExploreBrowseFragment() {
    // The same "browse" value is returned for the category list fragment, so both screens report
    // one name.
    return "browse";
  }
}
