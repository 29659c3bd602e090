/*
 * Holds static integer resource identifiers for views of alert customization screens: audio and
 * image selection panes, their previews and selected-item counters, the default asset preview, a
 * video pane with an overlay and a volume icon, and a done button. Each value is a non-final
 * static, so it is read at run time rather than inlined as a compile-time constant.
 */
package tv.twitch.android.shared.vieweralerts;

public final class R$id {
    public static int done_viewer_alert_preview_btn = 2131428933;
    public static int vac_audio_default_preview_container = 2131432358;
    public static int vac_audio_default_text = 2131432359;
    public static int vac_audio_recycler_view_container = 2131432360;
    public static int vac_audio_selected_image_icon = 2131432361;
    public static int vac_audio_selected_preview_container = 2131432362;
    public static int vac_audio_selected_text = 2131432363;
    public static int vac_audio_selection_pane = 2131432364;
    public static int vac_default_asset_default_container = 2131432367;
    public static int vac_default_asset_icon_preview = 2131432368;
    public static int vac_default_asset_selection_name_preview = 2131432369;
    public static int vac_header_container = 2131432371;
    public static int vac_image_preview = 2131432374;
    public static int vac_image_selection_pane = 2131432375;
    public static int vac_preview_msg = 2131432377;
    public static int vac_selected_audio_number = 2131432378;
    public static int vac_selected_image_number = 2131432379;
    public static int vac_video_overlay_container = 2131432382;
    public static int vac_video_pane = 2131432383;
    public static int vac_video_volume_icon = 2131432385;
    public static int vac_visual_media_recycler_view_container = 2131432386;
}
