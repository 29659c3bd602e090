/*
 * Derives a FragmentResultPublisher of ModerationActionEvent from a
 * ModerationActionBottomSheetFragment. get() takes the fragment from its provider and passes it to
 * the module's provideFragmentResultPublisher, and the result must not be null.
 */
package tv.twitch.android.shared.chat.moderation;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;

public final class ModerationActionDialogModule_ProvideFragmentResultPublisherFactory implements Factory<FragmentResultPublisher<ModerationActionEvent>> {
    private final ModerationActionDialogModule module;
    /**
     * Fetched on each get(); whether successive calls see the same fragment depends on how this
     * provider is scoped.
     */
    private final Provider<ModerationActionBottomSheetFragment> moderationActionBottomSheetFragmentProvider;

    public ModerationActionDialogModule_ProvideFragmentResultPublisherFactory(ModerationActionDialogModule module, Provider<ModerationActionBottomSheetFragment> moderationActionBottomSheetFragmentProvider) {
        this.module = module;
        this.moderationActionBottomSheetFragmentProvider = moderationActionBottomSheetFragmentProvider;
    }

    @Override
    public FragmentResultPublisher<ModerationActionEvent> get() {
        // The fragment is resolved before the module runs, so a provider failure stops the call
        // before the module is reached.
        return provideFragmentResultPublisher(this.module, this.moderationActionBottomSheetFragmentProvider.get());
    }

    public static ModerationActionDialogModule_ProvideFragmentResultPublisherFactory create(ModerationActionDialogModule module, Provider<ModerationActionBottomSheetFragment> moderationActionBottomSheetFragmentProvider) {
        return new ModerationActionDialogModule_ProvideFragmentResultPublisherFactory(module, moderationActionBottomSheetFragmentProvider);
    }

    public static FragmentResultPublisher<ModerationActionEvent> provideFragmentResultPublisher(ModerationActionDialogModule instance, ModerationActionBottomSheetFragment moderationActionBottomSheetFragment) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers always get a publisher.
        return Preconditions.checkNotNullFromProvides(instance.provideFragmentResultPublisher(moderationActionBottomSheetFragment));
    }
}
