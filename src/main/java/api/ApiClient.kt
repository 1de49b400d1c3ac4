/*
 * Runs calls to a scanner API and wraps each outcome in a Result. Each endpoint method builds an
 * absolute URL with a percent-encoded key, turns any request into JSON with Gson, and passes a
 * lambda to call. That lambda uses apiService, which is taken lazily from the Koin instance that
 * KoinContextHandler returns. Unsuccessful Retrofit responses are turned into HttpException, whose
 * error body is parsed into ErrorServerResponse where possible.
 */
package api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.velvenix.mobile.data.model.BarcodeResponse
import com.velvenix.mobile.data.model.ErrorServerResponse
import com.velvenix.mobile.data.model.ObjectUpdateRequest
import com.velvenix.mobile.data.model.OperationResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.Koin
import org.koin.core.KoinComponent
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException
import android.net.Uri
import org.koin.core.context.KoinContextHandler

class ApiClient : KoinComponent {

    /**
     * NONE gives no locking, so if several threads touch this for the first time at once, the
     * service may be resolved more than once.
     */
    val apiService: ApiService by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    suspend fun <T> call(
        call: suspend () -> T
    ): Result<T> {
        return try {
            // Call the specified call
            val response = call.invoke()

            // Only Retrofit Response values are checked; any other return type counts as success.
            // Throwing sends an HTTP error down the same catch path as any other exception.
            if (response is Response<*> && !response.isSuccessful) {
                throw HttpException(response)
            }
            Result.Success(response)

        } catch (throwable: Throwable) {
            // Cancellation goes on to the caller instead of becoming an error result.
            if (throwable is CancellationException) throw throwable
            // If an exception was thrown, only HttpException can be parsed.
            var code: Int? = null
            var errorResponse: ErrorServerResponse? = null
            when (throwable) {
                is HttpException -> {
                    code = throwable.code()
                    // The error body is read as a string, so a 404 with a JSON body yields code
                    // 404 plus that JSON.
                    val errorResponseJson = throwable.response()?.errorBody()?.string()
                    if (errorResponseJson != null) {
                        // Malformed JSON leaves errorResponse null, but the code and the throwable
                        // are still reported.
                        try {
                            errorResponse =
                                createGson().fromJson(errorResponseJson, ErrorResponseType().type)
                        } catch (ex: Exception) { }
                    }

                }
            }
            // Failures other than HTTP errors, such as I/O errors, have no code, so ERROR_UNKNOWN
            // is used.
            Result.Error(
                code ?: OperationResult.ERROR_UNKNOWN,
                throwable.message,
                errorResponse,
                throwable
            )
        }
    }

    /**
     * serializeNulls writes null fields as explicit JSON nulls in request bodies.
     */
    fun createGson(): Gson {
        return GsonBuilder()
            .serializeNulls()
            .create()
    }

    /**
     * Dependencies come from KoinContextHandler.get() instead of the default Koin context.
     */
    override fun getKoin(): Koin {
        return KoinContextHandler.get()
    }

    // api calls
    var session: String? = null
    suspend fun getBarcode(barcode: String): Result<BarcodeResponse> {
        // Uri.encode keeps the barcode inside one path segment; for example, "A/1" becomes
        // "A%2F1".
        val url = "https://customer.example/api/scanner/barcode/${Uri.encode(barcode)}"
        return call { apiService.getBarcode(url) }
    }

    suspend fun upload(data: ObjectUpdateRequest, validationKey: String, type: String): Result<Any> {
        // type is inserted without encoding, while validationKey is encoded.
        val url = "https://customer.example/api/scanner/$type/${Uri.encode(validationKey)}"
        val json = createGson().toJson(data)
        return call {
            apiService.postForStatus(
                url,
                json.toRequestBody("text".toMediaTypeOrNull())
            )
        }
    }

    /**
     * Uses the same URL and body as upload, but the reply is read as a BarcodeResponse through
     * postBarcode.
     */
    suspend fun uploadContainer(data: ObjectUpdateRequest, validationKey: String, type: String): Result<BarcodeResponse> {
        val url = "https://customer.example/api/scanner/$type/${Uri.encode(validationKey)}"
        val json = createGson().toJson(data)
        return call {
            apiService.postBarcode(
                url,
                json.toRequestBody("text".toMediaTypeOrNull()))
        }
    }

    /**
     * Chooses the endpoint from the request's directConsume flag.
     */
    suspend fun validateContainer(data: ObjectUpdateRequest, validationKey: String, type:String): Result<Any> {
        val url = "https://customer.example/api/scanner/$type/${Uri.encode(validationKey)}"
        val json = createGson().toJson(data)
        return call {
            val body = json.toRequestBody("text".toMediaTypeOrNull())
            // A null objectItem or directConsume is treated as false and goes to sendBarcode.
            if(data.objectItem?.directConsume == true){
                return@call apiService.postForStatus(url, body)
            }
            return@call apiService.sendBarcode(url, body)
        }
    }
}
