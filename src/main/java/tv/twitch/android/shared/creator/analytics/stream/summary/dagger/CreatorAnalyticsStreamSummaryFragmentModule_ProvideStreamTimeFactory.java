/*
 * Builds a StreamTime from the fragment's argument Bundle and a CoreDateUtil by delegating to
 * CreatorAnalyticsStreamSummaryFragmentModule.provideStreamTime. It takes the same two inputs as
 * the medium name factory. When the same bindings feed both, the two values are computed from one
 * Bundle.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamTime;
import tv.twitch.android.util.CoreDateUtil;

public final class CreatorAnalyticsStreamSummaryFragmentModule_ProvideStreamTimeFactory implements Factory<StreamTime> {
    private final CreatorAnalyticsStreamSummaryFragmentModule module;
    private final Provider<Bundle> argsProvider;
    private final Provider<CoreDateUtil> dateUtilProvider;

    public CreatorAnalyticsStreamSummaryFragmentModule_ProvideStreamTimeFactory(CreatorAnalyticsStreamSummaryFragmentModule module, Provider<Bundle> argsProvider, Provider<CoreDateUtil> dateUtilProvider) {
        this.module = module;
        this.argsProvider = argsProvider;
        this.dateUtilProvider = dateUtilProvider;
    }

    @Override // javax.inject.Provider
    public StreamTime get() {
        // No value is cached: every get re-reads both Providers and calls the module again.
        // Repeated requests may therefore give distinct StreamTime objects unless scoping shares
        // one.
        return provideStreamTime(this.module, this.argsProvider.get(), this.dateUtilProvider.get());
    }

    public static CreatorAnalyticsStreamSummaryFragmentModule_ProvideStreamTimeFactory create(CreatorAnalyticsStreamSummaryFragmentModule module, Provider<Bundle> argsProvider, Provider<CoreDateUtil> dateUtilProvider) {
        return new CreatorAnalyticsStreamSummaryFragmentModule_ProvideStreamTimeFactory(module, argsProvider, dateUtilProvider);
    }

    /**
     * Static path for callers that hold the Bundle and date utility directly. A null StreamTime
     * from the module throws NullPointerException.
     */
    public static StreamTime provideStreamTime(CreatorAnalyticsStreamSummaryFragmentModule module, Bundle args, CoreDateUtil dateUtil) {
        return Preconditions.checkNotNullFromProvides(module.provideStreamTime(args, dateUtil));
    }
}
