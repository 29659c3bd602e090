/*
 * Maps color names to int values through public static fields of a final class, with one field per
 * name and no methods. The values rise strictly in the order the names sort as text, so every
 * value is distinct. A field's neighbours in the listing hold its nearest smaller and larger
 * numbers. Because no field is final, any code can overwrite a value at runtime. A read always
 * fetches the current field contents, not a value fixed when the calling code was compiled.
 */
package tv.twitch.android.core.ui.kit.resources;

public final class R$color {
    /**
     * Because these fields are not final, they are not constant expressions, so they can't appear
     * as switch case labels or annotation arguments. Code that branches on them has to compare
     * with if/else instead.
     */
    public static int background_button_brand = 2131099695;
    public static int background_button_brand_active = 2131099696;
    public static int background_button_secondary_active = 2131099713;
    public static int background_button_secondary_default = 2131099715;
    public static int background_error = 2131099731;
    public static int background_info = 2131099737;
    public static int background_modal_mask = 2131099741;
    public static int background_success = 2131099746;
    public static int background_warn = 2131099748;
    public static int black = 2131099761;
    /**
     * Numeric suffixes sort as text, not as numbers: blue_10 through blue_15 (2131099764 to
     * 2131099769) come before blue_7 (2131099775). There is no blue_14, so 2131099768, between
     * blue_13 and blue_15, belongs to no field here.
     */
    public static int blue_10 = 2131099764;
    public static int blue_11 = 2131099765;
    public static int blue_12 = 2131099766;
    public static int blue_13 = 2131099767;
    public static int blue_15 = 2131099769;
    public static int blue_7 = 2131099775;
    public static int blue_8 = 2131099776;
    public static int blue_9 = 2131099777;
    /**
     * The brand_accent_ names carry word suffixes, so their order follows spelling: arctic at
     * 2131099805 is lowest and seaweed at 2131099815 highest. No field holds 2131099812, between
     * moon and punch.
     */
    public static int brand_accent_arctic = 2131099805;
    public static int brand_accent_blueberry = 2131099806;
    public static int brand_accent_creamsicle = 2131099807;
    public static int brand_accent_fiji = 2131099808;
    public static int brand_accent_flamingo = 2131099809;
    public static int brand_accent_highlighter = 2131099810;
    public static int brand_accent_moon = 2131099811;
    public static int brand_accent_punch = 2131099813;
    public static int brand_accent_ruby = 2131099814;
    public static int brand_accent_seaweed = 2131099815;
    public static int cyan_11 = 2131099962;
    public static int cyan_15 = 2131099966;
    public static int cyan_9 = 2131099974;
    public static int fill_live = 2131100043;
    public static int green_11 = 2131100066;
    public static int green_12 = 2131100067;
    public static int green_13 = 2131100068;
    public static int green_14 = 2131100069;
    public static int green_15 = 2131100070;
    public static int green_7 = 2131100076;
    public static int green_8 = 2131100077;
    public static int green_9 = 2131100078;
    /**
     * hinted_grey_1 (2131100090) is followed by hinted_grey_10 rather than hinted_grey_2.
     * hinted_grey_2 only appears at 2131100097, after all the two-digit suffixes.
     */
    public static int hinted_grey_1 = 2131100090;
    public static int hinted_grey_10 = 2131100091;
    public static int hinted_grey_12 = 2131100093;
    public static int hinted_grey_13 = 2131100094;
    public static int hinted_grey_14 = 2131100095;
    public static int hinted_grey_15 = 2131100096;
    public static int hinted_grey_2 = 2131100097;
    public static int hinted_grey_3 = 2131100098;
    public static int hinted_grey_4 = 2131100099;
    public static int hinted_grey_6 = 2131100101;
    public static int hinted_grey_7 = 2131100102;
    public static int hinted_grey_8 = 2131100103;
    public static int hinted_grey_9 = 2131100104;
    public static int magenta_10 = 2131100564;
    public static int magenta_11 = 2131100565;
    public static int magenta_13 = 2131100567;
    public static int magenta_9 = 2131100577;
    /**
     * The opac_ families split first on the letters after opac_ and then on the suffix as text. So
     * opac_b_9 (2131100849) sits directly before opac_gd_1 (2131100850).
     */
    public static int opac_b_1 = 2131100835;
    public static int opac_b_10 = 2131100836;
    public static int opac_b_13 = 2131100839;
    public static int opac_b_2 = 2131100842;
    public static int opac_b_6 = 2131100846;
    public static int opac_b_7 = 2131100847;
    public static int opac_b_8 = 2131100848;
    public static int opac_b_9 = 2131100849;
    public static int opac_gd_1 = 2131100850;
    public static int opac_gd_2 = 2131100851;
    public static int opac_gd_3 = 2131100852;
    public static int opac_gd_5 = 2131100854;
    public static int opac_gl_1 = 2131100855;
    public static int opac_gl_2 = 2131100856;
    public static int opac_gl_3 = 2131100857;
    public static int opac_gl_5 = 2131100859;
    public static int opac_w_10 = 2131100876;
    public static int opac_w_12 = 2131100878;
    public static int opac_w_13 = 2131100879;
    public static int opac_w_3 = 2131100883;
    public static int opac_w_4 = 2131100884;
    public static int opac_w_5 = 2131100885;
    public static int opac_w_6 = 2131100886;
    public static int opac_w_7 = 2131100887;
    public static int opac_w_8 = 2131100888;
    public static int orange_11 = 2131100893;
    public static int orange_12 = 2131100894;
    public static int orange_13 = 2131100895;
    public static int orange_14 = 2131100896;
    public static int orange_15 = 2131100897;
    public static int orange_7 = 2131100903;
    public static int orange_8 = 2131100904;
    public static int orange_9 = 2131100905;
    public static int prime_blue = 2131100989;
    public static int red_10 = 2131101016;
    public static int red_11 = 2131101017;
    public static int red_12 = 2131101018;
    public static int red_14 = 2131101020;
    public static int red_7 = 2131101027;
    public static int red_8 = 2131101028;
    public static int red_9 = 2131101029;
    public static int text_button_brand = 2131101093;
    public static int text_button_secondary = 2131101099;
    public static int text_error = 2131101107;
    public static int text_success = 2131101112;
    public static int transparent = 2131101126;
    /**
     * twitch_purple with no suffix sorts ahead of its numbered shades and takes 2131101128.
     * twitch_purple_10 takes 2131101130, and twitch_purple_5 comes later at 2131101139.
     */
    public static int twitch_purple = 2131101128;
    public static int twitch_purple_10 = 2131101130;
    public static int twitch_purple_11 = 2131101131;
    public static int twitch_purple_5 = 2131101139;
    public static int twitch_purple_6 = 2131101140;
    public static int twitch_purple_7 = 2131101141;
    public static int twitch_purple_8 = 2131101142;
    public static int twitch_purple_9 = 2131101143;
    public static int white = 2131101197;
    public static int yellow_11 = 2131101201;
    public static int yellow_15 = 2131101205;
}
