package tv.twitch.android.shared.analytics;

import dagger.internal.Factory;

import tv.twitch.android.core.user.TwitchAccountManager;

/**
 * Dagger factory; newInstance passes the account manager straight to the constructor.
 */
public final class ProfileTrackerHelper_Factory implements Factory<ProfileTrackerHelper> {
    public static ProfileTrackerHelper newInstance(TwitchAccountManager accountManager) {
        return new ProfileTrackerHelper(accountManager);
    }
}
