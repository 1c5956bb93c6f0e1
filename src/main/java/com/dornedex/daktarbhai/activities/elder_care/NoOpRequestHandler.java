/*
 * Supplies a shared, stateless Kotlin function object that rejects a null argument and otherwise
 * does nothing, used as the elder-care adapter's first callback.
 */
package com.dornedex.daktarbhai.activities.elder_care;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.dornedex.daktarbhai.model.elder_care.ElderCareFollowUpRequest;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

// Callback for the request adapter that ignores the item.
final class NoOpRequestHandler extends Lambda implements Function1 {
    public static final NoOpRequestHandler INSTANCE = new NoOpRequestHandler();

    NoOpRequestHandler() {
        // super(1) gives this Kotlin Lambda an arity of one argument.
        super(1);
    }

    public final void handle(ElderCareFollowUpRequest elderCareFollowUpRequest) {
        Intrinsics.checkNotNullParameter(elderCareFollowUpRequest, "it");
    }

    @Override
    public Object invoke(Object o) {
        handle((ElderCareFollowUpRequest) o);
        return Unit.INSTANCE;
    }
}
