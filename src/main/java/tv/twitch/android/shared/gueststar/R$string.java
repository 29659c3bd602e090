/*
 * Holds integer identifiers of three string resources read by the guest star code.
 */
package tv.twitch.android.shared.gueststar;

public final class R$string {

	public static int drop_in_learn_more_url = 2132084107;

	public static int request_to_join_phone_verified_url = 2132086353;

	public static int request_to_join_viewer_learn_more_url = 2132086356;
}
