package tv.twitch.android.app.consumer.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.drops.DropsPagerFragment;

/**
 * Member injector for DropsPagerFragment, declared under the benchmark fragments module.
 */
public interface BenchmarkFragmentsBindingModule_ContributeDropsPagerFragment$DropsPagerFragmentSubcomponent extends AndroidInjector<DropsPagerFragment> {
}
