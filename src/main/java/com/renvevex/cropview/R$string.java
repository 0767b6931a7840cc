/*
 * Holds the integer resource id of the app_name string.
 */
package com.renvevex.cropview;

public final class R$string {
  public static final int app_name = 2131755054;

  private R$string() {
  }
}
