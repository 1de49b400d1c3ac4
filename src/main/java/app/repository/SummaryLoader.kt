/*
 * Fetches the work-order summary for the repository's current barcode id and posts it to
 * woSummary, or posts an OperationResult whose code defaults to ERROR_UNKNOWN on failure. Invoking
 * an instance runs load; the scope argument is unused.
 */
package app.repository

import api.GetSummary
import api.Result
import android.net.Uri
import com.velvenix.mobile.data.model.OperationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SummaryLoader(
		private val repository: Repository) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) = load()

	suspend fun load() {
		// Throws before any request if the current barcode or its id is null.
		val id = repository.currentBarcode!!.id!!
		val api = repository.api
		val result = GetSummary(
						api,
						"https://inventory.example/api/scanner/work-order-summary/" + Uri.encode(id))()

		when (result) {
			is Result.Success -> withContext(Dispatchers.Main) {
				repository.woSummary.postValue(result.value)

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
