/*
 * Maps a user id to an analytics screen name by asking the injected account manager whether the id
 * belongs to the logged-in user.
 */
package tv.twitch.android.shared.analytics;

import javax.inject.Inject;

import tv.twitch.android.core.user.TwitchAccountManager;

public class ProfileTrackerHelper {
    private TwitchAccountManager mAccountManager;

    @Inject
    ProfileTrackerHelper(TwitchAccountManager accountManager) {
        this.mAccountManager = accountManager;
    }

    /**
     * Builds an instance outside injection, with its own newly constructed account manager.
     */
    public static ProfileTrackerHelper create() {
        return new ProfileTrackerHelper(new TwitchAccountManager());
    }

    public String getScreenName(int userId) {
        // The int is boxed before the check; a matching id gives profile_own, and any other id
        // gives profile_other.
        return this.mAccountManager.isLoggedInUserId(Integer.valueOf(userId)) ? "profile_own" : "profile_other";
    }
}
