/*
 * Fetches progress for one container from a path built from the scanner type and the container
 * name. On the main thread it stores the result as the selected barcode and publishes the
 * container name, or posts an operation result on failure. It runs as a coroutine-scope lambda
 * whose invoke just calls run.
 */
package app.repository

import api.Result
import api.ViewProgress
import com.velvenix.mobile.data.model.OperationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.net.Uri
import java.util.Locale

internal class ViewProgressTask(
    private val repository: Repository,
    private val containerName: String,
    private val scannerType: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val api = repository.api

        // Scanner type gets the same lowercasing and underscore-to-hyphen mapping as the validate
        // call; the container name passes through encode before joining the path.
        val url = "https://app.example/api/scanner/${scannerType.toLowerCase(Locale.US).replace("_", "-")}/${Uri.encode(containerName)}"

        // The progress call is built and invoked in one expression, yielding a Result.
        when (val result = ViewProgress(api, url)()) {
            is Result.Success -> withContext(Dispatchers.Main) {
                // The selection is set before progressLoaded changes, so anything reacting to that
                // change can already read it.
                repository.selectedBarcode = result.value
                repository.progressLoaded.value = containerName
            }
            is Result.Error -> withContext(Dispatchers.Main) {
                // A missing error code becomes ERROR_UNKNOWN.
                repository.operationResult.value = OperationResult(
                    result.code ?: OperationResult.ERROR_UNKNOWN,
                    result.errorResponse,
                    result.throwable
                )
            }
        }
    }
}
