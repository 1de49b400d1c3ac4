package app.repository

import api.Result
import com.velvenix.mobile.data.model.ObjectItem
import com.velvenix.mobile.data.model.ObjectType
import com.velvenix.mobile.data.model.ObjectUpdateRequest
import com.velvenix.mobile.data.model.OperationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UploadBarcodeContinuation(
	private val repository: Repository,
	private val barcode: String
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) = run()
	
	/**
	 * Looks up the scanned barcode's type, then stores it with a fresh pending update, or
	 * publishes the error.
	 */
	suspend fun run() {
		val result = repository.api.getBarcode(barcode)
		if (result is Result.Success) {
			withContext(Dispatchers.Main) {
				// Repository state is changed on the main thread, after the network call returns.
				repository.currentBarcode = result.value
				
				//set the pending object update
				repository.pendingUpdate = ObjectUpdateRequest().apply {
					objectItem = ObjectItem()
				}
				
				// update the repository object type to the value in the barcode
				// (ObjectType.Companion) in parentheses is the Java class's static instance; unparenthesized
				// it names the nested class, which has no getObjectType.
				repository.objectType.postValue((ObjectType.Companion).getObjectType(result.value.objectType!!))
			}
		} else if (result is Result.Error) {
			withContext(Dispatchers.Main) {
				// A missing error code is reported as 1.
				repository.operationResult.postValue(
					OperationResult(
						result.code ?: OperationResult.ERROR_UNKNOWN,
						result.errorResponse,
						result.throwable
					)
				)
			}
		}
	}
}
