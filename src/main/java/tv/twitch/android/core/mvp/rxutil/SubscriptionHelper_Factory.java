/*
 * A stateless Dagger factory that builds a new SubscriptionHelper on every get call. create
 * returns one shared factory held in a nested holder class, which the JVM initializes only on
 * first access, that is, when create is first called.
 */
package tv.twitch.android.core.mvp.rxutil;

import dagger.internal.Factory;

public final class SubscriptionHelper_Factory implements Factory<SubscriptionHelper> {
  @Override
  public SubscriptionHelper get() {
    return newInstance();
  }

  public static SubscriptionHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubscriptionHelper newInstance() {
    return new SubscriptionHelper();
  }

  private static final class InstanceHolder {
    private static final SubscriptionHelper_Factory INSTANCE = new SubscriptionHelper_Factory();
  }
}
