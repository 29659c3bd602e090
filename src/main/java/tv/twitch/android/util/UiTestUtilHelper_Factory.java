/*
 * Builds UiTestUtilHelper objects for Dagger from a Context provider. create wraps the given
 * provider in a new factory, and each get asks that provider for a Context and passes it to
 * newInstance.
 */
package tv.twitch.android.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UiTestUtilHelper_Factory implements Factory<UiTestUtilHelper> {
  private final Provider<Context> contextProvider;

  public UiTestUtilHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UiTestUtilHelper get() {
    return newInstance(contextProvider.get());
  }

  public static UiTestUtilHelper_Factory create(Provider<Context> contextProvider) {
    return new UiTestUtilHelper_Factory(contextProvider);
  }

  public static UiTestUtilHelper newInstance(Context context) {
    return new UiTestUtilHelper(context);
  }
}
