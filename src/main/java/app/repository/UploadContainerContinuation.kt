/*
 * Sends a container update and reports its outcome through the repository's observable fields. run
 * picks one of three request shapes: forceUpdate wins over useBarcode, and a plain rid update is
 * sent when neither flag is set. On success it stores the returned value as pendingBarcode and
 * posts containerId to containerUploaded on the main dispatcher. On error it posts an
 * OperationResult, using ERROR_UNKNOWN when the code is null.
 */
package app.repository

import api.Result
import com.velvenix.mobile.data.model.Container
import com.velvenix.mobile.data.model.ObjectItem
import com.velvenix.mobile.data.model.ObjectType
import com.velvenix.mobile.data.model.ObjectUpdateRequest
import com.velvenix.mobile.data.model.OperationResult
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UploadContainerContinuation(
	private val repository: Repository,
	private val forceUpdate: Boolean,
	private val containerId: String,
	private val useBarcode: Boolean,
	private val quantity: BigDecimal?,
	private val directShip: Boolean,
	private val ownerId: String,
	private val objectType: ObjectType
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) = run()
	
	suspend fun run() {
		// Generate update
		val update: ObjectUpdateRequest = if (forceUpdate) {
			// Forced update carrying only the rid
			ObjectUpdateRequest().apply {
				objectItem = ObjectItem().apply {
					this.rid = containerId
					this.force = true
				}
			}
		} else if (useBarcode) {
			// Container update by barcode
			ObjectUpdateRequest().apply {
				container = Container().apply {
					barcode = containerId
					// Precondition: quantity must be non-null on the barcode path, or !! throws
					// before any upload is sent.
					this.quantity = this@UploadContainerContinuation.quantity!!.toString()
				}
			}
		} else {
			ObjectUpdateRequest().apply {
				objectItem = ObjectItem().apply {
					rid = containerId
					// A null quantity or a false directShip leaves those ObjectItem fields unset.
					if (this@UploadContainerContinuation.quantity != null)
						this.quantity = this@UploadContainerContinuation.quantity
					if (this@UploadContainerContinuation.directShip)
						this.directShip = true
				}
			}
		}
		
		// Post update
		val result = repository.api.uploadContainer(
			data = update,
			validationKey = ownerId,
			type = objectType.name.lowercase(Locale.US).replace("_", "-")
		)
		if (result is Result.Success) {
			withContext(Dispatchers.Main) {
				// Assigned before the post, so it is already in place when containerUploaded
				// observers run.
				repository.pendingBarcode = result.value
				repository.containerUploaded.postValue(containerId)
			}
		} else if (result is Result.Error) {
			withContext(Dispatchers.Main) {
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
