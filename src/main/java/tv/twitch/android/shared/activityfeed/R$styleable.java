/*
 * Holds the CollapsibleTextView attribute array and the index of each of its entries.
 */
package tv.twitch.android.shared.activityfeed;

public final class R$styleable {
    public static int CollapsibleTextView_collapsedHeight;
    public static int CollapsibleTextView_edgeGradient;
    public static int CollapsibleTextView_numLinesForTruncation;
    public static int[] CollapsibleTextView;

    static {
        // collapsedHeight is never assigned, so it keeps Java's default of 0 and points at the
        // first slot of the three-entry array.
        R$styleable.CollapsibleTextView_edgeGradient = 1;
        R$styleable.CollapsibleTextView_numLinesForTruncation = 2;

        int[] attrs = new int[3];
        R$styleable.CollapsibleTextView = attrs;

        attrs[0] = 2130968955;
        attrs[1] = 2130969171;
        attrs[2] = 2130969730;
    }
}
