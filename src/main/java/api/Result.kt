/*
 * Result of ApiClient.call. Success holds the value; Error holds the HTTP code or ERROR_UNKNOWN,
 * the message, the parsed body and the cause.
 */
package api

import com.velvenix.mobile.data.model.ErrorServerResponse

sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Error(var code: Int, val message: String?, val errorResponse: ErrorServerResponse?, val throwable: Throwable) : Result<Nothing>()
}
