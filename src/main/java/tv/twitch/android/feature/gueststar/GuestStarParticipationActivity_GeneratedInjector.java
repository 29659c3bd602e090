/*
 * Entry point that the activity's Hilt component implements to fill the activity's injected
 * fields.
 */
package tv.twitch.android.feature.gueststar;

public interface GuestStarParticipationActivity_GeneratedInjector {
    void injectGuestStarParticipationActivity(GuestStarParticipationActivity guestStarParticipationActivity);
}
