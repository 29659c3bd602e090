/*
 * Dagger factory that builds the bottom sheet's Bundle by passing the fragment from
 * fragmentProvider to ChatRestrictionsBottomSheetModule.provideBundle. The factory that provides
 * the display type and the factory that provides the restrictions state both take this Bundle as
 * their input.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatRestrictionsBottomSheetModule_ProvideBundleFactory implements Factory<Bundle> {
  private final ChatRestrictionsBottomSheetModule module;
  private final Provider<ChatRestrictionsBottomSheetFragment> fragmentProvider;

  public ChatRestrictionsBottomSheetModule_ProvideBundleFactory(ChatRestrictionsBottomSheetModule module, Provider<ChatRestrictionsBottomSheetFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    // The fragment provider is asked on every get(), and this factory does not keep the Bundle
    // between calls.
    return provideBundle(this.module, this.fragmentProvider.get());
  }

  public static ChatRestrictionsBottomSheetModule_ProvideBundleFactory create(ChatRestrictionsBottomSheetModule module, Provider<ChatRestrictionsBottomSheetFragment> fragmentProvider) {
    return new ChatRestrictionsBottomSheetModule_ProvideBundleFactory(module, fragmentProvider);
  }

  public static Bundle provideBundle(ChatRestrictionsBottomSheetModule instance,
      ChatRestrictionsBottomSheetFragment fragment) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so code
    // that receives the Bundle never gets null.
    return Preconditions.checkNotNullFromProvides(instance.provideBundle(fragment));
  }
}
