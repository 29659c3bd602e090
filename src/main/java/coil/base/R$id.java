/*
 * Exposes one public static, non-final int id, coil_request_manager, which any code may reassign.
 */
package coil.base;

public final class R$id {
  public static int coil_request_manager = 2131428501;
}
