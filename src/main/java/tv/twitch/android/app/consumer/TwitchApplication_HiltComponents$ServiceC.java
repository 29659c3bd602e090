package tv.twitch.android.app.consumer;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import tv.twitch.android.shared.notifications.impl.TwitchFCMListenerService_GeneratedInjector;

/**
 * Service component; only the FCM listener service is injected through it.
 */
public abstract class TwitchApplication_HiltComponents$ServiceC implements ServiceComponent, GeneratedComponent, TwitchFCMListenerService_GeneratedInjector {
}
