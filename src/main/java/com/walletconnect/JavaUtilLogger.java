/*
 * Adapts AbstractLogger to java.util.logging, sending debug messages at FINE and warnings at
 * WARNING to a Logger of the given name.
 */
package com.walletconnect;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JavaUtilLogger extends AbstractLogger {

    public Logger logger;

    public JavaUtilLogger(String name) {
        this.logger = Logger.getLogger(name);
    }

    @Override
    public void debug(String message) {
        logger.log(Level.FINE, message);
    }

    @Override
    public void warn(String message) {
        logger.log(Level.WARNING, message);
    }
}
