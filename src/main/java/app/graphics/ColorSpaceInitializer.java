/*
 * Exposes an initialization entry point that does no work when called.
 */
package app.graphics;

public final class ColorSpaceInitializer {

  public static void initialize() {
    // Do nothing
  }
}
