/*
 * Integer resource IDs for the broadcast module's drawables, with one static field per drawable.
 * The fields are not final, so they are read at run time rather than inlined as constants.
 */
package tv.twitch.android.broadcast;

public final class R$drawable {
    public static int bg_circle_stroke = 2131230951;
    public static int bg_circle_stroke_error = 2131230952;
    public static int bg_circle_stroke_warning = 2131230953;
    public static int bg_drag_dismiss_circular = 2131230957;
    public static int bg_drag_dismiss_circular_focused = 2131230958;
    public static int bg_red_pill = 2131230971;
    public static int bg_semitransparent_pill = 2131230977;
    public static int bg_warning_button = 2131230980;
    public static int bg_warning_pill = 2131230981;
    /**
     * The four ic_quality_ icons share one naming pattern and differ only by suffix.
     */
    public static int ic_quality_balanced = 2131232090;
    public static int ic_quality_custom = 2131232091;
    public static int ic_quality_max = 2131232092;
    public static int ic_quality_performance = 2131232093;
    public static int purple_button_border_3dp = 2131232552;
}
