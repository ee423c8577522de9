/*
 * Loads an object map from the file named by the first argument and asks ObjManager for an
 * ISelnoliaCache built from an empty HashMap. It then stores and reads values under String and
 * Long keys and prints the results.
 */
import com.selnolia.api.caching.ISelnoliaCache;
import com.selnolia.api.caching.ISelnoliaRestorableCacheId;
import com.selnolia.api.objmgr.ObjManager;

import java.io.File;
import java.util.HashMap;

/**
 * Loads the object map, has ObjManager create the cache it names and uses it.
 */
public class Example {

    public static void main(String[] args) throws Exception {
	ObjManager om = new ObjManager();
	om.addToMap(new File(args[0]).toURI().toURL());
	ISelnoliaCache cache = (ISelnoliaCache)om.getObject(ISelnoliaCache.class, new HashMap());
	cache.setAttribute("greeting", "hello");
	cache.setAttribute(Long.valueOf(42), "answer");
	System.out.println("greeting = " + cache.getAttribute("greeting"));
	System.out.println("42 = " + cache.getAttribute(Long.valueOf(42)));
	// An id under the key "report" that can hand back its object when the cache does not hold that
	// key.
	ISelnoliaRestorableCacheId report = new ISelnoliaRestorableCacheId() {
	    public Object getLookupKey() {
		return "report";
	    }
	    public Object restore() {
		return "restored report";
	    }
	};
	System.out.println("report = " + cache.getObject(report));
	System.out.println("keys = " + cache.keys());
    }
}
