/*
 * Declares the app's server calls for Retrofit. Every method takes the full endpoint through @Url,
 * so callers build each address and the base URL only resolves relative ones. Each call suspends
 * until the reply is parsed into a model. The POST calls send a body the caller has already built.
 */
package api

import com.velvenix.mobile.data.model.BarcodeResponse
import com.velvenix.mobile.data.model.ErrorServerResponse
import com.velvenix.mobile.data.model.WOSummary

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiService {
    /**
     * Methods that return a parsed model throw Retrofit's HttpException on a non-2xx reply; only
     * postForStatus hands the status back instead of throwing.
     */
    @Headers("Content-Type: application/json")
    @GET
    suspend fun getErrorResponse(@Url urlString: String): ErrorServerResponse

    @Headers("Content-Type: application/json")
    @GET
    suspend fun getBarcode(@Url urlString: String): BarcodeResponse

    @Headers("Content-Type: application/json")
    @POST
    suspend fun postBarcode(@Url urlString: String, @Body requestBody: RequestBody): BarcodeResponse

    @Headers("Content-Type: application/json")
    @POST
    suspend fun sendBarcode(@Url urlString: String, @Body requestBody: RequestBody): BarcodeResponse

    /**
     * Returns the raw Response so callers can check the status code; a request body is still sent.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postForStatus(@Url urlString: String, @Body requestBody: RequestBody): Response<Unit>

    @Headers("Content-Type: application/json")
    @GET
    suspend fun getWorkOrderSummary(@Url urlString: String): WOSummary

    @Headers("Content-Type: application/json")
    @GET
    suspend fun getBarcodeStatus(@Url urlString: String): BarcodeResponse
}
