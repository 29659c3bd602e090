/*
 * Keeps tasks in a deque and lets only one be current at a time. b passes this object to the task
 * and appends it, and the private a polls the next task into d and hands it the single-thread
 * executor. The overriding a(b_2) clears d and moves on to the next task.
 */
package com.iab.omid.library.amazon.walking.async;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class c implements b_2.a {

    private final ArrayDeque<b_2> c = new ArrayDeque<>();

    private b_2 d = null;

    private final BlockingQueue<Runnable> a = new LinkedBlockingQueue<>();

    private final ThreadPoolExecutor b = new ThreadPoolExecutor(
            1, 1, 1,
            TimeUnit.SECONDS, a
    );

    private void a() {
        b_2 nextTask = c.poll();
        d = nextTask;

        if (nextTask != null) {
            nextTask.a(b);
        }
    }

    public void b(b_2 task) {
        task.a(this);
        c.add(task);
        // While a task is current, the new one waits in the deque until a(b_2) advances the queue.
        if (d == null) {
            a();
        }
    }

    @Override
    public void a(b_2 task) {
        d = null;
        a();
    }
}
