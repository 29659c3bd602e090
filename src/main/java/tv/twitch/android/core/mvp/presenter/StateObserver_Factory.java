/*
 * A Dagger factory that returns a new StateObserver on each get call. create hands out one shared
 * raw-typed instance cast to the requested type; the cast is harmless because the factory holds no
 * state that depends on S.
 */
package tv.twitch.android.core.mvp.presenter;

import dagger.internal.Factory;

public final class StateObserver_Factory<S> implements Factory<StateObserver<S>> {
  @SuppressWarnings("rawtypes")
  private static final StateObserver_Factory INSTANCE = new StateObserver_Factory();

  @Override
  public StateObserver<S> get() {
    return newInstance();
  }

  @SuppressWarnings("unchecked")
  public static <S> StateObserver_Factory<S> create() {
    return (StateObserver_Factory<S>) INSTANCE;
  }

  public static <S> StateObserver<S> newInstance() {
    return new StateObserver<S>();
  }
}
