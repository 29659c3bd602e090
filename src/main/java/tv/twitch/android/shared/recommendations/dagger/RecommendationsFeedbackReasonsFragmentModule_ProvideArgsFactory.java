/*
 * Dagger factory that yields the argument Bundle for the recommendation feedback reasons fragment.
 * It gets the fragment from its provider and passes it to the module's provideArgs. The request-id
 * factory in this package takes a Bundle provider as its input.
 */
package tv.twitch.android.shared.recommendations.dagger;

import android.os.Bundle;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.recommendations.reasons.RecommendationsFeedbackReasonsFragment;

public final class RecommendationsFeedbackReasonsFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final Provider<RecommendationsFeedbackReasonsFragment> fragmentProvider;
    private final RecommendationsFeedbackReasonsFragmentModule module;

    public RecommendationsFeedbackReasonsFragmentModule_ProvideArgsFactory(RecommendationsFeedbackReasonsFragmentModule module, Provider<RecommendationsFeedbackReasonsFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override // javax.inject.Provider
    public Bundle get() {
        // The fragment provider is asked again on each call, and this factory keeps no copy of the
        // fragment or the Bundle.
        return provideArgs(this.module, this.fragmentProvider.get());
    }

    public static RecommendationsFeedbackReasonsFragmentModule_ProvideArgsFactory create(RecommendationsFeedbackReasonsFragmentModule module, Provider<RecommendationsFeedbackReasonsFragment> fragmentProvider) {
        return new RecommendationsFeedbackReasonsFragmentModule_ProvideArgsFactory(module, fragmentProvider);
    }

    /**
     * Static entry point for callers that already hold the fragment. If the module returns null,
     * checkNotNullFromProvides throws a NullPointerException instead of injecting null.
     */
    public static Bundle provideArgs(RecommendationsFeedbackReasonsFragmentModule module, RecommendationsFeedbackReasonsFragment fragment) {
        return Preconditions.checkNotNullFromProvides(module.provideArgs(fragment));
    }
}
