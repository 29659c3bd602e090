/*
 * Assigns the shared per-type recommendations presenter to the nested Channel fragment's presenter
 * field, mirroring the Category and Videos setters.
 */
package tv.twitch.android.settings.recommendationsfeedback;

public final class RecommendationsSettingsPerTypeFragment_Channel_MembersInjector {
    public static void injectPresenter(RecommendationsSettingsPerTypeFragment.Channel channel, RecommendationsSettingsPerTypePresenter recommendationsSettingsPerTypePresenter) {
        channel.presenter = recommendationsSettingsPerTypePresenter;
    }
}
