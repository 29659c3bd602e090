/*
 * Supplies the broadcast feedback event name String for injection by asking
 * IrlBroadcastFeedbackFormModule for it. get() forwards to the static helper, which calls the
 * module and rejects a null result. Nothing is cached here, so every get() reaches the module
 * again.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IrlBroadcastFeedbackFormModule_ProvideBroadcastFeedbackEventNameFactory implements Factory<String> {
    private final IrlBroadcastFeedbackFormModule module;

    public IrlBroadcastFeedbackFormModule_ProvideBroadcastFeedbackEventNameFactory(IrlBroadcastFeedbackFormModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideBroadcastFeedbackEventName(this.module);
    }

    public static IrlBroadcastFeedbackFormModule_ProvideBroadcastFeedbackEventNameFactory create(IrlBroadcastFeedbackFormModule module) {
        return new IrlBroadcastFeedbackFormModule_ProvideBroadcastFeedbackEventNameFactory(module);
    }

    public static String provideBroadcastFeedbackEventName(IrlBroadcastFeedbackFormModule module) {
        String provideBroadcastFeedbackEventName = module.provideBroadcastFeedbackEventName();
        // Dagger's check throws a NullPointerException when the module returns null, so a null
        // name is never injected.
        Preconditions.checkNotNullFromProvides(provideBroadcastFeedbackEventName);
        return provideBroadcastFeedbackEventName;
    }
}
