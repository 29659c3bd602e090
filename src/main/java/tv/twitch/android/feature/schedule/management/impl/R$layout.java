/*
 * Int ids for the schedule management layouts. They cover the main view, the segment editing view
 * and its bottom sheet, the more-options sheet, the event and info recycler items, and the
 * vacation header.
 */
package tv.twitch.android.feature.schedule.management.impl;

/**
 * All values here share the 0x7f0e prefix, while the R$id classes shown use 0x7f0b, so layout and
 * view ids with the same name still differ.
 */
public final class R$layout {
    public static int edit_schedule_controls_view = 0x7f0e0187;
    public static int edit_schedule_segment_bottom_sheet_view = 0x7f0e0188;
    public static int edit_schedule_segment_view = 0x7f0e0189;
    public static int schedule_event_container_recycler_item = 0x7f0e03cc;
    public static int schedule_event_view = 0x7f0e03cd;
    public static int schedule_info_recycler_item = 0x7f0e03ce;
    public static int schedule_management_view = 0x7f0e03cf;
    public static int schedule_more_options_bottom_sheet_view = 0x7f0e03d0;
    public static int schedule_vacation_mode_header = 0x7f0e03d2;
}
