/*
 * Tests SelnoliaCache built over an empty HashMap. It checks that String and Long attributes with
 * the same text stay apart, that a missing object is restored once and then kept, and that a
 * failing restore is logged and leaves the cache empty.
 */
package com.selnolia.caching;

import static org.junit.Assert.*;

import com.selnolia.api.caching.ISelnoliaRestorableCacheId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class SelnoliaCacheTest {

    /**
     * Each test starts with an empty cache, because JUnit creates a new instance of this class for
     * each test method.
     */
    private SelnoliaCache m_cache = new SelnoliaCache(new HashMap());

    /**
     * Records each object that restore is asked for, so a test can count how often the cache
     * called restore.
     */
    private List m_restores = new ArrayList();

    /**
     * Builds an id always keyed "r" whose restore returns obj, or throws obj when it is an
     * Exception.
     */
    private ISelnoliaRestorableCacheId restorable(final Object obj) {
	return new ISelnoliaRestorableCacheId() {
	    public Object getLookupKey() {
		return "r";
	    }
	    public Object restore() throws Exception {
		m_restores.add(obj);
		if (obj instanceof Exception) {
		    throw (Exception)obj;
		}
		return obj;
	    }
	};
    }

    @Test
    public void stringAndLongAttributes() {
	m_cache.setAttribute("1", "s");
	m_cache.setAttribute(Long.valueOf(1), "l");
	assertEquals("s", m_cache.getAttribute("1"));
	assertEquals("l", m_cache.getAttribute(Long.valueOf(1)));
	assertEquals(2, m_cache.keys().size());
	assertEquals("s", m_cache.removeAttribute("1"));
	assertEquals("l", m_cache.removeAttribute(Long.valueOf(1)));
	assertTrue(m_cache.keys().isEmpty());
    }

    @Test
    public void missingObjectIsRestoredOnceThenCached() {
	assertEquals("o", m_cache.getObject(restorable("o")));
	assertEquals("o", m_cache.getObject(restorable("o")));
	// The second lookup finds "r" already held, so restore ran only once.
	assertEquals(1, m_restores.size());
	assertEquals(Arrays.asList("r"), m_cache.keys());
    }

    @Test
    public void failedRestoreIsLoggedAndGivesNull() {
	final List logged = new ArrayList();
	Logger.getLogger(SelnoliaCache.class.getName()).setFilter(r -> !logged.add(r));
	Exception failure = new Exception("store down");
	assertNull(m_cache.getObject(restorable(failure)));
	assertSame(failure, ((LogRecord)logged.get(0)).getThrown());
	assertTrue(m_cache.keys().isEmpty());
    }
}
