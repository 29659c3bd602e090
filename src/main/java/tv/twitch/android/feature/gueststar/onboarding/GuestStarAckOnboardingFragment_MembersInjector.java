/*
 * Writes the presenter and the toolbar provider into the fragment's fields through two static
 * setters that perform no checks. Whatever is passed, including null, becomes the field's value.
 */
package tv.twitch.android.feature.gueststar.onboarding;

import tv.twitch.android.core.fragments.ToolbarProvider;

public final class GuestStarAckOnboardingFragment_MembersInjector {

    public static void injectPresenter(GuestStarAckOnboardingFragment guestStarAckOnboardingFragment, GuestStarAckOnboardingPresenter presenter) {
        guestStarAckOnboardingFragment.presenter = presenter;
    }

    public static void injectToolbarProvider(GuestStarAckOnboardingFragment guestStarAckOnboardingFragment, ToolbarProvider toolbarProvider) {
        guestStarAckOnboardingFragment.toolbarProvider = toolbarProvider;
    }
}
