package tv.twitch.android.app.consumer.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.feature.drops.DropsPagerFragment

/**
 * The fragments that the benchmark activity opens, each injected by its own subcomponent (see
 * BenchmarkFragmentsBindingModule_ContributeDropsPagerFragment).
 */
@Module
abstract class BenchmarkFragmentsBindingModule {
    @ContributesAndroidInjector
    abstract fun contributeDropsPagerFragment(): DropsPagerFragment
}
