/*
 * Holds integer layout identifiers for guest star screens. GuestStarDebugBinding.inflate builds
 * its views from the guest_star_debug entry.
 */
package tv.twitch.android.shared.gueststar;

public final class R$layout {

	public static int guest_star_debug = 2131624491;

	public static int guest_star_guest_recycler_item_layout = 2131624492;

	public static int guest_star_live_guests_layout = 2131624495;

	public static int guest_star_metadata_bar_layout = 2131624496;

	public static int guest_star_requests_layout = 2131624504;
}
