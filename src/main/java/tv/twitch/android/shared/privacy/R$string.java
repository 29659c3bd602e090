/*
 * Integer string-resource constants for this package, resolved to text through resources.
 */
package tv.twitch.android.shared.privacy;

public final class R$string {
    public static int consent_model_parsing_error = 2132083610;
    public static int failure_trying_to_set_all_privacy_vendors = 2132084447;
}
