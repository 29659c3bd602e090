/*
 * Exposes the sub-screen String from IgnoreReasonDialogModule, which needs no inputs, and asks the
 * module again on every get().
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IgnoreReasonDialogModule_ProvideSubScreenFactory implements Factory<String> {
    private final IgnoreReasonDialogModule module;

    public IgnoreReasonDialogModule_ProvideSubScreenFactory(IgnoreReasonDialogModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideSubScreen(this.module);
    }

    public static IgnoreReasonDialogModule_ProvideSubScreenFactory create(IgnoreReasonDialogModule module) {
        return new IgnoreReasonDialogModule_ProvideSubScreenFactory(module);
    }

    public static String provideSubScreen(IgnoreReasonDialogModule instance) {
        // If the module returns null, checkNotNullFromProvides throws NullPointerException instead
        // of passing null on.
        return Preconditions.checkNotNullFromProvides(instance.provideSubScreen());
    }
}
