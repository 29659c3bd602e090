/*
 * Holds integer view ids used by the callouts package, one public static int per id, grouped in
 * one class so that code can refer to them by field name.
 */
package tv.twitch.android.shared.callouts;

public final class R$id {
    /**
     * These fields are static but not final, so their values could be reassigned at runtime,
     * although nothing in this class does so.
     */
    public static int add_animated_emotes_callout = 2131427603;
    public static int add_callout = 2131427604;
    public static int add_share_callout = 2131427607;
    public static int callout_layout = 2131428125;
    public static int confirm_button = 2131428567;
    public static int cta_button = 2131428749;
    public static int dismiss_callout_icon = 2131428912;
    public static int new_cheer_icon_callout = 2131430327;
    public static int pc_icon = 2131430628;
    public static int pc_progress_bar = 2131430630;
    public static int title_text = 2131432152;
}
