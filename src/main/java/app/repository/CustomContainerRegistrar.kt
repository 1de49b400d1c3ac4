/*
 * Registers a customer barcode for the repository's current barcode entry. It serializes a request
 * whose ObjectItem carries only that customer barcode and sends it with RegisterCustomContainer to
 * an endpoint keyed by the current id. It then posts true to uploadSucceeded, or an
 * OperationResult on failure.
 */
package app.repository

import api.RegisterCustomContainer
import api.Result
import android.net.Uri
import com.velvenix.mobile.data.model.ObjectItem
import com.velvenix.mobile.data.model.ObjectUpdateRequest
import com.velvenix.mobile.data.model.OperationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomContainerRegistrar(
		private val repository: Repository,
		private val customerBarcode: String) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) = register()

	suspend fun register() {
		val api = repository.api
		val objectToUpdate = ObjectUpdateRequest().apply {
			objectItem = ObjectItem().apply {
				customerBarCode = customerBarcode

			}

		}
		// Both `!!` throw NullPointerException before any request is made if no current barcode or
		// id is set; the id is URI-encoded below so it stays one path segment.
		val id = repository.currentBarcode!!.id!!
		val result = RegisterCustomContainer(
						api,
						"https://inventory.example/api/scanner/customerbc/" + Uri.encode(id),
						api.createGson()
								.toJson(objectToUpdate))()

		when (result) {
			is Result.Success<*> -> withContext(Dispatchers.Main) {
				repository.uploadSucceeded.postValue(true)

			}

			is Result.Error -> {
				withContext(Dispatchers.Main) {
					repository.operationResult.postValue(
							OperationResult(
									result.code ?: OperationResult.ERROR_UNKNOWN,
									result.errorResponse,
									result.throwable))
				}
			}
		}

	}
}
