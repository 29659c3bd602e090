/*
 * Writes the given FeedLocation straight into the fragment's feedLocation field, replacing any
 * earlier value.
 */
package tv.twitch.android.shared.firefly.onboarding;

import tv.twitch.android.models.feed.FeedLocation;

public final class FireflyOnboardingDialogFragment_MembersInjector {
    public static void injectFeedLocation(FireflyOnboardingDialogFragment fireflyOnboardingDialogFragment, FeedLocation feedLocation) {
        fireflyOnboardingDialogFragment.feedLocation = feedLocation;
    }
}
