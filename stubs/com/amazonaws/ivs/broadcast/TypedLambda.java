/*
 * Stand-in for the broadcast SDK's TypedLambda (the SDK is the app maker's own and is not used here):
 * a callback receiving one value. Only the members the project calls.
 */
package com.amazonaws.ivs.broadcast;

public interface TypedLambda<T> {
    void op(T value);
}
