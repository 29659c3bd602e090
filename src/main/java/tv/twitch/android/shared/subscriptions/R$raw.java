/*
 * Resource IDs for raw files: a ghost animation for anonymous gifting, six numbered gift bundle
 * entries that match the static gift bundle drawables by number, four subscription benefit
 * entries, and a badge progress entry.
 */
package tv.twitch.android.shared.subscriptions;

public final class R$raw {
    public static int anonymous_gifting_ghost_animation = 2132017153;
    public static int gift_bundle_1 = 2132017228;
    public static int gift_bundle_2 = 2132017229;
    public static int gift_bundle_3 = 2132017230;
    public static int gift_bundle_4 = 2132017231;
    public static int gift_bundle_5 = 2132017232;
    public static int gift_bundle_6 = 2132017233;
    public static int sub_benefit_ad_free_popcorn = 2132017252;
    public static int sub_benefit_badge_progression = 2132017253;
    public static int sub_benefit_emote = 2132017254;
    public static int sub_benefit_intro_channel_avatar = 2132017255;
    public static int subscribed_badge_progress = 2132017256;
}
