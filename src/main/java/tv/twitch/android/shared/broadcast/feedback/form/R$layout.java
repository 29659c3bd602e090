package tv.twitch.android.shared.broadcast.feedback.form;

/**
 * Layout ids for the collapsed and expanded states of the feedback form.
 */
public final class R$layout {
    public static int broadcast_feedback_form_collapsed = 2131624046;
    public static int broadcast_feedback_form_expanded = 2131624047;
}
