/*
 * Signals a dependency cycle: it keeps the cycle list and puts its elements, formatted by
 * Arrays.toString, into the exception message.
 */
package app.concurrent;

import com.google.firebase.components.DependencyException;

import java.util.Arrays;
import java.util.List;

public class DependencyCycleException extends DependencyException {

  private final List cycle;

  public DependencyCycleException(List cycle) {
    super("Dependency cycle detected: " + Arrays.toString(cycle.toArray()));

    this.cycle = cycle;
  }

}
