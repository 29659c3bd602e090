package tv.twitch.android.shared.firefly.onboarding.dagger;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.feed.FeedLocation;

public final class FireflyOnboardingModule_ProvideFeedLocationFactory implements Factory<FeedLocation> {
    public static FeedLocation provideFeedLocation(FireflyOnboardingModule fireflyOnboardingModule, Fragment fragment) {
        // The module derives the location from the fragment; if it yields null, provision fails at
        // this point.
        return Preconditions.checkNotNullFromProvides(fireflyOnboardingModule.provideFeedLocation(fragment));
    }
}
