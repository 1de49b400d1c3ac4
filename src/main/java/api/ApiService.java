package api;

import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.ErrorServerResponse;
import com.velvenix.mobile.data.model.WOSummary;

import okhttp3.RequestBody;

import q.m;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    @Headers({"Content-Type: application/json"})
    @GET
    Object getErrorResponse(@Url String urlString, q.q.d<? super ErrorServerResponse> continuation);

    @Headers({"Content-Type: application/json"})
    @GET
    Object getBarcode(@Url String urlString, q.q.d<? super BarcodeResponse> continuation);

    @Headers({"Content-Type: application/json"})
    @POST
    Object postBarcode(@Url String urlString, @Body RequestBody requestBody, q.q.d<? super BarcodeResponse> continuation);

    @Headers({"Content-Type: application/json"})
    @POST
    Object sendBarcode(@Url String urlString, @Body RequestBody requestBody, q.q.d<? super BarcodeResponse> continuation);

    /**
     * Returns the raw Response so callers can check the status code; a request body is still sent.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Object postWithoutBody(@Url String urlString, @Body RequestBody requestBody, q.q.d<? super Response<m>> continuation);

    @Headers({"Content-Type: application/json"})
    @GET
    Object getWorkOrderSummary(@Url String urlString, q.q.d<? super WOSummary> continuation);

    @Headers({"Content-Type: application/json"})
    @GET
    Object getBarcodeStatus(@Url String urlString, q.q.d<? super BarcodeResponse> continuation);
}
