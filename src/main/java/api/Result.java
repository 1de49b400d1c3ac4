package api;

import com.velvenix.mobile.data.model.ErrorServerResponse;

import q.s.c.f;
import q.s.c.h;

/**
 * Outcome of a call: Success carrying a value, or Error carrying optional details. The constructor
 * taking f ignores its argument.
 */
public abstract class Result<T> {

    public static final class Success<T> extends Result<T> {
        public final T value;

        public Success(T value) {
            super(null);
            this.value = value;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Success) {
                    Success success = (Success) other;
                    if (h.a(this.value, success.value)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Consistent with equals, which looks only at value; a null value hashes to 0.
         */
        public int hashCode() {
            T value = this.value;
            if (value != null) {
                return value.hashCode();
            }
            return 0;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("Success(value=");
            builder.append(this.value);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Any of the four fields may be null, and the no-argument constructor leaves all of them null.
     * Equality compares all four, including throwable.
     */
    public static final class Error extends Result {
        public final Integer code;
        public final String message;
        public final ErrorServerResponse errorServerResponse;
        public final Throwable throwable;

        public Error() {
            this(null, null, null, null);
        }

        public Error(Integer code, String message, ErrorServerResponse errorServerResponse, Throwable throwable) {
            super(null);
            this.code = code;
            this.message = message;
            this.errorServerResponse = errorServerResponse;
            this.throwable = throwable;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Error) {
                    Error error = (Error) other;
                    if (h.a(this.code, error.code) && h.a(this.message, error.message) && h.a(this.errorServerResponse, error.errorServerResponse) && h.a(this.throwable, error.throwable)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Fields are combined in declaration order with a multiplier of 31, and a null field
         * counts as 0. For example, code 404 with the rest null gives 404 × 31³ = 12,035,564.
         */
        public int hashCode() {
            Integer code = this.code;
            int throwableHash = 0;
            int codeHash = (code != null ? code.hashCode() : 0) * 31;
            String message = this.message;
            int messageHash = (codeHash + (message != null ? message.hashCode() : 0)) * 31;
            ErrorServerResponse errorServerResponse = this.errorServerResponse;
            int responseHash = (messageHash + (errorServerResponse != null ? errorServerResponse.hashCode() : 0)) * 31;
            Throwable throwable = this.throwable;
            if (throwable != null) {
                throwableHash = throwable.hashCode();
            }
            return responseHash + throwableHash;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("Error(code=");
            builder.append(this.code);
            builder.append(", message=");
            builder.append(this.message);
            builder.append(", errorServerResponse=");
            builder.append(this.errorServerResponse);
            builder.append(", throwable=");
            builder.append(this.throwable);
            builder.append(")");
            return builder.toString();
        }
    }

    public Result() {
    }

    public Result(f marker) {
        this();
    }
}
