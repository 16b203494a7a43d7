/*
 * Takes the string result of a JavaScript evaluation in a WebView and strips one leading and one
 * trailing double quote. It passes any non-empty result other than "null" to the owning host's
 * handleScriptResult; the WebView given to the constructor is not kept.
 */
package app.template.handlers;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class JavascriptResultCallback implements ValueCallback<String> {
    public final TemplateFragmentHost owner;

    public JavascriptResultCallback(TemplateFragmentHost templateFragmentHost, WebView webView) {
        this.owner = templateFragmentHost;
    }

    @Override
    public final void onReceiveValue(String value) {
        String returnValue = value;
        final TemplateFragmentHost owner = this.owner;
        // The value must be non-null; Kotlin's checkNotNull throws otherwise.
        Intrinsics.checkNotNull(returnValue);
        // Strip the quotes around a string result
        if (String.valueOf(returnValue.length() == 0 ? null : Character.valueOf(returnValue.charAt(0))).equals("\"")) {
            // E.g. "\"abc\"" becomes "abc\"" here and "abc" below; a lone quote becomes empty and
            // is dropped.
            String substring = returnValue.substring(1);
            returnValue = substring;
        }
        if (String.valueOf(returnValue.length() == 0 ? null : Character.valueOf(returnValue.charAt(returnValue.length() - 1))).equals("\"")) {
            String substring2 = returnValue.substring(0, StringsKt.getLastIndex(returnValue));
            returnValue = substring2;
        }
        // A script that evaluates to null comes back as the text null, which is skipped along with
        // an empty result.
        if (returnValue.length() > 0 && !returnValue.equals("null")) {
            owner.handleScriptResult(returnValue);
        }
    }
}
