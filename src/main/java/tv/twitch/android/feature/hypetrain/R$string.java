/*
 * Holds integer ids of string resources that callers resolve through Resources.
 */
package tv.twitch.android.feature.hypetrain;

public final class R$string {
    public static int hype_train = 2132084944;
    public static int hype_train_approaching = 2132084947;
    public static int hype_train_more_info_url = 2132085001;
}
