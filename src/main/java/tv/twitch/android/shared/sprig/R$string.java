/*
 * String resource ids for two environment identifiers, development and production.
 */
package tv.twitch.android.shared.sprig;

public final class R$string {
    public static int sprig_environment_id_development = 2132086679;
    public static int sprig_environment_id_production = 2132086680;
}
