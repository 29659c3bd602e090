package com.amazonaws.ivs.broadcast;

public final class ThreadWarmup
{
    /**
     * Does nothing; calling it has no effect.
     */
    public static void init()
    {
    }
}
