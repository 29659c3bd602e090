/*
 * Stand-in for the video player SDK's Releasable (the SDK is the app maker's own and is not used here):
 * an object holding player resources that are freed by release(). Only the members the project calls.
 */
package com.amazonaws.ivs.player;

public interface Releasable {
    void release();
}
