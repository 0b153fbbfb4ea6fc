/*
 * Holds permission name strings, grouped in a nested class, so other code can refer to them by
 * constant.
 */
package com.sellerex.onecardpassable;

public final class Manifest {
   public static final class permission {
      public static final String C2D_MESSAGE = "io.rong.app.permission.C2D_MESSAGE";
      public static final String JPUSH_MESSAGE = "com.sellerex.onecardpassable.permission.JPUSH_MESSAGE";
      public static final String MIPUSH_RECEIVE = "io.rong.app.permission.MIPUSH_RECEIVE";
   }
}
