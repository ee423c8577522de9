/*
 * Tests how ObjManager creates objects: class mappings added from a stream and from a URL,
 * constructor choice by argument type, logging of an unreadable map source, and the exception for
 * an unknown class. Each test builds its own ObjManager, so no mapping carries over between tests.
 */
package com.selnolia.api.objmgr;

import static org.junit.Assert.*;

import com.selnolia.caching.SelnoliaCache;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class ObjManagerTest {

    @Test
    public void mapFromStreamAndUrlGivesMappedClass() throws Exception {
	ObjManager om = new ObjManager();
	// The properties line maps the interface name java.util.List to ArrayList, so
	// getObject(List.class) is expected to yield an ArrayList.
	om.addToMap(new ByteArrayInputStream("java.util.List=java.util.ArrayList".getBytes()));
	File f = File.createTempFile("objmap", ".properties");
	f.deleteOnExit();
	Files.write(f.toPath(), "cache=com.selnolia.caching.SelnoliaCache".getBytes());
	om.addToMap(f.toURI().toURL());
	assertEquals(ArrayList.class, om.getObject(List.class).getClass());
	// "cache" is looked up as a map key rather than as a class name, and the HashMap is passed as
	// the SelnoliaCache constructor's argument.
	assertEquals(SelnoliaCache.class, om.getObjectByName("cache", new HashMap()).getClass());
    }

    @Test
    public void argsThatFitNoConstructorGiveNull() {
	// A String does not fit the constructor that takes a HashMap, so null is expected rather than
	// an exception.
	assertNull(new ObjManager().getObject(SelnoliaCache.class, "not a map"));
    }

    @Test
    public void boxedArgsFitPrimitiveParameters() {
	// The boxed Integer 16 has to match StringBuilder's int capacity constructor for this call to
	// succeed.
	assertEquals(StringBuilder.class, new ObjManager().getObjectByName("java.lang.StringBuilder", 16).getClass());
    }

    @Test
    public void missingMapFileIsLoggedNotThrown() throws Exception {
	final List logged = new ArrayList();
	// The filter keeps every record, and because add returns true it returns false, so nothing is
	// printed.
	Logger.getLogger(ObjManager.class.getName()).setFilter(r -> !logged.add(r));
	new ObjManager().addToMap(new File("no-such-objmap.properties").toURI().toURL());
	assertTrue(((LogRecord)logged.get(0)).getThrown() instanceof FileNotFoundException);
    }

    @Test(expected = ObjMgrException.class)
    public void unknownClassThrows() {
	new ObjManager().getObjectByName("no.such.Clazz");
    }
}
