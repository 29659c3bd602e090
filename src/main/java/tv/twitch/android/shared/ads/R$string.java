/*
 * Holds the ads module's string resource IDs: the pbyp view delegate show and hide labels and the
 * pbyp transition show and exit labels. It also holds messages for video ad tag errors, unexpected
 * video ad events, failed ad identity verification, WebView data directory errors and failure to
 * start surestream om.
 */
package tv.twitch.android.shared.ads;

public final class R$string {
    public static int error_when_setting_webview_data_dir;
    public static int fail_to_verify_ad_identity;
    public static int pbyp_view_delegate_hide;
    public static int pbyp_view_delegate_show;
    public static int transition_pbyp_exit;
    public static int transition_pbyp_show;
    public static int unable_to_start_surestream_om;
    public static int video_ad_ad_tag_error;
    public static int video_ad_unexpected_event;

    static {
        // All nine fields are assigned exactly once in this block.
        R$string.transition_pbyp_show = 2132087224;
        R$string.transition_pbyp_exit = 2132087223;
        R$string.pbyp_view_delegate_show = 2132085823;
        R$string.pbyp_view_delegate_hide = 2132085822;
        R$string.video_ad_ad_tag_error = 2132087512;
        R$string.fail_to_verify_ad_identity = 2132084404;
        R$string.video_ad_unexpected_event = 2132087514;
        R$string.error_when_setting_webview_data_dir = 2132084348;
        R$string.unable_to_start_surestream_om = 2132087329;
    }
}
