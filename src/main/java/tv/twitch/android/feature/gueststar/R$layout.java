/*
 * Holds integer layout IDs for the guest star screens. Call layouts come in landscape and portrait
 * variants numbered 2 through 7, each with a screenshare twin, giving 24 IDs.
 */
package tv.twitch.android.feature.gueststar;

public final class R$layout {
    public static int beta_notice_layout = 2131624004;
    /**
     * Landscape call layouts: for each number from 2 through 7 there is a plain version and a
     * _screenshare version, kept in sorted name order.
     */
    public static int guest_call_layout_landscape_2 = 2131624452;
    public static int guest_call_layout_landscape_2_screenshare = 2131624453;
    public static int guest_call_layout_landscape_3 = 2131624454;
    public static int guest_call_layout_landscape_3_screenshare = 2131624455;
    public static int guest_call_layout_landscape_4 = 2131624456;
    public static int guest_call_layout_landscape_4_screenshare = 2131624457;
    public static int guest_call_layout_landscape_5 = 2131624458;
    public static int guest_call_layout_landscape_5_screenshare = 2131624459;
    public static int guest_call_layout_landscape_6 = 2131624460;
    public static int guest_call_layout_landscape_6_screenshare = 2131624461;
    public static int guest_call_layout_landscape_7 = 2131624462;
    public static int guest_call_layout_landscape_7_screenshare = 2131624463;
    /**
     * Portrait call layouts mirror the landscape set: twelve IDs from 2 to 7, each with a
     * screenshare version.
     */
    public static int guest_call_layout_portrait_2 = 2131624464;
    public static int guest_call_layout_portrait_2_screenshare = 2131624465;
    public static int guest_call_layout_portrait_3 = 2131624466;
    public static int guest_call_layout_portrait_3_screenshare = 2131624467;
    public static int guest_call_layout_portrait_4 = 2131624468;
    public static int guest_call_layout_portrait_4_screenshare = 2131624469;
    public static int guest_call_layout_portrait_5 = 2131624470;
    public static int guest_call_layout_portrait_5_screenshare = 2131624471;
    public static int guest_call_layout_portrait_6 = 2131624472;
    public static int guest_call_layout_portrait_6_screenshare = 2131624473;
    public static int guest_call_layout_portrait_7 = 2131624474;
    public static int guest_call_layout_portrait_7_screenshare = 2131624475;
    /**
     * guest_call_screen plus _land and _port variants; the same three-way naming recurs for the
     * call end and not-invited layouts.
     */
    public static int guest_call_screen = 2131624477;
    public static int guest_call_screen_land = 2131624478;
    public static int guest_call_screen_port = 2131624479;
    /**
     * Guest preview and onboarding acknowledgement layouts; the onboarding fragment has a
     * container layout and a _land variant but no _port one.
     */
    public static int guest_preview_layout = 2131624480;
    public static int guest_star_ack_onboarding_fragment = 2131624481;
    public static int guest_star_ack_onboarding_fragment_container = 2131624482;
    public static int guest_star_ack_onboarding_fragment_land = 2131624483;
    /**
     * Activity and broadcast fragment layouts.
     */
    public static int guest_star_activity = 2131624484;
    public static int guest_star_broadcast_fragment = 2131624485;
    public static int guest_star_call_end_fragment = 2131624486;
    public static int guest_star_call_end_fragment_land = 2131624487;
    public static int guest_star_call_end_fragment_port = 2131624488;
    /**
     * Callout, host preview and live callout layouts.
     */
    public static int guest_star_callout = 2131624490;
    public static int guest_star_host_preview = 2131624493;
    public static int guest_star_live_callout = 2131624494;
    public static int guest_star_not_invited_layout = 2131624497;
    public static int guest_star_not_invited_layout_land = 2131624498;
    public static int guest_star_not_invited_layout_port = 2131624499;
    /**
     * Participant overflow menu and participant view layouts.
     */
    public static int guest_star_participant_overlay_overflow_menu = 2131624501;
    public static int guest_star_participant_view = 2131624502;
    public static int guest_star_user_removed_screen = 2131624505;
    /**
     * Hair check screen, with a landscape variant named _landscape rather than _land.
     */
    public static int hair_check_screen = 2131624506;
    public static int hair_check_screen_landscape = 2131624507;
    /**
     * Recording notice layout, the last entry in sorted order.
     */
    public static int recording_notice_layout = 2131624891;
}
