/*
 * Glide cache key that combines a string id with another Key. The digest receives the UTF-8 bytes
 * of the id, then the inner key's contribution. Equality and hashing use both parts.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class SignatureKey implements Key {
    public final String id;
    public final Key key;

    public SignatureKey(String id, Key key) {
        this.id = id;
        this.key = key;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // The id goes in first, then the inner key, so swapping this order would change every
        // stored disk cache key.
        messageDigest.update(this.id.getBytes("UTF-8"));
        this.key.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SignatureKey.class != obj.getClass()) {
            return false;
        }
        SignatureKey signatureKey = (SignatureKey) obj;
        return this.id.equals(signatureKey.id) && this.key.equals(signatureKey.key);
    }

    @Override
    public final int hashCode() {
        // Example: an id hash of 2 and a key hash of 5 give 5 + 62 = 67.
        return this.key.hashCode() + (this.id.hashCode() * 31);
    }
}
