/*
 * Integer view identifiers, one public static int per named view, for the creator info banner, its
 * background, the story follow button and the story insights banner and bottom sheet layouts; view
 * lookups by id compare against these values.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner;

public final class R$id {
    public static int aggregate_container = 2131427635;
    public static int avatar = 2131427788;
    /**
     * back_button holds the same value as back_button in the composer overlay's id class, so code
     * comparing ids treats the two as one id; a lookup still finds only the view under whichever
     * root it searches.
     */
    public static int back_button = 2131427823;
    public static int background = 2131427824;
    public static int breakdown_container = 2131428002;
    public static int breakdown_info = 2131428003;
    public static int count = 2131428674;
    public static int creator_avatar = 2131428698;
    public static int creator_color_overlay = 2131428711;
    public static int creator_name = 2131428737;
    public static int dark_overlay = 2131428786;
    public static int description_text = 2131428850;
    public static int dismiss_button = 2131428911;
    public static int emote = 2131429086;
    public static int follow_button = 2131429346;
    public static int follow_button_container = 2131429349;
    public static int header = 2131429620;
    public static int icon = 2131429711;
    public static int image = 2131429731;
    public static int info_text = 2131429778;
    public static int insights_icon = 2131429800;
    public static int insights_info = 2131429801;
    public static int live_status_indicator = 2131429935;
    public static int loading_spinner = 2131429948;
    public static int name = 2131430297;
    public static int photo_container = 2131430662;
    public static int preview_image = 2131430791;
    public static int reactions_header = 2131431167;
    public static int recycler_view = 2131431202;
    public static int reshares_row = 2131431303;
    public static int right_arrow = 2131431337;
    public static int separator = 2131431527;
    public static int story_insights_row = 2131431798;
    public static int thumbnail_card = 2131432125;
    public static int title = 2131432140;
    public static int toggle_button = 2131432162;
    public static int total_reactions_row = 2131432207;
    public static int unfollow_button = 2131432294;
    /**
     * As in the composer overlay's id class, the values rise in the same order as the
     * alphabetically sorted names, from aggregate_container to views_row.
     */
    public static int views_row = 2131432544;
}
