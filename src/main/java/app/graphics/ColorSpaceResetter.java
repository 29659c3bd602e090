/*
 * Exposes a reset entry point that performs no work when called.
 */
package app.graphics;

public final class ColorSpaceResetter {

  public static void reset() {
    // Do nothing
  }
}
