package com.selnolia.api.caching;

/**
 * A cache id keyed by a String.
 */
public class StringCacheId implements ISelnoliaCacheId {

    private String m_id;

    public StringCacheId(String id) {
	// No null check, so a null id gives a null lookup key.
	m_id = id;
    }

    public Object getLookupKey() {
	return m_id;
    }
}
