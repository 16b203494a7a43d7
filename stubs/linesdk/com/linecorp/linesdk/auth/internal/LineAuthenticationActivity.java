// Stands in for the LINE SDK's login screen, which is not served. It never signs in: it finishes
// at once with RESULT_CANCELED, as a user who backs out of the LINE login would.
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.os.Bundle;

public class LineAuthenticationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
