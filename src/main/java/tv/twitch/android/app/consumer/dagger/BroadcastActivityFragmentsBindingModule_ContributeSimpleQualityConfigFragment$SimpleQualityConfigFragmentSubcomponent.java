package tv.twitch.android.app.consumer.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.broadcast.onboarding.quality.simple.SimpleQualityConfigFragment;

public interface BroadcastActivityFragmentsBindingModule_ContributeSimpleQualityConfigFragment$SimpleQualityConfigFragmentSubcomponent extends AndroidInjector<SimpleQualityConfigFragment> {
}
