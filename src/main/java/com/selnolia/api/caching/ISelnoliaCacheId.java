package com.selnolia.api.caching;

/**
 * Identifies an object in an ISelnoliaCache.
 */
public interface ISelnoliaCacheId {

    /**
     * @return The key the object is kept under
     */
    Object getLookupKey();
}
