/*
 * Sends scanner requests that close a shipping order or upload batch and object updates, each on a
 * new coroutine on the IO dispatcher. Results are reported by setting SingleLiveEvent fields on
 * the main thread: successes go to closeResult or uploadSucceeded, and unhandled errors go to
 * operationResult. Callers must set rid, currentBarcode and pendingUpdate before starting the
 * uploads that read them.
 */
package app.repository

import api.ApiClient
import api.CloseShippingOrder
import api.Result
import app.livedata.SingleLiveEvent
import android.net.Uri
import com.velvenix.mobile.data.model.BarcodeResponse
import com.velvenix.mobile.data.model.ObjectItem
import com.velvenix.mobile.data.model.ObjectType
import com.velvenix.mobile.data.model.ObjectUpdateRequest
import com.velvenix.mobile.data.model.OperationResult
import com.velvenix.mobile.data.model.WOSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.math.BigDecimal
import java.util.Locale

class Repository: KoinComponent {
    val api: ApiClient by inject()

    val operationResult = SingleLiveEvent<OperationResult>()

    val objectType = SingleLiveEvent<ObjectType>()
    val woSummary = SingleLiveEvent<WOSummary>()

    /**
     * Read by uploadBatch only when no container id is given.
     */
    var rid: String? = null

    var resultBarcode: BarcodeResponse? = null
    var currentBarcode: BarcodeResponse? = null
    var scannedBarcode: BarcodeResponse? = null
    var pendingBarcode: BarcodeResponse? = null
    var selectedBarcode: BarcodeResponse? = null
    /**
     * Must be non-null before uploadObject runs, or the !! on it throws inside the coroutine.
     */
    var pendingUpdate: ObjectUpdateRequest? = null

    val uploadSucceeded = SingleLiveEvent<Boolean>()
    val closeResult = SingleLiveEvent<Pair<Boolean, String?>>()
    val containerValidated = SingleLiveEvent<String>()
    val containerUploaded = SingleLiveEvent<String>()
    val containerLoaded = SingleLiveEvent<String>()

    val progressLoaded = SingleLiveEvent<String>()
    val notes = SingleLiveEvent<String>()

    fun closeShippingOrder(id: String) {
        CoroutineScope(Dispatchers.IO).launch {

            // Uri.encode escapes the id so it stays a single path segment, even if it contains
            // slashes or spaces.
            val endpoint = "https://app.example/api/scanner/close-shipper/" + Uri.encode(id)

            // There are three outcomes: success posts (true, detail), a 400 posts (false, detail),
            // and any other error goes to operationResult.
            when (val result = CloseShippingOrder(api, endpoint)()) {
                is Result.Success -> withContext(Dispatchers.Main) {
                    closeResult.value = Pair(true, result.value.detail)
                }
                is Result.Error -> when (result.code) {
                    // 400 means the order could not be closed; report the server's detail
                    400 -> withContext(Dispatchers.Main) {
                        // If the error has no parsed body, the detail falls back to an empty
                        // string rather than null.
                        closeResult.value = Pair(false, result.errorResponse?.detail ?: "")
                    }
                    else -> withContext(Dispatchers.Main) {
                        // An error without an HTTP code is reported as ERROR_UNKNOWN.
                        operationResult.value = OperationResult(result.code ?: OperationResult.ERROR_UNKNOWN, result.errorResponse, result.throwable)
                    }
                }
            }

        }
    }

    fun uploadBatch(
        batchRid: String,
        containerRid: String?,
        quantity: BigDecimal,
        type: ObjectType,
        id: String
    ) {
        CoroutineScope(Dispatchers.IO).launch {

            val objectUpdate = ObjectUpdateRequest()

            objectUpdate.objectItem = ObjectItem()

            // With a container, the batch id is sent as batchRid next to containerRid. Without
            // one, it is sent as batch, paired with this repository's rid.
            if (containerRid != null) {
                objectUpdate.objectItem!!.batchRid = batchRid
                objectUpdate.objectItem!!.containerRid = containerRid
            } else {
                objectUpdate.objectItem!!.batch = batchRid
                objectUpdate.objectItem!!.rid = this@Repository.rid
            }

            objectUpdate.objectItem!!.quantity = quantity

            // Endpoint path segment: the type name in lower case with dashes
            val path = type.name.lowercase(Locale.US).replace("_", "-")

            // For example, a type named WORK_ORDER gives the path work-order.
            when (val result = api.uploadContainer(objectUpdate, id, path)) {
                is Result.Success -> withContext(Dispatchers.Main) {
                    // resultBarcode is stored before uploadSucceeded fires, so observers of that
                    // event can already read the response.
                    resultBarcode = result.value

                    uploadSucceeded.value = true
                }
                is Result.Error -> withContext(Dispatchers.Main) {
                    operationResult.value = OperationResult(result.code ?: OperationResult.ERROR_UNKNOWN, result.errorResponse, result.throwable)
                }
            }

        }
    }

    fun uploadObject(type: String? = null) {
        CoroutineScope(Dispatchers.IO).launch {

            // Both reads use !!, so a missing pending update, barcode or barcode id throws instead
            // of sending a request.
            val update = pendingUpdate!!
            val objectId = currentBarcode!!.id!!

            // An explicit type argument takes precedence over the scanned barcode's own
            // objectType.
            val objectType = type ?: currentBarcode!!.objectType!!
            val path = objectType.lowercase(Locale.US).replace("_", "-")

            when (val result = api.upload(update, objectId, path)) {
                is Result.Success -> withContext(Dispatchers.Main) {
                    // Unlike uploadBatch, the response value is not kept; only the success flag is
                    // posted.
                    uploadSucceeded.value = true
                }
                is Result.Error -> withContext(Dispatchers.Main) {
                    operationResult.value = OperationResult(result.code ?: OperationResult.ERROR_UNKNOWN, result.errorResponse, result.throwable)
                }
            }

        }
    }

}
