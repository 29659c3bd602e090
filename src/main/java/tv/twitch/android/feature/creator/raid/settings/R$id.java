/*
 * Integer view ids for the raid settings screen, which the raid settings layout binding reads
 * through R.id under the same names to find each child view.
 */
package tv.twitch.android.feature.creator.raid.settings;

/**
 * One public static int per view id; the binding stores the current id before each lookup and
 * reports it by resource name when that view is missing.
 */
public final class R$id {
    public static int affiliate_channel_box = 2131427624;
    public static int channels_follow_box = 2131428345;
    public static int channels_suggested_box = 2131428346;
    public static int max_num_viewers_input = 2131430028;
    public static int max_num_viewers_label = 2131430029;
    public static int min_account_age_input = 2131430131;
    public static int min_account_age_label = 2131430132;
    public static int min_num_viewers_input = 2131430136;
    public static int min_num_viewers_label = 2131430137;
    public static int my_teammates_box = 2131430296;
    public static int partnered_channel_box = 2131430593;
    public static int raid_options = 2131431124;
    public static int raid_settings_container = 2131431125;
    public static int raids_allow = 2131431135;
    public static int raids_allow_options = 2131431136;
    public static int raids_allow_options_separator = 2131431137;
    public static int raids_deny = 2131431139;
    public static int subscribers_box = 2131431938;
}
