/*
 * Event bus that keeps, for each event class, a concurrent map from subscriber to the executor
 * that should run it. Until drainQueue runs, post only queues events. drainQueue empties the queue
 * and posts each event again. After that, post submits one EntryDispatchTask per subscriber entry
 * to that entry's executor, and the task calls the entry's Subscriber.handle. registerDefault uses
 * the executor given to the constructor.
 */
package app.concurrent;

import events.Event;
import events.EventBus;
import events.Registry;
import events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class EventDispatcher implements EventBus, Registry {

    private final Map subscribers;
    private final Executor executor;
    /**
     * Non-null until drainQueue takes it. While it is set, post buffers events here; once it is
     * null, events are delivered directly.
     */
    private Queue pendingEvents;

    EventDispatcher(Executor executor) {
        this.subscribers = new HashMap<>();
        this.pendingEvents = new ArrayDeque<>();
        this.executor = executor;
    }

    public static void dispatchEntry(Map.Entry entry, Event event) {
        invokeSubscriber(entry, event);
    }

    private static void invokeSubscriber(Map.Entry entry, Event event) {
        ((Subscriber) entry.getKey()).handle(event);
    }

    /**
     * The first registration for a type creates that type's map. Registering the same subscriber
     * again for a type replaces its executor, because the map is keyed by subscriber.
     */
    @Override
    public synchronized void register(Class eventType, Executor handler, Subscriber subscriber) {
        Checks.checkNotNull(eventType);
        Checks.checkNotNull(subscriber);
        Checks.checkNotNull(handler);

        if (!subscribers.containsKey(eventType)) {
            subscribers.put(eventType, new ConcurrentHashMap());
        }

        ((ConcurrentHashMap) this.subscribers.get(eventType)).put(subscriber, handler);
    }

    @Override
    public void registerDefault(Class eventType, Subscriber subscriber) {
        register(eventType, this.executor, subscriber);
    }

    /**
     * The queue is taken and the field set to null inside one lock, so later posts skip buffering.
     * The events are re-posted outside the lock, and any later call finds null and does nothing.
     */
    void drainQueue() {
        Collection eventsToPost;
        synchronized (this) {
            if (this.pendingEvents != null) {
                eventsToPost = this.pendingEvents;
                this.pendingEvents = null;
            } else {
                eventsToPost = null;
            }
        }
        if (eventsToPost != null) {
            for (Object event : eventsToPost) {
                android.support.v4.media.session.b_2.a(event);
                this.post((Event) event);
            }
        }
    }

    /**
     * The buffering check runs under the lock, and while buffering is on the event is only
     * enqueued. Otherwise each entry gets its own task on its stored executor, so handlers of one
     * event may run on different threads.
     */
    public void post(final Event event) {
        Checks.checkNotNull(event);
        synchronized (this) {
            Queue pendingEvents = this.pendingEvents;
            if (pendingEvents != null) {
                pendingEvents.add(event);
                return;
            }
        }

        for (Map.Entry entry : (Set<Map.Entry>) findSubscribers(event)) {
            ((Executor) entry.getValue()).execute(new EntryDispatchTask(entry, event));
        }
    }

    private synchronized Set findSubscribers(Event event) {
        throw null;
    }

}
