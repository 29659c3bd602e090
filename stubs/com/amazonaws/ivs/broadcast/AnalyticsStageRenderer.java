package com.amazonaws.ivs.broadcast;

/**
 * Stand-in: a {@link StageRenderer} that also receives the stage's analytics events, each a name and
 * a JSON dictionary of properties.
 */
public abstract class AnalyticsStageRenderer implements StageRenderer {
    public abstract void onAnalyticsEvent(String name, String properties);
}
