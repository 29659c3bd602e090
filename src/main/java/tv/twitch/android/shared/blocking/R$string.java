/*
 * Integer resource ids for the error messages about blocking, unblocking and fetching blocked
 * users.
 */
package tv.twitch.android.shared.blocking;

public final class R$string {
    public static int block_user_failed = 2132082998;
    public static int fetch_blocked_users_failed = 2132084497;
    public static int unblock_user_failed = 2132087341;
}
