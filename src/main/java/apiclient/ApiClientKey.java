/*
 * Map key that identifies a client by its Api, options and API key string. The hash is computed
 * once at construction from all three, and equality compares the same three fields, so equal keys
 * always hash alike.
 */
package apiclient;

import java.util.Arrays;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class ApiClientKey<O extends Api.ApiOptions> {
    public final Api<O> api;
    public final O options;
    public final String apiKey;
    public final int hash;

    public ApiClientKey(Api<O> apiIn, O optionsIn, String apiKeyIn) {
        this.api = apiIn;
        this.options = optionsIn;
        this.apiKey = apiKeyIn;
        // The cached hash holds only while api, options and apiKey keep their own hash values.
        this.hash = Arrays.hashCode(new Object[]{apiIn, optionsIn, apiKeyIn});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiClientKey)) {
            return false;
        }
        ApiClientKey other = (ApiClientKey) obj;
        // Objects.equal treats two nulls as equal, so two keys with null options can match.
        boolean equal = Objects.equal(this.api, other.api) &&
                Objects.equal(this.options, other.options) &&
                Objects.equal(this.apiKey, other.apiKey);
        return equal;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
