package tv.twitch.android.shared.chat.moderation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the moderation action bundle through the bottom sheet fragment.
 */
public final class ModerationActionDialogModule_ProvideModerationActionBundleFactory implements Factory<ModerationActionBundle> {
    public static ModerationActionBundle provideModerationActionBundle(ModerationActionDialogModule instance, ModerationActionBottomSheetFragment moderationActionBottomSheetFragment) {
        // A null bundle from the module throws here instead of reaching the presenter.
        return Preconditions.checkNotNullFromProvides(instance.provideModerationActionBundle(moderationActionBottomSheetFragment));
    }
}
