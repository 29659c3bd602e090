/*
 * View ids for the raid quick action button and its progress counter.
 */
package tv.twitch.android.feature.creator.quick.action.raid.channel;

public final class R$id {
  public static int button = 2131428098;

  public static int progress_counter = 2131431061;
}
