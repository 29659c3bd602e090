/*
 * Integer resource identifiers for three strings; code refers to each one by its field name.
 */
package tv.twitch.android.shared.experiments;

public final class R$string {
  public static int channel_id_param_failure = 2132083210;

  public static int unable_to_parse_minixperiment = 2132087323;

  public static int unable_to_parse_savant = 2132087324;
}
