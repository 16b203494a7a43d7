/*
 * An exception that carries the server's ErrorData; its message is that error's detail, which may
 * be null.
 */
package sc.stamp.briralix

import sc.stamp.briralix.data.ErrorData

class BriralixApiException(val errorData: ErrorData) : Exception(errorData.detail)
