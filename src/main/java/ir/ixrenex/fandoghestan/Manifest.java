/*
 * Declares the custom C2D_MESSAGE permission name as a string constant.
 */
package ir.ixrenex.fandoghestan;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE="ir.ixrenex.fandoghestan.permission.C2D_MESSAGE";
  }
}
