/*
 * Stand-in for the broadcast SDK's Builder (the SDK is the app maker's own and is not used here):
 * a step that configures a settings object and returns it. Only the members the project calls.
 */
package com.amazonaws.ivs.broadcast;

public interface Builder<T> {
    T op(T value);
}
