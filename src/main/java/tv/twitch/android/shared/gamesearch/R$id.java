/*
 * Holds integer view identifiers that the game search code passes to view lookups to find views
 * inside its layouts. The fields are static but not final, so every lookup reads whatever value a
 * field holds at the time of the call.
 */
package tv.twitch.android.shared.gamesearch;

public final class R$id {

	public static int category_box_art = 2131428239;

	public static int category_container = 2131428242;

	public static int category_tags_container = 2131428251;

	public static int category_title = 2131428271;

	public static int close_icon = 2131428496;

	public static int disabled_vods_and_clips_warning = 2131428895;

	public static int disabled_vods_and_clips_warning_description = 2131428896;

	public static int dj_program_callout = 2131428926;

	public static int game_metadata = 2131429458;

	public static int game_name = 2131429459;

	public static int game_search_click_layout = 2131429461;

	public static int game_search_content_container = 2131429463;

	public static int game_search_search_view = 2131429465;

	public static int game_search_toolbar = 2131429466;

	public static int join_program_button = 2131429828;

	public static int learn_more_button = 2131429892;

	public static int mature_content_warning = 2131430021;

	public static int optional_text = 2131430508;

	public static int summary_message = 2131431984;

	/**
	 * Holds the same number as the title field in the guest star identifier table, so a lookup by
	 * either field finds the same view.
	 */
	public static int title = 2131432140;
}
