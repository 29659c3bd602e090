/*
 * Resource identifier constants, one per view, for the qa_error screen's message, stack trace, gql
 * query, response, errors and share button.
 */
package tv.twitch.android.core.crash.reporter;

public final class R$id {
    public static int qa_error_gql_errors = 2131431084;
    public static int qa_error_gql_query = 2131431085;
    public static int qa_error_gql_response = 2131431086;
    public static int qa_error_message = 2131431087;
    public static int qa_error_share_button = 2131431088;
    public static int qa_error_stack_trace = 2131431089;
}
