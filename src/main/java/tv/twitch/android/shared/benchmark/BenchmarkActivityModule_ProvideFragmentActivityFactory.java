/*
 * Supplies the FragmentActivity binding for the benchmark screen: get() takes the
 * BenchmarkActivity from its provider and lets the module turn it into a FragmentActivity,
 * rejecting null.
 */
package tv.twitch.android.shared.benchmark;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BenchmarkActivityModule_ProvideFragmentActivityFactory implements Factory<FragmentActivity> {
    private final BenchmarkActivityModule module;

    /**
     * Resolved only in get(), not in the constructor.
     */
    private final Provider<BenchmarkActivity> activityProvider;

    public BenchmarkActivityModule_ProvideFragmentActivityFactory(BenchmarkActivityModule module, Provider<BenchmarkActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public FragmentActivity get() {
        return provideFragmentActivity(module, activityProvider.get());
    }

    public static BenchmarkActivityModule_ProvideFragmentActivityFactory create(BenchmarkActivityModule module, Provider<BenchmarkActivity> activityProvider) {
        return new BenchmarkActivityModule_ProvideFragmentActivityFactory(module, activityProvider);
    }

    /**
     * Being static, it can be called with an activity already in hand, without a factory instance
     * or provider.
     */
    public static FragmentActivity provideFragmentActivity(BenchmarkActivityModule module, BenchmarkActivity activity) {
        return Preconditions.checkNotNullFromProvides(module.provideFragmentActivity(activity));
    }
}
