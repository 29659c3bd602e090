/*
 * Assigns the given counter directly to the service's activeServicesCounter field, which must be
 * package-visible.
 */
package tv.twitch.android.core.services;

public final class TwitchDaggerService_MembersInjector {
    public static void injectActiveServicesCounter(TwitchDaggerService twitchDaggerService, ActiveServicesCounter activeServicesCounter) {
        twitchDaggerService.activeServicesCounter = activeServicesCounter;
    }
}
