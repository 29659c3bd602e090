/*
 * Checks isCreatorModeDestination, reached from Java through the Kotlin file class DestinationsKt,
 * on three creator-tool destinations that must be true and three viewer destinations that must be
 * false.
 */
package tv.twitch.android.routing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DestinationsTest {
    @Test
    public void creatorToolsAreCreatorModeDestinations() {
        assertTrue(DestinationsKt.isCreatorModeDestination(Destinations.CreatorMode));
        assertTrue(DestinationsKt.isCreatorModeDestination(Destinations.StreamManager));
        assertTrue(DestinationsKt.isCreatorModeDestination(Destinations.CreatorAnalytics));
    }

    @Test
    public void viewerScreensAreNotCreatorModeDestinations() {
        assertFalse(DestinationsKt.isCreatorModeDestination(Destinations.Default));
        assertFalse(DestinationsKt.isCreatorModeDestination(Destinations.Browse));
        assertFalse(DestinationsKt.isCreatorModeDestination(Destinations.Stream));
    }
}
