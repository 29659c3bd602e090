/*
 * Supplies a DialogDismissDelegate binding by taking an IgnoreReasonDialogFragment from its
 * provider and handing it to the module's provideDialogFragment, whose result must not be null.
 */
package tv.twitch.android.shared.chat.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.chat.ignorereason.IgnoreReasonDialogFragment;

public final class IgnoreReasonDialogModule_ProvideDialogFragmentFactory implements Factory<DialogDismissDelegate> {
    private final IgnoreReasonDialogModule module;
    /**
     * Held unresolved, so the fragment is fetched only when get() runs and not when this factory
     * is built.
     */
    private final Provider<IgnoreReasonDialogFragment> fragmentProvider;

    public IgnoreReasonDialogModule_ProvideDialogFragmentFactory(IgnoreReasonDialogModule module, Provider<IgnoreReasonDialogFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public DialogDismissDelegate get() {
        // Nothing is cached here: each call asks the fragment provider again, so whether calls
        // share one fragment depends on how that provider is scoped.
        return provideDialogFragment(this.module, this.fragmentProvider.get());
    }

    public static IgnoreReasonDialogModule_ProvideDialogFragmentFactory create(IgnoreReasonDialogModule module, Provider<IgnoreReasonDialogFragment> fragmentProvider) {
        return new IgnoreReasonDialogModule_ProvideDialogFragmentFactory(module, fragmentProvider);
    }

    public static DialogDismissDelegate provideDialogFragment(IgnoreReasonDialogModule instance, IgnoreReasonDialogFragment fragment) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers never get a null delegate.
        return Preconditions.checkNotNullFromProvides(instance.provideDialogFragment(fragment));
    }
}
