/*
 * Dagger factory that reads a ChatRestrictionsDisplayType through
 * ChatRestrictionsBottomSheetModule.provideChatRestrictionsDisplayType, using the Bundle supplied
 * by bundleProvider. That Bundle can come from the ProvideBundleFactory, so a display type depends
 * on the fragment's arguments.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType;

public final class ChatRestrictionsBottomSheetModule_ProvideChatRestrictionsDisplayTypeFactory implements Factory<ChatRestrictionsDisplayType> {
  private final ChatRestrictionsBottomSheetModule module;
  private final Provider<Bundle> bundleProvider;

  public ChatRestrictionsBottomSheetModule_ProvideChatRestrictionsDisplayTypeFactory(ChatRestrictionsBottomSheetModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public ChatRestrictionsDisplayType get() {
    // Gets a Bundle on each call and produces a new result from it; this factory keeps no cache
    // between calls.
    return provideChatRestrictionsDisplayType(this.module, this.bundleProvider.get());
  }

  public static ChatRestrictionsBottomSheetModule_ProvideChatRestrictionsDisplayTypeFactory create(ChatRestrictionsBottomSheetModule module, Provider<Bundle> bundleProvider) {
    return new ChatRestrictionsBottomSheetModule_ProvideChatRestrictionsDisplayTypeFactory(module, bundleProvider);
  }

  public static ChatRestrictionsDisplayType provideChatRestrictionsDisplayType(
      ChatRestrictionsBottomSheetModule instance, Bundle bundle) {
    // A null display type from the module is turned into a NullPointerException here, so the
    // module must always return a value for the Bundle it receives.
    return Preconditions.checkNotNullFromProvides(instance.provideChatRestrictionsDisplayType(bundle));
  }
}
