/*
 * Holds one permission name string inside a nested permission class.
 */
package com.zenbevex.pln.mobilelearning;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.zenbevex.pln.mobilelearning.permission.C2D_MESSAGE";
  }
}
