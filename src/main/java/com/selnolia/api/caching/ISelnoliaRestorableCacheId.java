package com.selnolia.api.caching;

/**
 * A cache id that can restore its object when the cache does not hold it.
 */
public interface ISelnoliaRestorableCacheId extends ISelnoliaCacheId {

    /**
     * @return The restored object, or null
     */
    Object restore() throws Exception;
}
