/*
 * Holds integer Android drawable resource ids for chat visuals: emote party message backgrounds,
 * plus paid pinned chat backgrounds and progress drawables for levels 1 to 10. It also holds a
 * thin expanded border and the pinned cheer pill overlays and progress. Fields are listed in name
 * order, so level 10 comes right after level 1. Pick a level's drawable by its field, not by its
 * position in the list or by arithmetic on the ids.
 */
package tv.twitch.android.shared.chat;

public final class R$drawable {
    public static int emote_party_animated_message_background = 2131231259;
    public static int emote_party_animated_message_one_chat_background = 2131231260;
    public static int paid_pinned_chat_background_level_1 = 2131232450;
    /**
     * Level 10 sits here only because of name order; the background set runs from level 1 to level
     * 10 with no gaps.
     */
    public static int paid_pinned_chat_background_level_10 = 2131232451;
    public static int paid_pinned_chat_background_level_2 = 2131232452;
    public static int paid_pinned_chat_background_level_3 = 2131232453;
    public static int paid_pinned_chat_background_level_4 = 2131232454;
    public static int paid_pinned_chat_background_level_5 = 2131232455;
    public static int paid_pinned_chat_background_level_6 = 2131232456;
    public static int paid_pinned_chat_background_level_7 = 2131232457;
    public static int paid_pinned_chat_background_level_8 = 2131232458;
    public static int paid_pinned_chat_background_level_9 = 2131232459;
    public static int paid_pinned_chat_expanded_border_thin = 2131232461;
    /**
     * Progress drawables cover the same ten levels as the backgrounds above, so every level has
     * both a background and a progress drawable.
     */
    public static int paid_pinned_chat_progress_level_1 = 2131232465;
    public static int paid_pinned_chat_progress_level_10 = 2131232466;
    public static int paid_pinned_chat_progress_level_2 = 2131232467;
    public static int paid_pinned_chat_progress_level_3 = 2131232468;
    public static int paid_pinned_chat_progress_level_4 = 2131232469;
    public static int paid_pinned_chat_progress_level_5 = 2131232470;
    public static int paid_pinned_chat_progress_level_6 = 2131232471;
    public static int paid_pinned_chat_progress_level_7 = 2131232472;
    public static int paid_pinned_chat_progress_level_8 = 2131232473;
    public static int paid_pinned_chat_progress_level_9 = 2131232474;
    /**
     * The pill overlay comes in four forms: plain, dark, selected, and selected dark.
     */
    public static int pinned_cheer_pill_overlay = 2131232491;
    public static int pinned_cheer_pill_overlay_dark = 2131232492;
    public static int pinned_cheer_pill_overlay_selected = 2131232493;
    public static int pinned_cheer_pill_overlay_selected_dark = 2131232494;
    public static int pinned_cheer_progress = 2131232495;
}
