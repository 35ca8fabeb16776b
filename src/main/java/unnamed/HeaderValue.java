/*
 * Wraps a string as a Glide lazy header, for headers whose value is already known when the request
 * is built.
 */
package unnamed;

import com.bumptech.glide.load.model.LazyHeaderFactory;

/**
 * A header factory that always gives the same fixed value.
 */
public final class HeaderValue implements LazyHeaderFactory {
    public final String value;

    public HeaderValue(String value) {
        this.value = value;
    }

    @Override
    public String buildHeader() {
        return this.value;
    }
}
