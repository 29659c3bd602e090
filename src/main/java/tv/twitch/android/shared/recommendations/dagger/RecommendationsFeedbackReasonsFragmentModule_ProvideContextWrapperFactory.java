/*
 * Dagger factory that builds the ContextWrapper for the recommendation feedback reasons screen
 * from two inputs: a sibling FragmentActivity and the RecommendationInfo for the item. get() pulls
 * both from their providers and hands them to the module's provideContextWrapper. The members
 * injector in this package writes a ContextWrapper, marked with a named qualifier, into the
 * fragment's contextWrapper field.
 */
package tv.twitch.android.shared.recommendations.dagger;

import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.recommendationfeedback.RecommendationInfo;

public final class RecommendationsFeedbackReasonsFragmentModule_ProvideContextWrapperFactory implements Factory<ContextWrapper> {
    private final RecommendationsFeedbackReasonsFragmentModule module;
    private final Provider<RecommendationInfo> recommendationInfoProvider;
    private final Provider<FragmentActivity> siblingActivityProvider;

    /**
     * The activity provider comes before the info provider here, in create() and in
     * provideContextWrapper. This matches the order of the module method's parameters.
     */
    public RecommendationsFeedbackReasonsFragmentModule_ProvideContextWrapperFactory(RecommendationsFeedbackReasonsFragmentModule module, Provider<FragmentActivity> siblingActivityProvider, Provider<RecommendationInfo> recommendationInfoProvider) {
        this.module = module;
        this.siblingActivityProvider = siblingActivityProvider;
        this.recommendationInfoProvider = recommendationInfoProvider;
    }

    @Override // javax.inject.Provider
    public ContextWrapper get() {
        // Both providers are resolved on every call, and nothing is stored between calls.
        return provideContextWrapper(this.module, this.siblingActivityProvider.get(), this.recommendationInfoProvider.get());
    }

    public static RecommendationsFeedbackReasonsFragmentModule_ProvideContextWrapperFactory create(RecommendationsFeedbackReasonsFragmentModule module, Provider<FragmentActivity> siblingActivityProvider, Provider<RecommendationInfo> recommendationInfoProvider) {
        return new RecommendationsFeedbackReasonsFragmentModule_ProvideContextWrapperFactory(module, siblingActivityProvider, recommendationInfoProvider);
    }

    public static ContextWrapper provideContextWrapper(RecommendationsFeedbackReasonsFragmentModule module, FragmentActivity siblingActivity, RecommendationInfo recommendationInfo) {
        // A null wrapper from the module raises a NullPointerException here instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(module.provideContextWrapper(siblingActivity, recommendationInfo));
    }
}
