/*
 * Lists font resource IDs that ResourcesCompat.getFont(context, id) turns into a Typeface; the
 * call throws Resources.NotFoundException when the ID does not resolve. Each weight and italic
 * variant has its own ID, so a caller picks a style by picking a field rather than by passing a
 * style flag to the regular face.
 */
package tv.twitch.android.core.resources;

public final class R$font {
  public static int architectsdaughter_regular = 2131296256;
  public static int bebasneue_regular = 2131296257;
  public static int crimsonpro_bold = 2131296258;
  public static int crimsonpro_regular = 2131296259;
  public static int inter_regular = 2131296260;
  public static int inter_regularitalic = 2131296261;
  public static int roobert = 2131296262;
  public static int roobert_bold = 2131296263;
  public static int roobert_heavy = 2131296264;
  public static int roobert_light = 2131296265;
  public static int roobert_lightitalic = 2131296266;
  public static int roobert_medium = 2131296267;
  public static int roobert_mediumitalic = 2131296268;
  public static int roobert_regular = 2131296269;
  public static int roobert_regularitalic = 2131296270;
  public static int roobert_semibold = 2131296271;
  public static int spacemono_bold = 2131296272;
  public static int spacemono_regular = 2131296273;
}
