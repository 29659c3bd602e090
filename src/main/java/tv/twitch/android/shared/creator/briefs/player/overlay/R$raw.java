/*
 * Holds ids for five raw resources, one per reaction name, with consecutive values from 2132017245
 * to 2132017249.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay;

public final class R$raw {
    public static int reaction_funny = 2132017245;
    public static int reaction_hype = 2132017246;
    public static int reaction_love = 2132017247;
    public static int reaction_oh_no = 2132017248;
    public static int reaction_support = 2132017249;
}
