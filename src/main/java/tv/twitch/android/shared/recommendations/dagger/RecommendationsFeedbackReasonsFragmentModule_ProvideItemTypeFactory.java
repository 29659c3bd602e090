/*
 * Dagger factory that takes the RecommendationInfo for the feedback reasons screen from the
 * fragment itself, through the module's provideItemType. The result is a RecommendationInfo. The
 * page-name and context-wrapper factories in this package take that type through their providers.
 */
package tv.twitch.android.shared.recommendations.dagger;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.recommendationfeedback.RecommendationInfo;
import tv.twitch.android.shared.recommendations.reasons.RecommendationsFeedbackReasonsFragment;

public final class RecommendationsFeedbackReasonsFragmentModule_ProvideItemTypeFactory implements Factory<RecommendationInfo> {
    private final Provider<RecommendationsFeedbackReasonsFragment> fragmentProvider;
    private final RecommendationsFeedbackReasonsFragmentModule module;

    public RecommendationsFeedbackReasonsFragmentModule_ProvideItemTypeFactory(RecommendationsFeedbackReasonsFragmentModule module, Provider<RecommendationsFeedbackReasonsFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override // javax.inject.Provider
    public RecommendationInfo get() {
        // Each call asks the fragment provider again and passes the fragment straight through, so
        // no value is stored between calls.
        return provideItemType(this.module, this.fragmentProvider.get());
    }

    public static RecommendationsFeedbackReasonsFragmentModule_ProvideItemTypeFactory create(RecommendationsFeedbackReasonsFragmentModule module, Provider<RecommendationsFeedbackReasonsFragment> fragmentProvider) {
        return new RecommendationsFeedbackReasonsFragmentModule_ProvideItemTypeFactory(module, fragmentProvider);
    }

    public static RecommendationInfo provideItemType(RecommendationsFeedbackReasonsFragmentModule module, RecommendationsFeedbackReasonsFragment fragment) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // dependents never receive a null RecommendationInfo.
        return Preconditions.checkNotNullFromProvides(module.provideItemType(fragment));
    }
}
