/*
 * Stand-in for the video player SDK's internal table of player-side experiments (the SDK is the app maker's
 * own and is not used here; the name is the SDK's obfuscated one). a() gives the experiment ids the player
 * takes part in, mapped to their default treatment; this stand-in player takes part in none.
 */
package com.amazonaws.ivs.player;

import java.util.Collections;
import java.util.Map;

public final class q_2 {
    private q_2() {
    }

    public static Map<String, String> a() {
        return Collections.emptyMap();
    }
}
