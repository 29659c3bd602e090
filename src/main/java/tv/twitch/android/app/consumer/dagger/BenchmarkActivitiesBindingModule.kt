package tv.twitch.android.app.consumer.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.shared.benchmark.BenchmarkActivity
import tv.twitch.android.shared.benchmark.BenchmarkActivityModule

/**
 * The benchmark activity, injected in the application's map (see
 * BenchmarkActivitiesBindingModule_ContributeBenchmarkActivity) with its module and its fragments.
 */
@Module
abstract class BenchmarkActivitiesBindingModule {
    @ContributesAndroidInjector(modules = [BenchmarkActivityModule::class, BenchmarkFragmentsBindingModule::class])
    abstract fun contributeBenchmarkActivity(): BenchmarkActivity
}
