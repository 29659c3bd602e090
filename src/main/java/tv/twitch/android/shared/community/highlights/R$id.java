/*
 * Lists view IDs for the community highlights UI: the parts of a highlight card, the pager and tab
 * layout, the new event pill, and a text view for each event type.
 */
package tv.twitch.android.shared.community.highlights;

public final class R$id {
    public static int banner_action_icon = 2131427866;
    public static int creator_pinned_text = 2131428738;
    public static int default_icon = 2131428830;
    public static int expanded_container = 2131429206;
    public static int gift_sub_text = 2131429480;
    public static int highlight_container = 2131429662;
    public static int highlight_cta = 2131429663;
    public static int highlight_header = 2131429664;
    public static int highlight_icon = 2131429665;
    public static int highlight_item_banner_container = 2131429666;
    public static int highlight_item_expanded_container = 2131429667;
    public static int highlight_progress_indicator = 2131429668;
    public static int highlight_subheader = 2131429669;
    public static int highlight_tab_layout = 2131429671;
    public static int highlights_pager = 2131429675;
    public static int hosts_text = 2131429696;
    public static int menu_button = 2131430047;
    /**
     * This view ID has a different value from R$animator.new_event_pill in the same package. Each
     * resource type has its own class, so the same name can be reused across types.
     */
    public static int new_event_pill = 2131430328;
    public static int new_event_pill_icon = 2131430329;
    public static int new_event_pill_text = 2131430330;
    public static int polls_text = 2131430727;
    public static int raid_text = 2131431129;
    public static int resub_text = 2131431310;
    public static int shoutouts_text = 2131431574;
    public static int title_icon = 2131432147;
}
