/*
 * Integer view ids for the create-options picker layout: option rows for story, stream games,
 * stream IRL, stream manager, entering and exiting the creator dashboard and a streaming-disabled
 * entry, plus four separator ids named after four of those options.
 */
package tv.twitch.android.shared.creator.create.options.picker;

public final class R$id {
    public static int option_enter_creator_dashboard = 2131430491;
    public static int option_exit_creator_dashboard = 2131430492;
    public static int option_separator_enter_creator_dashboard = 2131430496;
    public static int option_separator_exit_creator_dashboard = 2131430497;
    public static int option_separator_story = 2131430498;
    public static int option_separator_stream_manager = 2131430499;
    public static int option_story = 2131430500;
    public static int option_stream_games = 2131430501;
    public static int option_stream_irl = 2131430502;
    public static int option_stream_manager = 2131430503;
    public static int option_streaming_disabled = 2131430504;
}
