/*
 * Gives Gson the Type it needs to parse error bodies into ErrorServerResponse.
 */
package api

import com.google.gson.reflect.TypeToken
import com.velvenix.mobile.data.model.ErrorServerResponse

class ErrorResponseType : TypeToken<ErrorServerResponse>() {}
