/*
 * Base for operators wrapping one upstream Stream, which is rejected at construction when null.
 */
package app.rx.operator;

import reactive.Stream;
import util.Checks;

/**
 * base single parent operator
 */

abstract class AbstractSourceWrapper extends Stream {

    protected final Stream source;

    AbstractSourceWrapper(Stream source) {
        this.source = (Stream) Checks.requireNonNull(source, "source is null");
    }
}
