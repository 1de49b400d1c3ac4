package api

import com.velvenix.mobile.data.model.ErrorServerResponse

/**
 * Error extends Result<Nothing>, so it can be returned for any Result<T>.
 */
sealed class Result<out T> {
    class Success<out T>(val value: T) : Result<T>()
    class Error(var code: Int, message: String?, errorResponse: ErrorServerResponse?, throwable: Throwable) : Result<Nothing>()
}
