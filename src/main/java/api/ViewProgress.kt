/*
 * Calls getBarcodeStatus for the fixed url, and ApiClient.call wraps the outcome in a Result.
 */
package api

class ViewProgress(
    private val client: ApiClient,
    private val url: String
) {
    suspend operator fun invoke() =
        client.call {
            client.apiService.getBarcodeStatus(url)
        }
}
