/*
 * Gets the ModerationActionBundle for a ModerationActionBottomSheetFragment: get() takes the
 * fragment from its provider and the module's provideModerationActionBundle extracts the bundle,
 * which must not be null.
 */
package tv.twitch.android.shared.chat.moderation;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModerationActionDialogModule_ProvideModerationActionBundleFactory implements Factory<ModerationActionBundle> {
    private final ModerationActionDialogModule module;
    /**
     * Resolved only inside get(), so the fragment must exist when the bundle is requested.
     */
    private final Provider<ModerationActionBottomSheetFragment> moderationActionBottomSheetFragmentProvider;

    public ModerationActionDialogModule_ProvideModerationActionBundleFactory(ModerationActionDialogModule module, Provider<ModerationActionBottomSheetFragment> moderationActionBottomSheetFragmentProvider) {
        this.module = module;
        this.moderationActionBottomSheetFragmentProvider = moderationActionBottomSheetFragmentProvider;
    }

    @Override
    public ModerationActionBundle get() {
        return provideModerationActionBundle(this.module, this.moderationActionBottomSheetFragmentProvider.get());
    }

    public static ModerationActionDialogModule_ProvideModerationActionBundleFactory create(ModerationActionDialogModule module, Provider<ModerationActionBottomSheetFragment> moderationActionBottomSheetFragmentProvider) {
        return new ModerationActionDialogModule_ProvideModerationActionBundleFactory(module, moderationActionBottomSheetFragmentProvider);
    }

    public static ModerationActionBundle provideModerationActionBundle(ModerationActionDialogModule instance, ModerationActionBottomSheetFragment moderationActionBottomSheetFragment) {
        // If the module yields no bundle, NullPointerException is thrown here instead of returning
        // null.
        return Preconditions.checkNotNullFromProvides(instance.provideModerationActionBundle(moderationActionBottomSheetFragment));
    }
}
