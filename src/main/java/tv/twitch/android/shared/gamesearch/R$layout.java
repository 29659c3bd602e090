/*
 * Holds integer layout identifiers for the game search code, which a layout inflater turns into
 * view trees.
 */
package tv.twitch.android.shared.gamesearch;

public final class R$layout {

	public static int ccl_compact_category_layout = 2131624086;

	public static int dialog_games_search = 2131624274;

	public static int stream_info_category_selection_layout = 2131625019;

	public static int view_category_selection = 2131625189;
}
