/*
 * Writes the presenter and the named ContextWrapper directly into the reasons fragment's fields.
 * Each static method sets one field and returns nothing, so neither method checks or changes the
 * other field.
 */
package tv.twitch.android.shared.recommendations.reasons;

import android.content.ContextWrapper;

import javax.inject.Named;

public final class RecommendationsFeedbackReasonsFragment_MembersInjector {
    @Named("RecommendationsFeedbackContextWrapper")
    public static void injectContextWrapper(RecommendationsFeedbackReasonsFragment instance, ContextWrapper contextWrapper) {
        instance.contextWrapper = contextWrapper;
    }

    public static void injectPresenter(RecommendationsFeedbackReasonsFragment instance, RecommendationsFeedbackReasonsPresenter presenter) {
        instance.presenter = presenter;
    }
}
