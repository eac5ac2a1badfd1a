/*
 * Glide cache key that combines a source key and a signature key, so two entries match only when
 * both parts match. equals, hashCode and updateDiskCacheKey all read both keys, which keeps
 * in-memory lookups and the disk-cache digest consistent.
 */
package com.torbetix.app.ticket.model;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A cache key that wraps a source key and a signature key.
 */

public class DataCacheKey implements Key {
    public final Key sourceKey;
    public final Key signature;

    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    public Key getSourceKey() {
        return sourceKey;
    }

    @Override
    public boolean equals(Object o) {
        // Both keys are dereferenced without null checks, so comparing a key built with a null
        // part throws.
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            return sourceKey.equals(other.sourceKey)
                    && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        // Uses the usual 31-multiplier combination; for example, part hashes 2 and 5 give 31*2+5 =
        // 67.
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataCacheKey{"
                + "sourceKey="
                + sourceKey
                + ", signature="
                + signature
                + '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Feeds the source key before the signature; swapping the order changes the digest, so
        // existing disk entries would no longer be found.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }
}
