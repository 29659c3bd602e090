/*
 * Holds string resource identifiers for Chromecast errors. getCastOptions passes
 * non_fatal_create_cast_notification to CrashReporterUtil.logNonFatalException when building the
 * notification fails.
 */
package tv.twitch.android.shared.chromecast;

public final class R$string {
  public static int chromecast_helper_leak_error = 2132083444;

  public static int non_fatal_cast_context_helper = 2132085632;

  public static int non_fatal_cast_context_provider = 2132085633;

  public static int non_fatal_cast_module_options_builder = 2132085634;

  public static int non_fatal_chromecast_helper_options_builder = 2132085635;

  public static int non_fatal_create_cast_notification = 2132085636;
}
