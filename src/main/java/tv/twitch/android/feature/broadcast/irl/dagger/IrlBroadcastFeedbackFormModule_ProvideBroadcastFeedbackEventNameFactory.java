package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the feedback event name from the module.
 */
public final class IrlBroadcastFeedbackFormModule_ProvideBroadcastFeedbackEventNameFactory implements Factory<String> {
    public static String provideBroadcastFeedbackEventName(IrlBroadcastFeedbackFormModule module) {
        String provideBroadcastFeedbackEventName = module.provideBroadcastFeedbackEventName();
        // A null return from the module fails here at injection time rather than later at the
        // point of use.
        Preconditions.checkNotNullFromProvides(provideBroadcastFeedbackEventName);
        return provideBroadcastFeedbackEventName;
    }
}
