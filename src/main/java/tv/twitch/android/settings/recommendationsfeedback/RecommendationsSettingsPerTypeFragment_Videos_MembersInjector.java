/*
 * Writes the per-type recommendations presenter into the nested Videos fragment's presenter field,
 * differing from the Category and Channel setters only in target type.
 */
package tv.twitch.android.settings.recommendationsfeedback;

public final class RecommendationsSettingsPerTypeFragment_Videos_MembersInjector {
    public static void injectPresenter(RecommendationsSettingsPerTypeFragment.Videos videos, RecommendationsSettingsPerTypePresenter recommendationsSettingsPerTypePresenter) {
        videos.presenter = recommendationsSettingsPerTypePresenter;
    }
}
