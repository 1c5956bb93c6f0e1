/*
 * Abstract selector that maps picker arguments to a SelectionResult, plus an attribute key for
 * storing a selector. The builder, the only shown caller of the private constructor, requires a
 * non-null config and always records Status.OK. It has no setter for the interceptor, so a built
 * result carries a null interceptor until the public field is assigned.
 */
package net.renvanix.core;

import com.google.common.base.Preconditions;

public abstract class ConfigSelector {
    public static final Attributes.Key configAttributeKey = Attributes.Key.create("internal:io.grpc.config-selector");

    public abstract SelectionResult selectConfig(Picker.Args selectorArgs);

    public static final class SelectionResult {
        private final Status status;
        private final Object config;
        public Interceptor interceptor;

        public Object getConfig() {
            return config;
        }

        public Interceptor getInterceptor() {
            return interceptor;
        }

        public Status getStatus() {
            return status;
        }

        public static SelectionResultBuilder builder() {
            return new SelectionResultBuilder();
        }

        private SelectionResult(Status status, Object config, Interceptor interceptor) {
            this.status = (Status) Preconditions.checkNotNull(status, "status");
            this.config = config;
            this.interceptor = interceptor;
        }

        public static final class SelectionResultBuilder {
            private Object config;
            private Interceptor interceptor;

            private SelectionResultBuilder() {
            }

            public SelectionResultBuilder setConfig(Object config) {
                // Null is rejected here with NullPointerException, so a bad config fails at the
                // setter rather than at build.
                this.config = Preconditions.checkNotNull(config, "config");
                return this;
            }

            public SelectionResult build() {
                // Throws IllegalStateException when setConfig was never called.
                Preconditions.checkState(this.config != null, "config is not set");
                return new SelectionResult(Status.OK, this.config, this.interceptor);
            }
        }
    }
}
