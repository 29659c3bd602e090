package tv.twitch.android.shared.benchmark;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that provides the benchmark activity as a FragmentActivity; a null result throws.
 */
public final class BenchmarkActivityModule_ProvideFragmentActivityFactory implements Factory<FragmentActivity> {
    public static FragmentActivity provideFragmentActivity(BenchmarkActivityModule module, BenchmarkActivity activity) {
        return Preconditions.checkNotNullFromProvides(module.provideFragmentActivity(activity));
    }
}
