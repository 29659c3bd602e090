/*
 * Stand-in for the video player SDK's Experiments (the SDK is the app maker's own and is not used here): the
 * experiments the SDK's configuration reads, each with the group this player is assigned to, or null.
 */
package com.amazonaws.ivs.player;

import java.util.EnumMap;
import java.util.Map;

class Experiments {
    enum Experiment {
        ANALYTICS_MODULE,
        HEVC,
        RESOLUTION_FILTER_ASPECT_RATIO_MODE,
        SUPER_RES
    }

    private final Map<Experiment, String> assignedGroups;

    Experiments(Map<Experiment, String> assignedGroups) {
        this.assignedGroups = new EnumMap<>(Experiment.class);
        this.assignedGroups.putAll(assignedGroups);
    }

    String getAssignedGroup(Experiment experiment) {
        return assignedGroups.get(experiment);
    }
}
