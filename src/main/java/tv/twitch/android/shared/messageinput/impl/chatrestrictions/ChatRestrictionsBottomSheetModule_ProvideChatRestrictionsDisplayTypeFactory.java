package tv.twitch.android.shared.messageinput.impl.chatrestrictions;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType;

/**
 * Supplies the display type the module reads from the fragment's Bundle.
 */
public final class ChatRestrictionsBottomSheetModule_ProvideChatRestrictionsDisplayTypeFactory implements Factory<ChatRestrictionsDisplayType> {
  public static ChatRestrictionsDisplayType provideChatRestrictionsDisplayType(
      ChatRestrictionsBottomSheetModule instance, Bundle bundle) {
    // A null display type from the module fails at once with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideChatRestrictionsDisplayType(bundle));
  }
}
