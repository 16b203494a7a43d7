// Stands in for the LINE SDK's LineApiResponseCode (com.linecorp.linesdk), which is not served: the
// outcome of a LINE call, in the SDK's order (the app reads the ordinal).
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    AUTHENTICATION_AGENT_ERROR,
    SERVER_ERROR,
    NETWORK_ERROR,
    INTERNAL_ERROR
}
