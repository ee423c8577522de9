/*
 * Stand-in for Sterling Commerce's com.yantra.yfc.log.YFCLogCategory, which no
 * registry serves. It hands the calls this library makes on to java.util.logging.
 */
package com.yantra.yfc.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class YFCLogCategory {

    private Logger m_logger;

    private YFCLogCategory(Logger logger) {
	m_logger = logger;
    }

    public static YFCLogCategory instance(Class c) {
	return new YFCLogCategory(Logger.getLogger(c.getName()));
    }

    public void error(String msg, Throwable t) {
	m_logger.log(Level.SEVERE, msg, t);
    }
}
