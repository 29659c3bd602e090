package tv.twitch.android.shared.benchmark

import androidx.fragment.app.FragmentActivity

class BenchmarkActivityModule {
    /**
     * Hands the benchmark activity out wherever a FragmentActivity is needed.
     */
    fun provideFragmentActivity(activity: BenchmarkActivity): FragmentActivity {
        return activity
    }
}
