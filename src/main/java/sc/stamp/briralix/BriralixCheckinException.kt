/*
 * Raised for a uri that is not a check-in URL; the message includes the uri.
 */
package sc.stamp.briralix

import android.net.Uri

class BriralixCheckinException(val url: Uri) : Exception("Not a check-in URL: $url")
