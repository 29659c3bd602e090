/*
 * Holds integer view identifiers for the guest star code. Layout bindings such as
 * GuestStarDebugBinding pass them to view lookups to find each child view.
 */
package tv.twitch.android.shared.gueststar;

public final class R$id {

	public static int avatar = 2131427788;

	/**
	 * avatar_1 through avatar_3 take the three numbers that follow avatar's value in order.
	 */
	public static int avatar_1 = 2131427789;

	public static int avatar_2 = 2131427790;

	public static int avatar_3 = 2131427791;

	public static int banner_illustration = 2131427872;

	public static int body = 2131427942;

	public static int button_group_barrier = 2131428109;

	public static int collaboration_pill = 2131428502;

	public static int collaboration_pill_text = 2131428503;

	public static int current_num_requests = 2131428759;

	public static int disabled_button = 2131428891;

	public static int disabled_button_group = 2131428892;

	public static int disabled_reason = 2131428894;

	public static int dismiss_button = 2131428911;

	public static int display_name = 2131428919;

	/**
	 * GuestStarDebugBinding.bind looks up this entry and its text entry. It also looks up
	 * guest_star_end, guest_star_session, the min_sub_length and queue entries,
	 * request_to_join_title, and the subs_toggle and viewers_removed pairs further down. If the
	 * inflated layout has no view with one of these numbers, bind throws.
	 */
	public static int followers_toggle = 2131429375;

	public static int followers_toggle_text = 2131429376;

	public static int guest_star_end = 2131429574;

	public static int guest_star_session = 2131429600;

	public static int guests_container = 2131429610;

	public static int intro_text = 2131429808;

	public static int learn_more = 2131429891;

	public static int min_sub_length_input = 2131430138;

	public static int min_sub_length_text = 2131430139;

	public static int profile_image = 2131431019;

	public static int queue_size_input = 2131431107;

	public static int queue_size_text = 2131431108;

	public static int queue_status_dropdown = 2131431109;

	public static int queue_status_text = 2131431110;

	public static int queue_update_button = 2131431111;

	public static int request_action_snackbar = 2131431265;

	public static int request_button = 2131431266;

	public static int request_to_join_title = 2131431268;

	/**
	 * Each of step1 through step6 is paired with an icon entry whose value is exactly one higher,
	 * for example 2131431754 and 2131431755.
	 */
	public static int step1 = 2131431754;

	public static int step1_icon = 2131431755;

	public static int step2 = 2131431756;

	public static int step2_icon = 2131431757;

	public static int step3 = 2131431758;

	public static int step3_icon = 2131431759;

	public static int step4 = 2131431760;

	public static int step4_icon = 2131431761;

	public static int step5 = 2131431762;

	public static int step5_icon = 2131431763;

	public static int step6 = 2131431764;

	public static int step6_icon = 2131431765;

	public static int subs_toggle = 2131431919;

	public static int subs_toggle_text = 2131431920;

	public static int subtitle = 2131431963;

	/**
	 * Shares its value with the title field in the game search identifier table.
	 */
	public static int title = 2131432140;

	public static int viewers_removed = 2131432540;

	public static int viewers_removed_text = 2131432541;
}
