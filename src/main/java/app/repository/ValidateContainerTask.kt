/*
 * Sends a validation request naming one container for the current barcode. On the main thread it
 * stores the returned barcode and publishes the container name, or posts an operation result when
 * the call fails. It has only run and never sets direct consumption.
 */
package app.repository

import api.Result
import com.velvenix.mobile.data.model.BarcodeResponse
import com.velvenix.mobile.data.model.ObjectItem
import com.velvenix.mobile.data.model.ObjectUpdateRequest
import com.velvenix.mobile.data.model.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal class ValidateContainerTask(
    private val repository: Repository,
    private val containerName: String,
    private val scannerType: String
) {

    suspend fun run() {
        val api = repository.api

        val updateRequest = ObjectUpdateRequest()
        updateRequest.objectItem = ObjectItem()
        updateRequest.objectItem!!.container = containerName

        // Requires a current barcode with a non-null id, or the !! throws; "HAND_HELD" is sent as
        // "hand-held".
        when (val result =  api.validateContainer( updateRequest, repository.currentBarcode?.id!!, scannerType.toLowerCase(Locale.US).replace("_", "-"))) {
            is Result.Success -> withContext(Dispatchers.Main) {
                // The hard cast throws if the value is another type, so containerValidated then
                // stays unchanged.
                repository.scannedBarcode = result.value as BarcodeResponse
                repository.containerValidated.value =
                    containerName
            }
            is Result.Error -> withContext(Dispatchers.Main) {
                // A missing code falls back to ERROR_UNKNOWN.
                repository.operationResult.value = OperationResult(
                    result.code ?: OperationResult.ERROR_UNKNOWN,
                    result.errorResponse,
                    result.throwable
                )
            }
        }
    }
}
