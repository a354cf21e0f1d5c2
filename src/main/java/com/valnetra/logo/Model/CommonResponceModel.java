package com.valnetra.logo.Model;

import java.util.ArrayList;

/**
 * Common response: msg for a refusal, message for the list of errors, Point where points are
 * answered.
 */
public class CommonResponceModel {
    /**
     * Gson fills these by field name, so renaming one, even to change its case, leaves it unset.
     */
    boolean status;
    String msg;
    ArrayList<String> message;
    String Point;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<String> getMessage() {
        return message;
    }

    public String getPoint() {
        return Point;
    }
}
