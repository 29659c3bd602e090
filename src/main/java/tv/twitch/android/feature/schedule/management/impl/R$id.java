/*
 * Gives int ids to the schedule management views. These cover the segment edit inputs for start
 * time, duration and repeating, and the event rows with title, subtitle, thumbnail and tertiary
 * info. They also cover the vacation row, the toggle switches, the cancel, delete, edit, share and
 * close buttons, the loading indicator and the toolbar.
 */
package tv.twitch.android.feature.schedule.management.impl;

/**
 * The fields are static but not final, so each lookup reads the current value. A name such as
 * toolbar or close_button is a separate field from any same-named field in another R$id class.
 */
public final class R$id {
    public static int cancel_stream_button = 0x7f0b033d;
    public static int close_button = 0x7f0b048e;
    public static int delete_schedule_button = 0x7f0b05e9;
    public static int edit_details_button = 0x7f0b068b;
    public static int edit_schedule_add_stream = 0x7f0b06b7;
    public static int edit_schedule_broadcast_category = 0x7f0b06b8;
    public static int edit_schedule_broadcast_title = 0x7f0b06b9;
    public static int edit_schedule_more_options = 0x7f0b06ba;
    public static int edit_schedule_time_desc = 0x7f0b06bd;
    public static int going_for_container = 0x7f0b0890;
    public static int info_desc = 0x7f0b098c;
    public static int info_title = 0x7f0b0993;
    public static int loading_indicator = 0x7f0b0a3b;
    public static int repeats_every_container = 0x7f0b0f43;
    public static int repeats_every_title = 0x7f0b0f44;
    /**
     * The names and the values both ascend down the list. Gaps, such as the one between 0x7f0b06ba
     * and 0x7f0b06bd, are values this class does not name.
     */
    public static int schedule_event_container_item_container = 0x7f0b0fea;
    public static int schedule_event_container_subtitle = 0x7f0b0feb;
    public static int schedule_event_container_title = 0x7f0b0fec;
    public static int schedule_event_duration_input = 0x7f0b0fee;
    public static int schedule_event_repeating_input = 0x7f0b0fef;
    public static int schedule_event_start_time_input = 0x7f0b0ff0;
    public static int schedule_event_subtitle = 0x7f0b0ff1;
    public static int schedule_event_tertiary_info = 0x7f0b0ff2;
    public static int schedule_event_thumbnail = 0x7f0b0ff3;
    public static int schedule_event_title = 0x7f0b0ff4;
    public static int schedule_fragment_container = 0x7f0b0ff5;
    public static int schedule_vacation_row = 0x7f0b0ffb;
    public static int share_link_button = 0x7f0b1082;
    public static int simple_toggle_switch = 0x7f0b10b9;
    public static int starting_at_container = 0x7f0b1136;
    public static int toggle = 0x7f0b12e0;
    public static int toolbar = 0x7f0b12ed;
}
