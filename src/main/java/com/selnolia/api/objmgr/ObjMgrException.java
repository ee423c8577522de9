package com.selnolia.api.objmgr;

/**
 * Thrown when ObjManager can't find or create the class asked for.
 */
public class ObjMgrException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it; the cause holds the underlying failure.
     */
    public ObjMgrException(Throwable cause) {
	super(cause);
    }
}
