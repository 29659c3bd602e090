/*
 * Holds the integer view ids that layouts in this feature assign to their children. The binding
 * classes pass these ids to ViewBindings.findChildViewById to find each required child. When a
 * child is missing, they pass the same id to Resources.getResourceName to build their error
 * message. Because each binding searches only under its own root view, one id can name a different
 * view in each layout.
 */
package tv.twitch.android.feature.hypetrain;

/**
 * Fields are static and not final, so every reference reads the current field value instead of a
 * constant fixed into the caller.
 */
public final class R$id {
    public static int all_time_high = 2131427658;
    public static int all_time_high_record = 2131427659;
    public static int announcement_centered = 2131427690;
    public static int announcement_icon = 2131427691;
    public static int announcement_scrolling = 2131427692;
    public static int announcement_small = 2131427693;
    public static int announcement_small_secondary = 2131427694;
    public static int approaching_all_time_high_title = 2131427724;
    public static int approaching_trophy = 2131427725;
    public static int available_rewards_desc = 2131427786;
    public static int bits_conductor_badge = 2131427911;
    public static int bits_conductor_text = 2131427912;
    public static int check_circle_1 = 2131428420;
    public static int check_circle_2 = 2131428421;
    public static int check_circle_3 = 2131428422;
    /**
     * Names the included child that HypeTrainApproachingBannerLayoutBinding.bind hands to
     * HypeTrainApproachingEventsBinding.bind, which then resolves check_circle_1 to check_circle_3
     * and hype_train_icon inside it.
     */
    public static int check_circles = 2131428423;
    public static int cheer_button = 2131428434;
    public static int complete = 2131428549;
    public static int completed_text = 2131428551;
    public static int contribute = 2131428622;
    public static int contributors = 2131428632;
    public static int countdown = 2131428677;
    /**
     * Looked up by both the approaching banner and the approaching expanded bindings, each within
     * its own layout, and cast there to CountdownProgressBarWidget.
     */
    public static int countdown_progress = 2131428678;
    public static int emote_1 = 2131429087;
    public static int emote_2 = 2131429088;
    public static int emote_3 = 2131429089;
    public static int emote_group = 2131429100;
    public static int emote_icon = 2131429102;
    public static int expand = 2131429198;
    public static int expire = 2131429221;
    public static int expired_title = 2131429224;
    public static int explanation_first = 2131429226;
    public static int explanation_second = 2131429227;
    public static int goal = 2131429488;
    public static int hype_train_emotes_recycler = 2131429703;
    public static int hype_train_icon = 2131429704;
    public static int icon = 2131429711;
    public static int is_golden = 2131429818;
    public static int large_progress = 2131429868;
    public static int level = 2131429911;
    public static int level_completion_target = 2131429912;
    public static int level_emote_rewards_list_container = 2131429913;
    public static int level_emotes = 2131429914;
    public static int level_up = 2131429915;
    public static int lock_icon = 2131429952;
    public static int more_info = 2131430177;
    public static int other_contributes = 2131430512;
    public static int percentage = 2131430638;
    public static int pill_background = 2131430665;
    public static int progress = 2131431053;
    /**
     * HypeTrainEmptyLayoutBinding resolves this id, not progress, and casts the result to
     * ProgressBar.
     */
    public static int progress_bar = 2131431055;
    public static int question = 2131431106;
    public static int rewards_banner_layout = 2131431334;
    public static int start = 2131431717;
    public static int start_easy = 2131431723;
    public static int start_hard = 2131431725;
    public static int sub_button = 2131431869;
    public static int subs_conductor_badge = 2131431913;
    public static int subs_conductor_text = 2131431914;
    /**
     * Shared by the approaching banner and empty layout bindings, which both cast the found view
     * to ImageView.
     */
    public static int subscribe_button = 2131431922;
    /**
     * subtitle and title are each resolved by more than one binding; the cast type differs per
     * layout, for example title is TitleDefault in the banner but TextView in the empty layout.
     */
    public static int subtitle = 2131431963;
    public static int title = 2131432140;
    /**
     * This is the last id HypeTrainEmptyLayoutBinding.bind checks, so a failure here means all
     * seventeen earlier lookups succeeded.
     */
    public static int trophy_icon = 2131432238;
}
