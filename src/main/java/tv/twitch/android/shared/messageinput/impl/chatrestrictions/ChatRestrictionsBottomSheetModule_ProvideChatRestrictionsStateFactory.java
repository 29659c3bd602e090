package tv.twitch.android.shared.messageinput.impl.chatrestrictions;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the restrictions state the module reads from the Bundle; a null result throws.
 */
public final class ChatRestrictionsBottomSheetModule_ProvideChatRestrictionsStateFactory implements Factory<ChatRestrictionsState> {
  public static ChatRestrictionsState provideChatRestrictionsState(
      ChatRestrictionsBottomSheetModule instance, Bundle bundle) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatRestrictionsState(bundle));
  }
}
