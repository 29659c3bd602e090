/*
 * Dagger factory that builds a ChatRestrictionsState by passing the Bundle from bundleProvider to
 * ChatRestrictionsBottomSheetModule.provideChatRestrictionsState. It follows the same pattern as
 * the display type factory, reading from the same kind of Bundle input.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatRestrictionsBottomSheetModule_ProvideChatRestrictionsStateFactory implements Factory<ChatRestrictionsState> {
  private final ChatRestrictionsBottomSheetModule module;
  private final Provider<Bundle> bundleProvider;

  public ChatRestrictionsBottomSheetModule_ProvideChatRestrictionsStateFactory(ChatRestrictionsBottomSheetModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public ChatRestrictionsState get() {
    // Gets the Bundle and calls the module again on every get(); this factory stores no result.
    return provideChatRestrictionsState(this.module, this.bundleProvider.get());
  }

  public static ChatRestrictionsBottomSheetModule_ProvideChatRestrictionsStateFactory create(ChatRestrictionsBottomSheetModule module, Provider<Bundle> bundleProvider) {
    return new ChatRestrictionsBottomSheetModule_ProvideChatRestrictionsStateFactory(module, bundleProvider);
  }

  public static ChatRestrictionsState provideChatRestrictionsState(
      ChatRestrictionsBottomSheetModule instance, Bundle bundle) {
    // Throws NullPointerException if the module returns a null state.
    return Preconditions.checkNotNullFromProvides(instance.provideChatRestrictionsState(bundle));
  }
}
