/*
 * Runs a table-driven state machine that turns player events into analytics messages posted to a
 * Handler. advance looks up, for the current State and the incoming Event, an Action to run and
 * the next State. Each Action sends events at once, schedules delayed recurring ones, or removes
 * pending ones by message type and event object. The tables live on the enum constants, so every
 * tracker in the process shares them, and State.initialize must fill them before the first
 * advance.
 */
package com.amazonaws.ivs.player;

import android.os.Handler;
import android.os.Message;

import java.util.EnumMap;
import java.util.concurrent.ThreadLocalRandom;

class PlayerStateTracker
{
    /**
     * Inputs from the detector; each State maps all six of them in both of its tables.
     */
    static enum Event
    {
        BUFFERING,
        ERROR,
        IDLE,
        LOAD,
        PLAYING,
        CONTROL,
    }

    /**
     * Side effects of a transition. Each one works only through Handler messages whose obj is an
     * Analytics.Event, and that obj is what the remove and hasMessages lookups match on.
     */
    static enum Action
    {
        NOOP
                {
                    @Override
                    void go(Handler handler) { }
                },
        CANCEL_BUFFER_TIMER
                {
                    @Override
                    void go(Handler handler)
                    {
                        removeBufferRefillEvent(handler);
                    }
                },
        CANCEL_TIMERS
                {
                    @Override
                    void go(Handler handler)
                    {
                        removeRecurringEvents(handler);
                    }
                },
        /**
         * Reports the empty buffer at once and schedules BUFFER_2_SECS for 2000 ms later, with
         * 2000 carried as its interval. SEND_BUFFER_REFILL or a timer cancel removes it if
         * playback resumes first.
         */
        SEND_BUFFER_EMPTY
                {
                    @Override
                    void go(Handler handler)
                    {
                        handleEvent(handler, Analytics.Event.BUFFER_EMPTY);
                        handleRecurringEvent(handler, Analytics.Event.BUFFER_2_SECS, 2000, 2000);
                    }
                },
        /**
         * The pending BUFFER_2_SECS is removed first, so a stall shorter than 2 s yields only
         * BUFFER_EMPTY followed by BUFFER_REFILL.
         */
        SEND_BUFFER_REFILL
                {
                    @Override
                    void go(Handler handler)
                    {
                        removeBufferRefillEvent(handler);
                        handleEvent(handler, Analytics.Event.BUFFER_REFILL);
                    }
                },
        SEND_VIDEO_ERROR
                {
                    @Override
                    void go(Handler handler)
                    {
                        removeRecurringEvents(handler);
                        handleEvent(handler, Analytics.Event.VIDEO_ERROR);
                    }
                },
        /**
         * Both timers are cleared before the properties invalidation and VIDEO_INIT are queued,
         * and the invalidation is queued ahead of VIDEO_INIT.
         */
        SEND_VIDEO_INIT
                {
                    @Override
                    void go(Handler handler)
                    {
                        removeRecurringEvents(handler);
                        handler.sendEmptyMessage(Analytics.EventHandler.MSG_INVALILDATE_PROPERTIES);
                        handleEvent(handler, Analytics.Event.VIDEO_INIT);
                    }
                },
        /**
         * The first MINUTE_WATCHED comes at a random whole-second offset and carries 60000 as its
         * interval. nextInt(1, 60) excludes 60, so the delay runs from 1000 to 59000 ms; a draw of
         * 17 gives 17000.
         */
        SEND_VIDEO_PLAY
                {
                    @Override
                    void go(Handler handler)
                    {
                        handleEvent(handler, Analytics.Event.VIDEO_PLAY);
                        int delay = ThreadLocalRandom.current().nextInt(1, 60) * 1000;
                        handleRecurringEvent(handler, Analytics.Event.MINUTE_WATCHED, delay, 60000);
                    }
                },
        /**
         * Resumes minute counting without stacking a second timer. A MINUTE_WATCHED message that
         * is still pending is kept; otherwise a new one is due in a full 60000 ms.
         */
        START_MINUTE_WATCHED
                {
                    @Override
                    void go(Handler handler)
                    {
                        if (!handler.hasMessages(Analytics.EventHandler.MSG_SEND_RECURRING_EVENT, Analytics.Event.MINUTE_WATCHED))
                            handleRecurringEvent(handler, Analytics.Event.MINUTE_WATCHED, 60000, 60000);
                    }
                }
        ;

        abstract void go(Handler handler);

        protected void handleEvent(Handler handler, Analytics.Event event)
        {
            Message msg = handler.obtainMessage(Analytics.EventHandler.MSG_SEND_EVENT, event);
            handler.sendMessage(msg);
        }

        /**
         * The message carries dispatch_time in arg1, -1 in arg2 and the event as obj, and it is
         * queued delay ms from now; any repeating is left to the receiving handler.
         */
        protected void handleRecurringEvent(Handler handler, Analytics.Event event, int delay, int dispatch_time)
        {
            Message msg = handler.obtainMessage(Analytics.EventHandler.MSG_SEND_RECURRING_EVENT, dispatch_time, -1, event);
            handler.sendMessageDelayed(msg, delay);
        }

        /**
         * Removes every pending recurring message whose obj is this event and leaves the timers of
         * other events alone.
         */
        protected void removeRecurringEvent(Handler handler, Analytics.Event event)
        {
            handler.removeMessages(Analytics.EventHandler.MSG_SEND_RECURRING_EVENT, event);
        }

        protected void removeBufferRefillEvent(Handler handler)
        {
            removeRecurringEvent(handler, Analytics.Event.BUFFER_2_SECS);
        }

        protected void removeRecurringEvents(Handler handler)
        {
            removeRecurringEvent(handler, Analytics.Event.MINUTE_WATCHED);
            removeBufferRefillEvent(handler);
        }
    }

    /**
     * The overrides name other constants, so the tables are filled in initialize after all
     * constants exist, because constants declared later would still be null during enum
     * construction.
     */
    static enum State
    {
        /**
         * Stalled during playback. A repeated BUFFERING stays here with NOOP, so BUFFER_EMPTY is
         * sent once per stall, and CONTROL drops the buffer timer on the way to INTERRUPT.
         */
        BUFFER
                {
                    @Override
                    protected void initStateTransitions()
                    {
                        stateTransitions.put(Event.BUFFERING, BUFFER);
                        stateTransitions.put(Event.ERROR, IDLE);
                        stateTransitions.put(Event.IDLE, IDLE);
                        stateTransitions.put(Event.LOAD, LOAD);
                        stateTransitions.put(Event.PLAYING, PLAY);
                        stateTransitions.put(Event.CONTROL, INTERRUPT);
                    }

                    @Override
                    protected void initEventActions()
                    {
                        eventActions.put(Event.BUFFERING, Action.NOOP);
                        eventActions.put(Event.ERROR, Action.SEND_VIDEO_ERROR);
                        eventActions.put(Event.IDLE, Action.CANCEL_TIMERS);
                        eventActions.put(Event.LOAD, Action.SEND_VIDEO_INIT);
                        eventActions.put(Event.PLAYING, Action.SEND_BUFFER_REFILL);
                        eventActions.put(Event.CONTROL, Action.CANCEL_BUFFER_TIMER);
                    }
                },
        /**
         * Starting state. PLAYING from here only resumes minute counting, because VIDEO_PLAY is
         * sent only from LOAD.
         */
        IDLE
                {
                    @Override
                    protected void initStateTransitions()
                    {
                        stateTransitions.put(Event.BUFFERING, IDLE);
                        stateTransitions.put(Event.ERROR, IDLE);
                        stateTransitions.put(Event.IDLE, IDLE);
                        stateTransitions.put(Event.LOAD, LOAD);
                        stateTransitions.put(Event.PLAYING, PLAY);
                        stateTransitions.put(Event.CONTROL, INTERRUPT);
                    }

                    @Override
                    protected void initEventActions()
                    {
                        eventActions.put(Event.BUFFERING, Action.NOOP);
                        eventActions.put(Event.ERROR, Action.SEND_VIDEO_ERROR);
                        eventActions.put(Event.IDLE, Action.NOOP);
                        eventActions.put(Event.LOAD, Action.SEND_VIDEO_INIT);
                        eventActions.put(Event.PLAYING, Action.START_MINUTE_WATCHED);
                        eventActions.put(Event.CONTROL, Action.NOOP);
                    }
                },
        /**
         * Entered after a user control. Buffering here stays here with NOOP, and PLAYING then
         * resumes minute counting without BUFFER_REFILL, so a stall caused by a seek or a quality
         * change is never reported.
         */
        INTERRUPT
                {
                    @Override
                    protected void initStateTransitions()
                    {
                        stateTransitions.put(Event.BUFFERING, INTERRUPT);
                        stateTransitions.put(Event.ERROR, IDLE);
                        stateTransitions.put(Event.IDLE, IDLE);
                        stateTransitions.put(Event.LOAD, LOAD);
                        stateTransitions.put(Event.PLAYING, PLAY);
                        stateTransitions.put(Event.CONTROL, INTERRUPT);
                    }

                    @Override
                    protected void initEventActions()
                    {
                        eventActions.put(Event.BUFFERING, Action.NOOP);
                        eventActions.put(Event.ERROR, Action.SEND_VIDEO_ERROR);
                        eventActions.put(Event.IDLE, Action.CANCEL_TIMERS);
                        eventActions.put(Event.LOAD, Action.SEND_VIDEO_INIT);
                        eventActions.put(Event.PLAYING, Action.START_MINUTE_WATCHED);
                        eventActions.put(Event.CONTROL, Action.NOOP);
                    }
                },
        /**
         * Waiting for first playback after a load. BUFFERING, IDLE and CONTROL keep this state, so
         * the next PLAYING always sends VIDEO_PLAY.
         */
        LOAD
                {
                    @Override
                    protected void initStateTransitions()
                    {
                        stateTransitions.put(Event.BUFFERING, LOAD);
                        stateTransitions.put(Event.ERROR, IDLE);
                        stateTransitions.put(Event.IDLE, LOAD);
                        stateTransitions.put(Event.LOAD, LOAD);
                        stateTransitions.put(Event.PLAYING, PLAY);
                        stateTransitions.put(Event.CONTROL, LOAD);
                    }

                    @Override
                    protected void initEventActions()
                    {
                        eventActions.put(Event.BUFFERING, Action.NOOP);
                        eventActions.put(Event.ERROR, Action.SEND_VIDEO_ERROR);
                        eventActions.put(Event.IDLE, Action.NOOP);
                        eventActions.put(Event.LOAD, Action.SEND_VIDEO_INIT);
                        eventActions.put(Event.PLAYING, Action.SEND_VIDEO_PLAY);
                        eventActions.put(Event.CONTROL, Action.NOOP);
                    }
                },
        /**
         * Playing. CONTROL moves to INTERRUPT and leaves the minute timer running.
         */
        PLAY
                {
                    @Override
                    protected void initStateTransitions()
                    {
                        stateTransitions.put(Event.BUFFERING, BUFFER);
                        stateTransitions.put(Event.ERROR, IDLE);
                        stateTransitions.put(Event.IDLE, IDLE);
                        stateTransitions.put(Event.LOAD, LOAD);
                        stateTransitions.put(Event.PLAYING, PLAY);
                        stateTransitions.put(Event.CONTROL, INTERRUPT);
                    }

                    @Override
                    protected void initEventActions()
                    {
                        eventActions.put(Event.BUFFERING, Action.SEND_BUFFER_EMPTY);
                        eventActions.put(Event.ERROR, Action.SEND_VIDEO_ERROR);
                        eventActions.put(Event.IDLE, Action.CANCEL_TIMERS);
                        eventActions.put(Event.LOAD, Action.SEND_VIDEO_INIT);
                        eventActions.put(Event.PLAYING, Action.NOOP);
                        eventActions.put(Event.CONTROL, Action.NOOP);
                    }
                };

        /**
         * Called by every tracker constructor; a repeated call puts the same values again, so the
         * tables come out unchanged.
         */
        static void initialize()
        {
            for (State state : values())
            {
                state.initStateTransitions();
                state.initEventActions();
            }
        }

        /**
         * The action runs before the next state is returned. Example: in LOAD, PLAYING runs
         * SEND_VIDEO_PLAY and returns PLAY; a BUFFERING then runs SEND_BUFFER_EMPTY and returns
         * BUFFER; another PLAYING runs SEND_BUFFER_REFILL and returns PLAY. ERROR in any state
         * runs SEND_VIDEO_ERROR and returns IDLE.
         */
        State actAndTransition(Event event, Handler handler)
        {
            eventActions.get(event).go(handler);
            State nextState = stateTransitions.get(event);
            Logging.d("PlayerStateTracker transition: (" + event + ") " + this + "->" + nextState);
            return nextState;
        }

        protected abstract void initStateTransitions();
        protected abstract void initEventActions();

        /**
         * Each constant has its own tables, shared by all trackers; the lookups return null until
         * initialize has run.
         */
        protected EnumMap<Event, State> stateTransitions = new EnumMap<Event, State>(Event.class);
        protected EnumMap<Event, Action> eventActions = new EnumMap<Event, Action>(Event.class);
    }

    private final Handler handler;
    private State currentState;

    /**
     * Fills the shared tables before any advance can look them up.
     */
    PlayerStateTracker(Handler handler)
    {
        State.initialize();
        this.handler = handler;
        currentState = State.IDLE;
    }

    /**
     * The action for this event posts its messages before the new state is stored.
     */
    void advance(Event event)
    {
        currentState = currentState.actAndTransition(event, handler);
    }
}
