/*
 * Holds one string resource id as a static int that code references by name.
 */
package tv.twitch.android.shared.manifest.fetcher.pub;

public final class R$string {
  public static int empty_manifest_from_source = 2132084284;
}
