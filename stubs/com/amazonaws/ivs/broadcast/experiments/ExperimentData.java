/*
 * Stand-in for the broadcast SDK's experiment entry (the SDK is the app maker's own and is not used here):
 * one experiment the app hands to the broadcast session: its id, the assigned treatment, version and
 * assignment type. Only the members the project calls.
 */
package com.amazonaws.ivs.broadcast.experiments;

public class ExperimentData {
    public final String id;
    public final String assignment;
    public final int version;
    public final String type;

    public ExperimentData(String id, String assignment, int version, String type) {
        this.id = id;
        this.assignment = assignment;
        this.version = version;
        this.type = type;
    }
}
