/*
 * Returns a new default SubscribeConfiguration for any strategy, stage and participant, none of
 * which the method reads.
 */
package com.amazonaws.ivs.broadcast;

public final class SubscribeConfigFactory {

    public static SubscribeConfiguration createSubscribeConfiguration(Stage.Strategy strategy, Stage stage, ParticipantInfo participant) {
        return new SubscribeConfiguration();
    }
}
