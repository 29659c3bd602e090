package tv.twitch.android.shared.messageinput.impl.chatrestrictions;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory exposing the fragment's Bundle to the bottom sheet graph.
 */
public final class ChatRestrictionsBottomSheetModule_ProvideBundleFactory implements Factory<Bundle> {
  public static Bundle provideBundle(ChatRestrictionsBottomSheetModule instance,
      ChatRestrictionsBottomSheetFragment fragment) {
    // checkNotNullFromProvides throws if the module returns null, so a missing Bundle fails here
    // and not later.
    return Preconditions.checkNotNullFromProvides(instance.provideBundle(fragment));
  }
}
