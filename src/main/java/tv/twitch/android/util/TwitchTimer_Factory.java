package tv.twitch.android.util;

import dagger.internal.Factory;

public final class TwitchTimer_Factory implements Factory<TwitchTimer> {
  @Override
  public TwitchTimer get() {
    return newInstance();
  }

  public static TwitchTimer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TwitchTimer newInstance() {
    return new TwitchTimer();
  }

  private static final class InstanceHolder {
    private static final TwitchTimer_Factory INSTANCE = new TwitchTimer_Factory();
  }
}
