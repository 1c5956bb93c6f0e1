/*
 * Wraps one subscriber-to-executor map entry and one event as a Runnable that passes both to
 * EventDispatcher.dispatchEntry when run.
 */
package app.concurrent;

import events.Event;

import java.util.Map;

public final class EntryDispatchTask implements Runnable {

  public final Map.Entry entry;
  private final Event event;

  public EntryDispatchTask(Map.Entry entry, Event event) {
    this.entry = entry;
    this.event = event;
  }

  @Override
  public final void run() {
    EventDispatcher.dispatchEntry(entry, event);
  }
}
