/*
 * Hands out one shared stackless exception with an empty trace, but a fresh instance per call when
 * the surefire.test.class.path property is set.
 */
package app.errors;

public final class CachedStacklessException extends StacklessException {

    private CachedStacklessException() {

    }

    private static final CachedStacklessException INSTANCE = new CachedStacklessException();
    static { INSTANCE.setStackTrace(EMPTY_STACK_TRACE); }
    public static CachedStacklessException getInstance(){
        if (isTestRun){
            return new CachedStacklessException();
        }
        return INSTANCE;
    }
}
