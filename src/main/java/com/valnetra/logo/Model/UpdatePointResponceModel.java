/*
 * Holds a reply's status flag, message and updated point value, the point kept as a String.
 */
package com.valnetra.logo.Model;

public class UpdatePointResponceModel {
    boolean status;
    String Point;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getPoint() {
        return Point;
    }

    String msg;
}
