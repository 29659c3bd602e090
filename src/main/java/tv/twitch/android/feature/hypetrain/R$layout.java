/*
 * Holds integer layout resource ids; the binding classes pass them to LayoutInflater.inflate to
 * create their view trees.
 */
package tv.twitch.android.feature.hypetrain;

public final class R$layout {
    /**
     * Inflated by HypeTrainApproachingBannerLayoutBinding with attachToRoot false; the binding
     * expects its root to be a ConstraintLayout.
     */
    public static int hype_train_approaching_banner_layout = 2131624515;
    public static int hype_train_approaching_debug_settings = 2131624517;
    /**
     * Inflated by HypeTrainApproachingExpandedLayoutBinding, whose bind casts the root of this
     * layout to ScrollView.
     */
    public static int hype_train_approaching_expanded_layout = 2131624519;
    public static int hype_train_container_layout = 2131624521;
    public static int hype_train_debug_settings = 2131624522;
    public static int hype_train_default_all_time_high_approaching_layout = 2131624523;
    public static int hype_train_default_compact_all_time_high_approaching_layout = 2131624524;
    public static int hype_train_default_compact_layout = 2131624525;
    public static int hype_train_default_layout = 2131624526;
    public static int hype_train_emote_reward_item = 2131624527;
    public static int hype_train_emote_rewards_list_layout = 2131624528;
    /**
     * Inflated by HypeTrainEmptyLayoutBinding, which requires eighteen children with fixed ids
     * under a ConstraintLayout root.
     */
    public static int hype_train_empty_layout = 2131624529;
    public static int hype_train_expanded_layout = 2131624530;
    public static int hype_train_expired_layout = 2131624531;
    public static int hype_train_rewards_layout = 2131624532;
}
