package tv.twitch.android.util;

import dagger.internal.Factory;

/**
 * Stateless Dagger factory shared via a holder; every get() makes a new LRUCacheFactory.
 */
public final class LRUCacheFactory_Factory implements Factory<LRUCacheFactory> {
  @Override
  public LRUCacheFactory get() {
    return newInstance();
  }

  public static LRUCacheFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LRUCacheFactory newInstance() {
    return new LRUCacheFactory();
  }

  private static final class InstanceHolder {
    private static final LRUCacheFactory_Factory INSTANCE = new LRUCacheFactory_Factory();
  }
}
