/*
 * Reply to sign-up and sign-in with a status flag, a message and a nested user record. It has
 * getters only. Gson, which ApiClient registers, matches JSON keys to these field names as
 * written, so capitalised names such as Name and Referral_ID must stay exactly as they are.
 */
package com.valnetra.logo.Model;

/**
 * Sign-up and sign-in response; User holds the signed-in user.
 */
public class RegistrationResponceModel {
    boolean status;
    String msg;
    UserData User;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public UserData getUser() {
        return User;
    }

    /**
     * Inner user record. Point is held as a String here, so any numeric use has to parse it.
     */
    public class UserData {
        String id;
        String Name;
        String Email;
        String Phone;
        String Referral_ID;
        String Point;

        public String getId() {
            return id;
        }

        public String getName() {
            return Name;
        }

        public String getEmail() {
            return Email;
        }

        public String getPhone() {
            return Phone;
        }

        public String getReferral_ID() {
            return Referral_ID;
        }

        public String getPoint() {
            return Point;
        }
    }
}
