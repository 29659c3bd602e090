/*
 * Maps view names in the stream preview layouts to int resource ids, which the binding classes
 * pass to findChildViewById. The fields are not final, so callers read them at runtime.
 */
package tv.twitch.android.shared.creator.stream.preview;

public final class R$id {
    public static int edit_stream_info = 2131429057;
    public static int live_indicator = 2131429930;
    public static int muted_icon = 2131430282;
    public static int offline_banner = 2131430418;
    public static int open_stream_manager = 2131430484;
    public static int stream_loading_indicator = 2131431830;
    public static int stream_preview_barrier = 2131431839;
    public static int stream_preview_overlay = 2131431841;
    public static int stream_preview_player_container = 2131431842;
}
