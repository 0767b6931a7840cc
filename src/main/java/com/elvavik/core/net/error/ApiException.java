/*
 * Unchecked exception that carries a numeric code and the message meant for display, with value
 * equality over both fields.
 */
package com.elvavik.core.net.error;

import kotlin.jvm.internal.Intrinsics;

public final class ApiException extends RuntimeException {

    private Integer code;
    private String message;

    public ApiException(Integer code, String showMsg) {
        super(showMsg);
        this.code = code;
        this.message = showMsg;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof ApiException)) {
            return false;
        } else {
            ApiException other = (ApiException)o;
            // Equal only when code and message both match; Intrinsics.areEqual compares
            // null-safely, so two null codes count as equal.
            return !Intrinsics.areEqual(this.code, other.code)?false:Intrinsics.areEqual(this.message, other.message);
        }
    }

    public int hashCode() {
        // Computes 31 * codeHash + messageHash, with a null field counting as 0, which keeps it
        // consistent with equals.
        int result = this.code != null?this.code.hashCode():0;
        result = result * 31 + (this.message != null?this.message.hashCode():0);
        return result;
    }

    public String toString() {
        return "ApiException(code=" + this.code + ", showMsg=" + this.message + ")";
    }


}
