/*
 * Integer view IDs that the binding classes pass to ViewBindings.findChildViewById to find each
 * child of a card or avatar layout, and whose resource names appear in their error messages.
 */
package tv.twitch.android.shared.stories.cards;

/**
 * Several IDs are shared across layouts and are never unique app-wide. card_preview_image is
 * looked up by three card bindings, and creator_avatar and creator_name by three bindings. A
 * lookup only searches the root it is given, so shared IDs do not collide.
 */
public final class R$id {
    public static int avatar = 2131427788;
    public static int below_avatar_spacing = 2131427885;
    public static int card_preview_gradient_overlay = 2131428162;
    public static int card_preview_image = 2131428163;
    public static int card_preview_seen_overlay = 2131428164;
    public static int create_button = 2131428687;
    public static int create_button_larger = 2131428688;
    public static int creator_avatar = 2131428698;
    public static int creator_name = 2131428737;
    public static int description = 2131428848;
    public static int end_avatar_spacing = 2131429154;
    public static int glow_art = 2131429485;
    public static int inner_border = 2131429791;
    public static int inner_border_larger = 2131429792;
    public static int learn_more = 2131429891;
    public static int my_brief_text = 2131430295;
    public static int outer_border = 2131430534;
    public static int publishing_spinner = 2131431079;
    public static int publishing_spinner_larger = 2131431080;
    public static int reactions_count_indicator_container = 2131431163;
    public static int reactions_count_indicator_count = 2131431164;
    public static int reactions_count_indicator_icon = 2131431165;
    public static int status_indicator = 2131431751;
    public static int view_count_indicator_container = 2131432451;
    public static int view_count_indicator_count = 2131432452;
    public static int view_count_indicator_icon = 2131432453;
}
