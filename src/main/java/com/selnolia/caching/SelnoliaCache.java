/*
 * Wraps a caller-supplied Map as a cache keyed by each id's lookup key, locking on that map for
 * every read, write, removal and key listing. A lookup that misses can fill itself when the id can
 * restore its own value. The String and Long attribute methods wrap their argument in a cache id
 * and delegate to the id-based methods.
 */
package com.selnolia.caching;

import com.selnolia.api.caching.ISelnoliaCache;
import com.selnolia.api.caching.ISelnoliaCacheId;
import com.selnolia.api.caching.ISelnoliaRestorableCacheId;
import com.selnolia.api.caching.LongCacheId;
import com.selnolia.api.caching.StringCacheId;
import com.yantra.yfc.log.YFCLogCategory;

import java.util.ArrayList;
import java.util.Map;

public class SelnoliaCache implements ISelnoliaCache {
    
    private static final YFCLogCategory log = YFCLogCategory.instance(SelnoliaCache.class);

    private Map m_map=null;

    public SelnoliaCache(Map map) {
	m_map = map;
    }

    public Object getObject(ISelnoliaCacheId id) {
	Object ret=null;
	synchronized(m_map) {
	    ret = m_map.get(id.getLookupKey());
	    // A null from the map counts as a miss whether the key is absent or maps to null.
	    if (ret == null) {
		if (id instanceof ISelnoliaRestorableCacheId) {
		    ISelnoliaRestorableCacheId rid=(ISelnoliaRestorableCacheId)id;
		    try {
			ret = rid.restore();
		    } catch (Exception ex) {
			// A failing restore is only logged, so the caller gets null.
			log.error("Failure restoring the object "+id.getLookupKey(),ex);
		    }
		    // Only non-null results are stored, so a failed restore is tried again on the next
		    // lookup.
		    if (ret != null) {
			m_map.put(id.getLookupKey(), ret);
		    }
		}
	    }
	}
	return ret;
    }

    public ArrayList keys() {
	ArrayList ret=null;
	synchronized(m_map) {
	    // The keys are copied under the lock so callers can iterate without holding it.
	    ret = new ArrayList(m_map.keySet());
	}
	return ret;
    }

    public void setObject(ISelnoliaCacheId id, Object obj) {
	synchronized(m_map) {
	    m_map.put(id.getLookupKey(), obj);
	}
    }

    public Object removeObject(ISelnoliaCacheId id) {
	Object ret = null;
	synchronized(m_map) {
	    ret = m_map.remove(id.getLookupKey());
	}
	return ret;
    }

    public Object getAttribute(String id) {
	return getObject(new StringCacheId(id));
    }

    public void setAttribute(String id,Object o) {
	setObject(new StringCacheId(id), o);
    }

    public Object removeAttribute(String id) {
	return removeObject(new StringCacheId(id));
    }
    
    public Object getAttribute(Long id) {
	return getObject(new LongCacheId(id));
    }

    public void setAttribute(Long id,Object o) {
	setObject(new LongCacheId(id), o);
    }

    public Object removeAttribute(Long id) {
	return removeObject(new LongCacheId(id));
    }
}
