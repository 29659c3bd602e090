/*
 * Exposes the screen name String from IgnoreReasonDialogModule, which needs no inputs, and asks
 * the module again on every get().
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IgnoreReasonDialogModule_ProvideScreenNameFactory implements Factory<String> {
    private final IgnoreReasonDialogModule module;

    public IgnoreReasonDialogModule_ProvideScreenNameFactory(IgnoreReasonDialogModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideScreenName(this.module);
    }

    public static IgnoreReasonDialogModule_ProvideScreenNameFactory create(IgnoreReasonDialogModule module) {
        return new IgnoreReasonDialogModule_ProvideScreenNameFactory(module);
    }

    public static String provideScreenName(IgnoreReasonDialogModule instance) {
        // If the module returns null, checkNotNullFromProvides throws NullPointerException instead
        // of passing null on.
        return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
    }
}
