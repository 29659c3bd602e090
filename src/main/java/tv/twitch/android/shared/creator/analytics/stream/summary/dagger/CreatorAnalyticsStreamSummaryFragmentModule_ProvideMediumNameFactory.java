/*
 * Produces a medium name String from the fragment's argument Bundle and a CoreDateUtil by calling
 * CreatorAnalyticsStreamSummaryFragmentModule.provideMediumName. Both inputs come from Providers
 * and are fetched anew each time get runs. How the name is derived from them is decided by the
 * module.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.util.CoreDateUtil;

public final class CreatorAnalyticsStreamSummaryFragmentModule_ProvideMediumNameFactory implements Factory<String> {
    private final CreatorAnalyticsStreamSummaryFragmentModule module;
    private final Provider<Bundle> argsProvider;
    private final Provider<CoreDateUtil> dateUtilProvider;

    public CreatorAnalyticsStreamSummaryFragmentModule_ProvideMediumNameFactory(CreatorAnalyticsStreamSummaryFragmentModule module, Provider<Bundle> argsProvider, Provider<CoreDateUtil> dateUtilProvider) {
        this.module = module;
        this.argsProvider = argsProvider;
        this.dateUtilProvider = dateUtilProvider;
    }

    @Override // javax.inject.Provider
    public String get() {
        // Java evaluates arguments left to right, so the Bundle is fetched before the
        // CoreDateUtil. If the args Provider fails, the call stops before the date utility is
        // requested.
        return provideMediumName(this.module, this.argsProvider.get(), this.dateUtilProvider.get());
    }

    public static CreatorAnalyticsStreamSummaryFragmentModule_ProvideMediumNameFactory create(CreatorAnalyticsStreamSummaryFragmentModule module, Provider<Bundle> argsProvider, Provider<CoreDateUtil> dateUtilProvider) {
        return new CreatorAnalyticsStreamSummaryFragmentModule_ProvideMediumNameFactory(module, argsProvider, dateUtilProvider);
    }

    /**
     * Null results are rejected by checkNotNullFromProvides, so consumers always receive a String.
     */
    public static String provideMediumName(CreatorAnalyticsStreamSummaryFragmentModule module, Bundle args, CoreDateUtil dateUtil) {
        return Preconditions.checkNotNullFromProvides(module.provideMediumName(args, dateUtil));
    }
}
