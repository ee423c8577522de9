package com.selnolia.api.objmgr;

import com.yantra.yfc.log.YFCLogCategory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Properties;

/**
 * Object Factory for producing concrete instances of Objects
 */
public class ObjManager {

    private static final YFCLogCategory log = YFCLogCategory.instance(ObjManager.class);

    private Properties m_map = new Properties();

    /**
     * Adds the classname/class to the object map properties. The map is
     * read from the file the given URL points to.
     * @param url The URL of the properties file
     */
    public void addToMap(URL url)  {
		try {
			addToMap(new URI(url.toExternalForm()));
		} catch (URISyntaxException ex) {
			log.error("errorloading object map properties file",ex);
		}
    }

    /**
     * Adds the classname/class to the object map properties. The map is
     * read from the file the given URI points to.
     * @param uri The URI of the properties file
     */
    public void addToMap(URI uri) {
	// Only file: URIs can be read here; the File constructor rejects any other scheme with
	// IllegalArgumentException.
	File inFile = new File(uri);
	if (inFile != null) {
	    try {
		InputStream is = new FileInputStream(inFile);
		addToMap(is);
		is.close();
	    } catch (IOException ex) {
		// A missing or unreadable file is only logged, so the map keeps whatever it already held.
		log.error("errorloading object map properties file",ex);
	    }
	}
    }
    
    /**
     * Adds the classname/class to the object map properties.
     * @param is The properties stream
     */
    public void addToMap(InputStream is) throws IOException {
	// Entries are added to the existing map, so a key loaded later replaces the same key from an
	// earlier file.
	m_map.load(is);
    }


    Properties getProperties() {
	return m_map;
    }

    /**
     * Return a Object.
     * 
     * @param  name - The name of the class to instantiate.
     */
    public Object getObjectByName(String name,Object... initArgs) {
	Object ret = null;
	String val=null;
	// An unmapped name falls back to itself, so a class can be loaded by its own name without a
	// map entry.
	if ((val = m_map.getProperty(name,name)) != null) {
	    try {
		Class theClass = Class.forName(val);
		if (initArgs != null && initArgs.length > 0) {
		    Class[] initClassArgs=new Class[initArgs.length];
		    boolean found=false;
		    for (int i=0;i<initArgs.length;i++) {
			initClassArgs[i] = initArgs[i].getClass();
		    }
		    // Only public constructors are considered, and the first compatible one in
		    // getConstructors order is used.
		    Constructor cs[] = theClass.getConstructors();
		    for (int i=0;!found && i<cs.length;i++) {
			Constructor cons = cs[i];
			if (cons.getParameterTypes().length == initClassArgs.length) {
			    boolean ok=true;
			    for (int j=0;ok && j < initClassArgs.length;j++) {
				Class l = initClassArgs[j];
				Class r = cons.getParameterTypes()[j];
				// Arguments arrive boxed, so a primitive parameter is matched against its wrapper,
				// e.g. an int parameter accepts an Integer.
				if (r.isPrimitive()) {
				    r = MethodType.methodType(r).wrap().returnType();
				}
				if (!r.isAssignableFrom(l)) {
				    ok = false;
				}
			    }
			    if (ok) {
				ret = cons.newInstance(initArgs);
				found=true;
			    }
			}
		    }
		} else {
		    // With no arguments, the public no-arg constructor is used.
		    ret = theClass.newInstance();
		}
	    } catch (ClassNotFoundException ex) {
		throw new ObjMgrException(ex);
	    } catch (IllegalAccessException ex) {
		throw new ObjMgrException(ex);
	    } catch (InstantiationException ex) {
		throw new ObjMgrException(ex);
	    } catch (SecurityException ex) {
	    	throw new ObjMgrException(ex);
	    } catch (InvocationTargetException ex) {
	    	throw new ObjMgrException(ex);
	    } catch (IllegalArgumentException ex) {
	    	throw new ObjMgrException(ex);
	    }
	}
	// Stays null when arguments were given but no constructor accepted them.
	return ret;
    }
   
    /**
     * Return a Object.
     * 
     * @param  exemplar - The class whose name is looked up and instantiated.
     */
    public Object getObject(Class exemplar,Object... initArgs) {
	// The class name still goes through the map, so a mapping can substitute another
	// implementation.
	return getObjectByName(exemplar.getName(),initArgs);
    }
   
    public Object getObject(Class exemplar) {
	return getObjectByName(exemplar.getName());
    }
}
