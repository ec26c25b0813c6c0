/*
 * Defines an Mp4Box subclass whose constructor passes the fixed type tag "dinf" to the superclass.
 */
package com.walletconnect;

public class DataInfoBox extends Mp4Box {

    public DataInfoBox() {
        super("dinf");
    }

}
