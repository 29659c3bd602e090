/*
 * Injects a games presenter into an onboarding fragment by assigning the fragment's presenter
 * field directly, so that field cannot be private.
 */
package tv.twitch.android.feature.onboarding;

import tv.twitch.android.feature.onboarding.game.OnboardingGamesPresenter;

public final class OnboardingFragment_MembersInjector {
    public static void injectPresenter(OnboardingFragment onboardingFragment, OnboardingGamesPresenter presenter) {
        onboardingFragment.presenter = presenter;
    }
}
