/*
 * Looks up a container barcode through the repository's API and reports the outcome through the
 * repository. Success replaces the pending update with an empty request and posts the returned id
 * to containerLoaded; failure posts an OperationResult. Invoking an instance runs load and ignores
 * the given scope.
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

class ContainerInfoLoader(
        private val repository: Repository, private val containerId: String) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) = load()

	suspend fun load() {
		val result = repository.api.getBarcode(
				barcode = containerId
		)

		when (result) {
			is Result.Success<*> -> withContext(Dispatchers.Main) {
				val objectToUpdate = ObjectUpdateRequest().apply {
					objectItem = ObjectItem()
				}
				repository.pendingUpdate = objectToUpdate

				// Assumes getBarcode's success value is a BarcodeResponse; any other type throws
				// here.
				val barcodeResponse: BarcodeResponse = result.value as BarcodeResponse
				repository.containerLoaded.postValue(barcodeResponse.id)


			}

			is Result.Error -> {


				withContext(Dispatchers.Main) {
					repository.operationResult.postValue(OperationResult(result.code ?: OperationResult.ERROR_UNKNOWN,
					                            result.errorResponse, result.throwable))
				}
			}
		}

	}
}
