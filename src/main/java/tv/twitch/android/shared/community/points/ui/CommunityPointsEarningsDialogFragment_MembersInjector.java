/*
 * Assigns the experience and presenter fields of a CommunityPointsEarningsDialogFragment directly,
 * with one static method per field. The two methods share no state, so their call order does not
 * matter, and each overwrites any earlier value.
 */
package tv.twitch.android.shared.community.points.ui;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.shared.community.points.presenters.CommunityPointsEarningPresenter;

public final class CommunityPointsEarningsDialogFragment_MembersInjector {
    public static void injectExperience(CommunityPointsEarningsDialogFragment instance, Experience experience) {
        instance.experience = experience;
    }

    public static void injectPresenter(CommunityPointsEarningsDialogFragment instance, CommunityPointsEarningPresenter presenter) {
        instance.presenter = presenter;
    }
}
