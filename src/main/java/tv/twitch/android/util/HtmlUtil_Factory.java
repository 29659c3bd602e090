/*
 * Dagger factory for HtmlUtil: every get() builds a fresh HtmlUtil through newInstance(), and
 * create() returns the single factory instance kept in InstanceHolder.
 */
package tv.twitch.android.util;

import dagger.internal.Factory;

public final class HtmlUtil_Factory implements Factory<HtmlUtil> {
  @Override
  public HtmlUtil get() {
    return newInstance();
  }

  public static HtmlUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HtmlUtil newInstance() {
    return new HtmlUtil();
  }

  private static final class InstanceHolder {
    private static final HtmlUtil_Factory INSTANCE = new HtmlUtil_Factory();
  }
}
