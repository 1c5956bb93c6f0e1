/*
 * Keeps one process-wide Observable, built in the static initializer and returned by both
 * getInstance and Companion.getInstance; post hands an event to every observer added to that
 * single instance.
 */
package com.dornedex.daktarbhai.activities.medicine_reminder;

import java.util.Observable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EventBus extends Observable {
    public static final Companion Companion;
    private static final EventBus INSTANCE;

    static {
        Companion companion = new Companion(null);
        Companion = companion;
        INSTANCE = new EventBus();
    }

    private EventBus() {
    }

    public static final EventBus getInstance() {
        return INSTANCE;
    }

    // Notifies all registered observers with the given event.
    public final void post(Object event) {
        synchronized (this) {
            // notifyObservers does nothing unless the changed flag is set, and it clears the flag
            // again afterwards, so each post must set it first; the lock keeps the two calls
            // paired when several threads post.
            setChanged();
            notifyObservers(event);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final EventBus getInstance() {
            return EventBus.getInstance();
        }
    }
}
