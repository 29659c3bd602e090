/*
 * Holds a single integer identifier for a dimension that offsets the mention tool tip.
 */
package tv.twitch.android.feature.stories.theatre;

public final class R$dimen {
    public static int stories_mention_tool_tip_offset = 2131166780;
}
