package tv.twitch.android.shared.broadcast.feedback.form;

/**
 * View ids for the controls on the broadcast feedback form.
 */
public final class R$id {
    public static int broadcast_feedback_form_dismiss_button = 2131428020;
    public static int broadcast_feedback_form_edit_text = 2131428021;
    public static int broadcast_feedback_form_rating_bar = 2131428023;
    public static int broadcast_feedback_form_submit_button = 2131428024;
}
