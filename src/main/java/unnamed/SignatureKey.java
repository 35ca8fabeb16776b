package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class SignatureKey implements CacheKey {
    public final String id;
    public final CacheKey key;

    public SignatureKey(String id, CacheKey key) {
        this.id = id;
        this.key = key;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) throws UnsupportedEncodingException {
        messageDigest.update(this.id.getBytes("UTF-8"));
        this.key.updateDigest(messageDigest);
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
        return this.key.hashCode() + (this.id.hashCode() * 31);
    }
}
