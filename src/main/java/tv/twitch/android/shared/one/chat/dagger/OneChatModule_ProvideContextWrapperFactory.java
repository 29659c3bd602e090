/*
 * Supplies a ContextWrapper that OneChatModule builds from a FragmentActivity. get fetches the
 * activity from its provider on each call and passes it, with the module, to the static method,
 * which rejects a null result.
 */
package tv.twitch.android.shared.one.chat.dagger;

import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OneChatModule_ProvideContextWrapperFactory implements Factory<ContextWrapper> {
  private final OneChatModule module;

  private final Provider<FragmentActivity> activityProvider;

  public OneChatModule_ProvideContextWrapperFactory(OneChatModule module,
      Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ContextWrapper get() {
    // The activity is resolved here rather than in the constructor, so the provider is consulted
    // only when a wrapper is requested.
    return provideContextWrapper(module, activityProvider.get());
  }

  public static ContextWrapper provideContextWrapper(OneChatModule instance,
      FragmentActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideContextWrapper(activity));
  }
}
