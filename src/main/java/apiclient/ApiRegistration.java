/*
 * Immutable record that bundles one call, a request code and an api object.
 */
package apiclient;

public final class ApiRegistration {
    public final ApiCall feature;
    public final com.google.android.gms.common.api.b_2<?> api;
    public final int requestCode;

    public ApiRegistration(ApiCallBase feature, int requestCode, com.google.android.gms.common.api.b_2 api) {
        this.feature = feature;
        this.requestCode = requestCode;
        this.api = api;
    }
}
