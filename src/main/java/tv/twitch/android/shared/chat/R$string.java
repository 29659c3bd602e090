/*
 * Holds integer Android string resource ids for chat error messages. They cover websocket
 * failures, the moderator list request, chat replay and extension message parsing, link handling,
 * creator color parsing, and whisper responses that carry neither a message id nor an error code.
 */
package tv.twitch.android.shared.chat;

public final class R$string {
    public static int error_chat_websocket_failure = 2132084322;
    public static int error_in_mods_list_request = 2132084337;
    public static int error_parsing_chat_replay = 2132084341;
    public static int error_parsing_extension_message = 2132084342;
    public static int link_movement_method_error = 2132085178;
    public static int parsing_creator_color_failed_hex_x = 2132085777;
    public static int whisper_response_has_neither_message_id_or_error_code_for_x_or_y = 2132087683;
}
