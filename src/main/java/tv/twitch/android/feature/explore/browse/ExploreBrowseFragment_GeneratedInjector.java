package tv.twitch.android.feature.explore.browse;

/**
 * Hilt component interface that field-injects an ExploreBrowseFragment; it declares no logic of
 * its own.
 */
public interface ExploreBrowseFragment_GeneratedInjector {
  /**
   * Injects the members into {@link ExploreBrowseFragment}.
   */
  void injectExploreBrowseFragment(ExploreBrowseFragment exploreBrowseFragment);
}
