/*
 * Holds string resource IDs for community points: a help URL, prediction feedback, learn-more and
 * terms URLs, and two messages for unexpected or unsupported cases.
 */
package tv.twitch.android.shared.community.points;

public final class R$string {
    public static int community_points_help_url = 2132083566;
    public static int prediction_feedback_url = 2132085934;
    public static int prediction_learn_more_url = 2132085940;
    public static int prediction_tos_url = 2132085978;
    public static int unexpected_action_on_prediction_celebration = 2132087346;
    public static int unsupported_reward_type_x = 2132087374;
}
