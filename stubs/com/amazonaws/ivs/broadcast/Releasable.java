/*
 * Stand-in for the broadcast SDK's Releasable (the SDK is the app maker's own and is not used here):
 * an object holding resources that are freed by release(). Only the members the project calls.
 */
package com.amazonaws.ivs.broadcast;

public interface Releasable {
    void release();
}
