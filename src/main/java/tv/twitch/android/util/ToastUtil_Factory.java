/*
 * Dagger factory that builds ToastUtil from a Context and a BuildConfigUtil, each taken from an
 * injected Provider. Unlike the no-argument factories, create returns a new factory each time
 * rather than a shared one.
 */
package tv.twitch.android.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.twitch.android.core.buildconfig.BuildConfigUtil;

public final class ToastUtil_Factory implements Factory<ToastUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<BuildConfigUtil> buildConfigUtilProvider;

  public ToastUtil_Factory(Provider<Context> contextProvider,
      Provider<BuildConfigUtil> buildConfigUtilProvider) {
    this.contextProvider = contextProvider;
    this.buildConfigUtilProvider = buildConfigUtilProvider;
  }

  @Override
  public ToastUtil get() {
    // Both providers are queried on every get call, in this order, and their current values go
    // straight into the constructor.
    return newInstance(contextProvider.get(), buildConfigUtilProvider.get());
  }

  public static ToastUtil_Factory create(Provider<Context> contextProvider,
      Provider<BuildConfigUtil> buildConfigUtilProvider) {
    return new ToastUtil_Factory(contextProvider, buildConfigUtilProvider);
  }

  public static ToastUtil newInstance(Context context, BuildConfigUtil buildConfigUtil) {
    return new ToastUtil(context, buildConfigUtil);
  }
}
