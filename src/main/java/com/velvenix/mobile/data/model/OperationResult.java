/*
 * Immutable outcome of an operation: an integer code, an optional server error body and an
 * optional throwable. The public constants name codes 1, 101 and 102. The no-argument constructor
 * yields code 0 with neither an error body nor a throwable.
 */
package com.velvenix.mobile.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OperationResult {
    public static final int BATCH_NUMBER_DO_NOT_MATCH = 101;
    public static final Companion Companion = new Companion(null);
    public static final int ERROR_UNKNOWN = 1;
    public static final int MATERIAL_NUMBER_DO_NOT_MATCH = 102;
    private final int code;
    private final ErrorServerResponse errorServerResponse;
    private final Throwable throwable;

    public OperationResult() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments take their defaults: code 0, no
        // error body and no throwable.
        this(0, null, null, 7, null);
    }

    public OperationResult(int code, ErrorServerResponse errorServerResponse, Throwable throwable) {
        this.code = code;
        this.errorServerResponse = errorServerResponse;
        this.throwable = throwable;
    }

    // Uses the default value for each argument whose bit is set in mask.
    public OperationResult(int code, ErrorServerResponse errorServerResponse, Throwable throwable, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 keeps the given code but replaces both the error body and the
        // throwable with null.
        this((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? null : errorServerResponse, (mask & 4) != 0 ? null : throwable);
    }

    public final int getCode() {
        return this.code;
    }

    public final ErrorServerResponse getErrorServerResponse() {
        return this.errorServerResponse;
    }

    public final Throwable getThrowable() {
        return this.throwable;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
