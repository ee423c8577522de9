package com.selnolia.api.caching;

/**
 * A cache id keyed by a Long.
 */
public class LongCacheId implements ISelnoliaCacheId {

    private Long m_id;

    public LongCacheId(Long id) {
	// No null check, so a null id gives a null lookup key.
	m_id = id;
    }

    public Object getLookupKey() {
	return m_id;
    }
}
