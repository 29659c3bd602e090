/*
 * Stand-in for the Home media row library (com.google.android.mediahome, not served by any registry here):
 * its projection helper, which joins a base projection with further column groups.
 */
package com.google.android.mediahome.video;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class zza {
  private zza() {}

  static String[] zza(String[] base, String[][] more) {
    List<String> columns = new ArrayList<>(Arrays.asList(base));
    for (String[] group : more) {
      columns.addAll(Arrays.asList(group));
    }
    return columns.toArray(new String[0]);
  }
}
