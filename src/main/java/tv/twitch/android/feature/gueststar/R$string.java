/*
 * Holds integer string resource IDs for guest star error messages, participant-count errors, the
 * unsubscribe button label and the recording notice learn-more URL.
 */
package tv.twitch.android.feature.gueststar;

public final class R$string {
    /**
     * Separate error strings for broadcast, join and session failures.
     */
    public static int guest_star_broadcast_error_occurred = 2132084801;
    public static int guest_star_join_error_occurred = 2132084849;
    public static int guest_star_session_error_occurred = 2132084888;
    public static int guest_star_stage_arn_decode_failure = 2132084889;
    public static int participant_unsubscribe_button = 2132085778;
    public static int recording_notice_learn_more_url = 2132086292;
    public static int too_few_participants_error = 2132087166;
    public static int too_many_participants_added_error = 2132087167;
}
