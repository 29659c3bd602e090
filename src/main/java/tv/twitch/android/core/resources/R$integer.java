/*
 * Holds one integer resource ID; Resources.getInteger returns its value.
 */
package tv.twitch.android.core.resources;

public final class R$integer {
  public static int max_edit_bio_character_limit = 2131492993;
}
