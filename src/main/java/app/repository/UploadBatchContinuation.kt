/*
 * Uploads one batch of a given volume into the repository's current rid and reports the outcome.
 * run builds an ObjectUpdateRequest and sends it through repository.api.upload. It then switches
 * to the main dispatcher to post true to uploadSucceeded on success, or an OperationResult to
 * operationResult on error. The CoroutineScope passed to invoke is ignored.
 */
package app.repository

import api.Result
import com.velvenix.mobile.data.model.ObjectItem
import com.velvenix.mobile.data.model.ObjectType
import com.velvenix.mobile.data.model.ObjectUpdateRequest
import com.velvenix.mobile.data.model.OperationResult
import com.velvenix.mobile.data.model.Weight
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UploadBatchContinuation(
	private val repository: Repository,
	private val batch: String,
	private val volume: Weight,
	private val ownerId: String,
	private val objectType: ObjectType
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) = run()
	
	suspend fun run() {
		val update = ObjectUpdateRequest().apply {
			objectItem = ObjectItem().apply {
				batch = this@UploadBatchContinuation.batch
				// repository.rid is read when run executes, not when the continuation is
				// constructed.
				container = repository.rid
				volume = this@UploadBatchContinuation.volume
			}
		}
		
		// The type string is the enum name lowercased with underscores turned into hyphens;
		// Locale.US keeps the lowercasing the same on every device locale.
		val result = repository.api.upload(
			data = update,
			validationKey = ownerId,
			type = objectType.name.lowercase(Locale.US).replace("_", "-")
		)
		
		// Handle result
		if (result is Result.Success) {
			// Indicate success on main thread
			withContext(Dispatchers.Main) {
				repository.uploadSucceeded.postValue(true)
			}
		} else if (result is Result.Error) {
			// Indicate result on main thread
			withContext(Dispatchers.Main) {
				// A null error code falls back to ERROR_UNKNOWN.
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
