/*
 * Provides three static setters, each writing one dependency (experience, presenter or theatre
 * layout preferences) directly into a package-visible field of the single-gift dialog fragment.
 * The setters do not read or depend on one another, so they can run in any order. Each call
 * overwrites whatever the field held before.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.single_gifting;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences;

public final class MeowStandardGiftSubscriptionDialogFragment_MembersInjector {
    public static void injectExperience(MeowStandardGiftSubscriptionDialogFragment meowStandardGiftSubscriptionDialogFragment, Experience experience) {
        meowStandardGiftSubscriptionDialogFragment.experience = experience;
    }

    public static void injectPresenter(MeowStandardGiftSubscriptionDialogFragment meowStandardGiftSubscriptionDialogFragment, MeowStandardGiftSubscriptionPresenter meowStandardGiftSubscriptionPresenter) {
        meowStandardGiftSubscriptionDialogFragment.presenter = meowStandardGiftSubscriptionPresenter;
    }

    public static void injectTheatrePrefs(MeowStandardGiftSubscriptionDialogFragment meowStandardGiftSubscriptionDialogFragment, TheatreLayoutPreferences theatreLayoutPreferences) {
        meowStandardGiftSubscriptionDialogFragment.theatrePrefs = theatreLayoutPreferences;
    }
}
