/*
 * Dagger factory that reads a request ID string out of the fragment argument Bundle through the
 * module's provideRequestId. The Bundle comes from its argsProvider, which has the same type that
 * the args factory in this package builds from the fragment.
 */
package tv.twitch.android.shared.recommendations.dagger;

import android.os.Bundle;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendationsFeedbackReasonsFragmentModule_ProvideRequestIdFactory implements Factory<String> {
    private final Provider<Bundle> argsProvider;
    private final RecommendationsFeedbackReasonsFragmentModule module;

    public RecommendationsFeedbackReasonsFragmentModule_ProvideRequestIdFactory(RecommendationsFeedbackReasonsFragmentModule module, Provider<Bundle> argsProvider) {
        this.module = module;
        this.argsProvider = argsProvider;
    }

    @Override // javax.inject.Provider
    public String get() {
        // The Bundle is fetched from the provider on each call and handed straight to the module.
        return provideRequestId(this.module, this.argsProvider.get());
    }

    public static RecommendationsFeedbackReasonsFragmentModule_ProvideRequestIdFactory create(RecommendationsFeedbackReasonsFragmentModule module, Provider<Bundle> argsProvider) {
        return new RecommendationsFeedbackReasonsFragmentModule_ProvideRequestIdFactory(module, argsProvider);
    }

    public static String provideRequestId(RecommendationsFeedbackReasonsFragmentModule module, Bundle args) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideRequestId(args));
    }
}
