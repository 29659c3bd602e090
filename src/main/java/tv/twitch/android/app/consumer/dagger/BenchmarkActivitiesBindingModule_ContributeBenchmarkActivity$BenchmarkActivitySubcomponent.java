package tv.twitch.android.app.consumer.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.benchmark.BenchmarkActivity;

public interface BenchmarkActivitiesBindingModule_ContributeBenchmarkActivity$BenchmarkActivitySubcomponent extends AndroidInjector<BenchmarkActivity> {
}
