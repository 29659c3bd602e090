/*
 * Dagger factory with no inputs: get() delegates to newInstance(), so each call makes a new
 * ChatUserColorUtil, and create() always returns the same lazily created factory instance.
 */
package tv.twitch.android.util;

import dagger.internal.Factory;

public final class ChatUserColorUtil_Factory implements Factory<ChatUserColorUtil> {
  @Override
  public ChatUserColorUtil get() {
    return newInstance();
  }

  public static ChatUserColorUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatUserColorUtil newInstance() {
    return new ChatUserColorUtil();
  }

  private static final class InstanceHolder {
    private static final ChatUserColorUtil_Factory INSTANCE = new ChatUserColorUtil_Factory();
  }
}
