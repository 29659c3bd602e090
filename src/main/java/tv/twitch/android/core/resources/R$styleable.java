/*
 * Holds attribute arrays for custom view attributes. Context.obtainStyledAttributes(set, array)
 * returns a TypedArray whose index i holds the value for the attribute whose ID is array[i]. The
 * static block fills every array when the class initializes, before any field read can see them.
 * The arrays are shared and mutable, so a write into one changes it for every later caller. A
 * TypedArray obtained this way is recycled after its values are read.
 */
package tv.twitch.android.core.resources;

public final class R$styleable {
  public static int[] BaseTwitchProperties;

  /**
   * Index 0 selects BaseTwitchProperties[0], the attribute ID 2130968655. A getter on the
   * TypedArray at this index returns the caller's default when the XML sets no value for that
   * attribute.
   */
  public static int BaseTwitchProperties_aspect_ratio = 0;

  public static int[] ChannelFeedReactionButton;

  public static int[] ChannelFeedToggleWidget;

  public static int[] ChatWidget;

  public static int[] ConditionalFocusListView;

  public static int[] CountdownView;

  public static int[] LoopingVideoSurfaceView;

  public static int[] Pulsator4Droid;

  static {
    BaseTwitchProperties = new int[] { 2130968655 };
    ChannelFeedReactionButton = new int[] { 2130969384 };
    ChannelFeedToggleWidget = new int[] { 2130969303 };
    ChatWidget = new int[] { 2130969058, 2130969325 };
    ConditionalFocusListView = new int[] { 2130969887 };
    CountdownView = new int[] { 2130968646, 2130968648, 2130969755, 2130969990, 2130970255, 2130970257 };
    LoopingVideoSurfaceView = new int[] { 2130969863, 2130969960 };
    // Seven attribute IDs, from 2130969823 to 2130969829, consecutive and read at TypedArray
    // indexes 0 to 6 in that order.
    Pulsator4Droid = new int[] { 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829 };
  }
}
