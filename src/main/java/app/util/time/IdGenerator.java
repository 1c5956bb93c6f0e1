package app.util.time;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out increasing identifiers from a process-wide counter.
 */
public final class IdGenerator {

    /**
     * Counter is static, so every caller shares one sequence regardless of instance.
     */
    public static final IdGenerator INSTANCE = new IdGenerator();

    private static final AtomicInteger counter = new AtomicInteger(0);

    private IdGenerator() {
    }

    /**
     * Returns the next value of the counter.
     */
    public static final int nextId() {
        // Atomic, so concurrent callers never receive the same value; the first value is 1.
        return counter.incrementAndGet();
    }
}
