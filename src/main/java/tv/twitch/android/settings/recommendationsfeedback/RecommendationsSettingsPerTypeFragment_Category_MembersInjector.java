/*
 * Sets the presenter field on the nested Category fragment type, and the same presenter type also
 * serves the Channel and Videos variants.
 */
package tv.twitch.android.settings.recommendationsfeedback;

public final class RecommendationsSettingsPerTypeFragment_Category_MembersInjector {
    public static void injectPresenter(RecommendationsSettingsPerTypeFragment.Category category, RecommendationsSettingsPerTypePresenter recommendationsSettingsPerTypePresenter) {
        category.presenter = recommendationsSettingsPerTypePresenter;
    }
}
