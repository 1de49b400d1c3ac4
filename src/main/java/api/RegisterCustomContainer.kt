package api

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class RegisterCustomContainer(
    private val client: ApiClient,
    private val url: String,
    private val payload: String
) {
    suspend operator fun invoke() =
        client.call {
            // url is passed unencoded as the URL argument. The payload is sent as given, not
            // through Gson.
            client.apiService.postForStatus(url, payload.toRequestBody("text".toMediaTypeOrNull()))
        }
}
