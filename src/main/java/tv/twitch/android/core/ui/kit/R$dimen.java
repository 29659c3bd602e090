/*
 * Maps each dimension name in the UI kit to a fixed integer identifier; the names cover sizes,
 * paddings, corner radii, margins and elevations. As in the other identifier classes here, the
 * fields are static and not final, so they are read at run time and cannot serve as switch case
 * labels.
 */
package tv.twitch.android.core.ui.kit;

public final class R$dimen {
    /**
     * Avatar sizes run from tiny to extra extra large, with one stroke width field listed
     * alongside them.
     */
    public static int avatar_size_default = 2131165291;
    public static int avatar_size_extra_extra_large = 2131165292;
    public static int avatar_size_extra_large = 2131165293;
    public static int avatar_size_large = 2131165294;
    public static int avatar_size_small = 2131165295;
    public static int avatar_size_tiny = 2131165296;
    public static int avatar_stroke_width = 2131165297;
    /**
     * Text sizes are keyed by typographic role. The body and subtitle roles each have a small
     * form, and body also has semibold forms.
     */
    public static int body_semibold_small_text_size = 2131165316;
    public static int body_semibold_text_size = 2131165317;
    public static int body_small_text_size = 2131165318;
    public static int body_text_size = 2131165319;
    public static int border_stroke_width = 2131165320;
    public static int caption_text_size = 2131165387;
    /**
     * Button padding comes in default and small sizes, each with a horizontal and a vertical
     * value. The other components below split their padding the same way.
     */
    public static int component_button_default_size_horizontal_padding = 2131165483;
    public static int component_button_default_size_vertical_padding = 2131165485;
    public static int component_button_small_size_horizontal_padding = 2131165486;
    public static int component_button_small_size_vertical_padding = 2131165488;
    public static int component_channel_status_indicator_horizontal_padding = 2131165489;
    public static int component_channel_status_indicator_vertical_padding = 2131165490;
    /**
     * Only the number badge has an elevation and an offset in addition to its paddings.
     */
    public static int component_number_badge_elevation = 2131165491;
    public static int component_number_badge_horizontal_padding = 2131165492;
    public static int component_number_badge_offset = 2131165493;
    public static int component_number_badge_vertical_padding = 2131165495;
    public static int component_pill_radius = 2131165496;
    public static int component_radio_group_option_drawable_padding = 2131165497;
    public static int component_radio_group_option_padding_vertical = 2131165498;
    public static int component_radio_group_padding_horizontal = 2131165499;
    /**
     * Corner radii run from none to extra extra large, in six steps.
     */
    public static int corner_radius_extra_extra_large = 2131165509;
    public static int corner_radius_extra_large = 2131165510;
    public static int corner_radius_large = 2131165511;
    public static int corner_radius_medium = 2131165512;
    public static int corner_radius_none = 2131165513;
    public static int corner_radius_small = 2131165514;
    /**
     * The larger avatar stories entries add two sizes and their own stroke width, kept apart from
     * the general avatar stroke width above.
     */
    public static int custom_avatar_stories_size_larger_64 = 2131165540;
    public static int custom_avatar_stories_size_larger_72 = 2131165541;
    public static int custom_avatar_stories_stroke_width_larger = 2131165542;
    public static int footnote_text_size = 2131165793;
    public static int headline_small_text_size = 2131165827;
    public static int headline_text_size = 2131165828;
    /**
     * The digits in the margin and space names are part of the names, and the identifier values
     * themselves carry no information about the dimensions they refer to.
     */
    public static int margin_0 = 2131166272;
    public static int margin_16 = 2131166273;
    public static int margin_24 = 2131166274;
    public static int margin_32 = 2131166275;
    public static int margin_8 = 2131166277;
    public static int section_header_text_size = 2131166732;
    public static int space_0_25 = 2131166750;
    public static int space_0_5 = 2131166751;
    public static int space_1_5 = 2131166752;
    public static int subtitle_extra_small_text_size = 2131166803;
    public static int subtitle_large_text_size = 2131166804;
    public static int subtitle_small_text_size = 2131166805;
    public static int subtitle_text_size = 2131166806;
    public static int title_extra_large_text_size = 2131166827;
    public static int title_large_text_size = 2131166828;
    public static int title_text_size = 2131166830;
    /**
     * Only two general elevation steps are listed here, besides the badge elevation above.
     */
    public static int tw_elevation_2 = 2131166855;
    public static int tw_elevation_4 = 2131166857;
    public static int user_education_dialog_spot_image_size = 2131166886;
}
