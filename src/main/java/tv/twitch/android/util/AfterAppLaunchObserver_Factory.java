/*
 * Dagger factory that builds a new AfterAppLaunchObserver on every get(), while create() hands out
 * one shared factory, built lazily the first time InstanceHolder is loaded.
 */
package tv.twitch.android.util;

import dagger.internal.Factory;

public final class AfterAppLaunchObserver_Factory implements Factory<AfterAppLaunchObserver> {
  @Override
  public AfterAppLaunchObserver get() {
    return newInstance();
  }

  public static AfterAppLaunchObserver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AfterAppLaunchObserver newInstance() {
    return new AfterAppLaunchObserver();
  }

  private static final class InstanceHolder {
    private static final AfterAppLaunchObserver_Factory INSTANCE = new AfterAppLaunchObserver_Factory();
  }
}
