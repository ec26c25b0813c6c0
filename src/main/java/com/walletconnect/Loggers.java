/*
 * Holds one shared java.util.logging Logger named after this class.
 */
package com.walletconnect;

import java.util.logging.Logger;

public final class Loggers {

    public static final Logger LOGGER = Logger.getLogger(Loggers.class.getName());
}
