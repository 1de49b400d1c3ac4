/*
 * Builds a validation request naming one container, marked for direct consumption when asked, and
 * sends it against the current barcode. On the main thread it then stores the returned barcode and
 * publishes the container name, or posts an operation result on failure. It runs as a
 * coroutine-scope lambda or through run directly.
 */
package app.repository

import api.Result
import com.velvenix.mobile.data.model.BarcodeResponse
import com.velvenix.mobile.data.model.ObjectItem
import com.velvenix.mobile.data.model.ObjectUpdateRequest
import com.velvenix.mobile.data.model.OperationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal class UploadContainerOnlyTask(
    private val repository: Repository,
    private val containerName: String,
    private val directConsume: Boolean,
    private val scannerType: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is ignored; invoking the task just runs it.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val api = repository.api

        val updateRequest = ObjectUpdateRequest()
        updateRequest.objectItem = ObjectItem()
        updateRequest.objectItem!!.container = containerName

        // The flag is set only when true, so false leaves the item's default untouched.
        if(directConsume) {
            updateRequest.objectItem!!.directConsume = true
        }

        // Needs a current barcode with a non-null id, since the !! throws before any request is
        // sent; a scanner type such as "HAND_HELD" is sent as "hand-held".
        when (val result =  api.validateContainer( updateRequest, repository.currentBarcode?.id!!, scannerType.toLowerCase(Locale.US).replace("_", "-"))) {
            is Result.Success -> withContext(Dispatchers.Main) {
                // The safe cast stores null when the value is not a BarcodeResponse, yet the
                // container is still published as validated.
                repository.scannedBarcode = result.value as? BarcodeResponse
                repository.containerValidated.value =
                    containerName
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
