// Stands in for the LINE SDK's LineIdToken, which is not served: the raw ID token of a LINE sign-in.
package com.linecorp.linesdk;

public class LineIdToken {
    private final String rawString;

    public LineIdToken(String rawString) {
        this.rawString = rawString;
    }

    public String getRawString() {
        return rawString;
    }
}
