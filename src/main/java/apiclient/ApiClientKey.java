package apiclient;

import java.util.Arrays;

import clientbase.Equality;

public final class ApiClientKey<O extends com.google.android.gms.common.api.a_2.d_2> {
    public final com.google.android.gms.common.api.a_2<O> api;
    public final O options;
    public final String apiKey;
    public final int hash;

    public ApiClientKey(com.google.android.gms.common.api.a_2<O> apiIn, O optionsIn, String apiKeyIn) {
        this.api = apiIn;
        this.options = optionsIn;
        this.apiKey = apiKeyIn;
        // The hash is computed once from api, options and key, so those objects must not change in
        // ways that alter their hashes.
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
        // Equal keys need equal api, options and apiKey, the same three values the hash covers,
        // keeping equals and hashCode consistent.
        boolean equal = Equality.equal(this.api, other.api) &&
                Equality.equal(this.options, other.options) &&
                Equality.equal(this.apiKey, other.apiKey);
        return equal;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
