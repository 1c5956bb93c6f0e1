/*
 * Models the state of an operation as one of three immutable value types: Loading with a flag,
 * Success with an optional payload, and Failure with a non-null message. Each subtype compares and
 * hashes only its single field, so two results with equal contents count as the same state and act
 * as the same map key.
 */
package api;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result {
    private Result() {
    }

    /**
     * Nested subclasses call this with null. The marker argument is ignored and only routes the
     * call to the private constructor.
     */
    public Result(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Failure extends Result {
        private final String errorMessage;

        public Failure(String errorMessage) {
            super(null);
            // The message is checked after super returns, so passing a null message throws during
            // construction.
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return this.errorMessage;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Failure)) {
                return false;
            }
            Failure failure = (Failure) other;
            // Null-safe comparison, although the constructor already rejects a null message.
            if (Intrinsics.areEqual(this.errorMessage, failure.errorMessage)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.errorMessage.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(errorMessage=" + this.errorMessage + ")";
        }
    }

    public static final class Loading extends Result {
        private final boolean isLoading;

        public Loading(boolean isLoading) {
            super(null);
            this.isLoading = isLoading;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Loading)) {
                return false;
            }
            return this.isLoading == ((Loading) other).isLoading;
        }

        @Override
        public int hashCode() {
            // The hash is 1 for true and 0 for false, and the next line returns those same values
            // unchanged.
            int hash = this.isLoading ? 1 : 0;
            return hash != 0 ? 1 : hash;
        }

        @Override
        public String toString() {
            return "Loading(isLoading=" + this.isLoading + ")";
        }
    }

    public static final class Success extends Result {
        private final Object data;

        /**
         * Data may be null. In that case equality uses a null-safe comparison and the hash is 0.
         */
        public Success(Object data) {
            super(null);
            this.data = data;
        }

        public final Object getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            if (Intrinsics.areEqual(this.data, success.data)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            Object obj = this.data;
            if (obj == null) {
                return 0;
            }
            return obj.hashCode();
        }

        @Override
        public String toString() {
            return "Success(data=" + this.data + ")";
        }
    }
}
