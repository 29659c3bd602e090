/*
 * Obtains the argument Bundle for a CreatorAnalyticsStreamSummaryFragment by giving the fragment
 * to CreatorAnalyticsStreamSummaryFragmentModule.provideArgs. The medium name and stream time
 * factories in this package both take a Provider of Bundle, which this factory can satisfy. That
 * lets both read their inputs from the same fragment arguments.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.creator.analytics.stream.summary.CreatorAnalyticsStreamSummaryFragment;

public final class CreatorAnalyticsStreamSummaryFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final CreatorAnalyticsStreamSummaryFragmentModule module;
    /**
     * The fragment is resolved at each get, so the Bundle comes from whichever fragment instance
     * the Provider returns at that time.
     */
    private final Provider<CreatorAnalyticsStreamSummaryFragment> fragmentProvider;

    public CreatorAnalyticsStreamSummaryFragmentModule_ProvideArgsFactory(CreatorAnalyticsStreamSummaryFragmentModule module, Provider<CreatorAnalyticsStreamSummaryFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override // javax.inject.Provider
    public Bundle get() {
        return provideArgs(this.module, this.fragmentProvider.get());
    }

    public static CreatorAnalyticsStreamSummaryFragmentModule_ProvideArgsFactory create(CreatorAnalyticsStreamSummaryFragmentModule module, Provider<CreatorAnalyticsStreamSummaryFragment> fragmentProvider) {
        return new CreatorAnalyticsStreamSummaryFragmentModule_ProvideArgsFactory(module, fragmentProvider);
    }

    /**
     * A null Bundle from the module is turned into a NullPointerException by
     * checkNotNullFromProvides rather than passed on to consumers.
     */
    public static Bundle provideArgs(CreatorAnalyticsStreamSummaryFragmentModule module, CreatorAnalyticsStreamSummaryFragment creatorAnalyticsStreamSummaryFragment) {
        return Preconditions.checkNotNullFromProvides(module.provideArgs(creatorAnalyticsStreamSummaryFragment));
    }
}
