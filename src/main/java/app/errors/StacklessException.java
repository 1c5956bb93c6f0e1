/*
 * Base for checked exceptions that never record a stack: fillInStackTrace returns the exception
 * unchanged, and subclasses share the empty-trace array and test-run flag.
 */
package app.errors;

public abstract class StacklessException extends Exception {
    StacklessException() {}
    protected static final boolean isTestRun = System.getProperty("surefire.test.class.path") != null;
    protected static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
    // Stack traces are never captured for these exceptions.
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
