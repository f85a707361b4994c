/*
 * Holds permission name strings as constants so other code can refer to them.
 */
package com.alnotor.car.eyu;

public final class Manifest {
  public static final class permission {
    public static final String TT_PANGOLIN = "com.alnotor.car.eyu.openadsdk.permission.TT_PANGOLIN";

    public static final String bridge = "com.alnotor.car.eyu.andpermission.bridge";
  }
}
