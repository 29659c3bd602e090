/*
 * Supplies a page-name String by delegating to the held module. The instance path through get and
 * the static providePageName end in the same module call, so changing one changes both.
 */
package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoRecommendationsFeedbackPerTypeFragmentModule_ProvidePageNameFactory implements Factory<String> {
  private final VideoRecommendationsFeedbackPerTypeFragmentModule module;

  public VideoRecommendationsFeedbackPerTypeFragmentModule_ProvidePageNameFactory(VideoRecommendationsFeedbackPerTypeFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePageName(module);
  }

  public static VideoRecommendationsFeedbackPerTypeFragmentModule_ProvidePageNameFactory create(VideoRecommendationsFeedbackPerTypeFragmentModule module) {
    return new VideoRecommendationsFeedbackPerTypeFragmentModule_ProvidePageNameFactory(module);
  }

    public static String providePageName(VideoRecommendationsFeedbackPerTypeFragmentModule videoRecommendationsFeedbackPerTypeFragmentModule) {
        // The null check throws a NullPointerException when the module yields null, so injection
        // fails here rather than later.
        return Preconditions.checkNotNullFromProvides(videoRecommendationsFeedbackPerTypeFragmentModule.providePageName());
    }
}
