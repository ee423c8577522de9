/*
 * Declares a cache whose objects are reached either through an id's lookup key or directly under a
 * String or Long attribute key, with keys listing what is held.
 */
package com.selnolia.api.caching;

import java.util.ArrayList;

/**
 * A cache of objects kept under ids.
 */
public interface ISelnoliaCache {

    Object getObject(ISelnoliaCacheId id);

    ArrayList keys();

    void setObject(ISelnoliaCacheId id, Object obj);

    Object removeObject(ISelnoliaCacheId id);

    Object getAttribute(String id);

    void setAttribute(String id, Object o);

    Object removeAttribute(String id);

    Object getAttribute(Long id);

    void setAttribute(Long id, Object o);

    Object removeAttribute(Long id);
}
