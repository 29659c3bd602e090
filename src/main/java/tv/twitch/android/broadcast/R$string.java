/*
 * Integer resource IDs for the broadcast module's strings, covering bitrate, buffer, memory and
 * uptime labels and two URL strings. Code resolves each one to text through the resources.
 */
package tv.twitch.android.broadcast;

public final class R$string {
    public static int actual_bitrate = 2132082746;
    public static int back_buffer = 2132082923;
    public static int encoder_bitrate = 2132084303;
    public static int game_broadcast_contact_support_url = 2132084601;
    public static int music_fast_start_guide_url = 2132085517;
    public static int phone_memory_usage = 2132085830;
    public static int recommended_bitrate = 2132086289;
    public static int uptime = 2132087393;
}
