/*
 * Dagger factory that derives a page name string from a RecommendationInfo. It passes the value
 * from its itemTypeProvider to the module's providePageName. The factory keeps only the module and
 * that provider. Callers that already hold a RecommendationInfo can use the static providePageName
 * and skip the provider.
 */
package tv.twitch.android.shared.recommendations.dagger;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.recommendationfeedback.RecommendationInfo;

public final class RecommendationsFeedbackReasonsFragmentModule_ProvidePageNameFactory implements Factory<String> {
    private final Provider<RecommendationInfo> itemTypeProvider;
    private final RecommendationsFeedbackReasonsFragmentModule module;

    public RecommendationsFeedbackReasonsFragmentModule_ProvidePageNameFactory(RecommendationsFeedbackReasonsFragmentModule module, Provider<RecommendationInfo> itemTypeProvider) {
        this.module = module;
        this.itemTypeProvider = itemTypeProvider;
    }

    @Override // javax.inject.Provider
    public String get() {
        return providePageName(this.module, this.itemTypeProvider.get());
    }

    public static RecommendationsFeedbackReasonsFragmentModule_ProvidePageNameFactory create(RecommendationsFeedbackReasonsFragmentModule module, Provider<RecommendationInfo> itemTypeProvider) {
        return new RecommendationsFeedbackReasonsFragmentModule_ProvidePageNameFactory(module, itemTypeProvider);
    }

    public static String providePageName(RecommendationsFeedbackReasonsFragmentModule module, RecommendationInfo itemType) {
        // A null name from the module triggers a NullPointerException here, so any String injected
        // through this binding is non-null.
        return Preconditions.checkNotNullFromProvides(module.providePageName(itemType));
    }
}
