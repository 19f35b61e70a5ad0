/*
 * Declares one public int constant named app_name and nothing else.
 */
package com.tencent.bugly.nativecrashreport;

public final class R$string {
   public static final int app_name = 2131230852;
}
