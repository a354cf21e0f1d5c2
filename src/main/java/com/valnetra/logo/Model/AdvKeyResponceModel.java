/*
 * Serializable holder for an ad-key response: a status flag, a message, and one set of Video,
 * Native, Banner and Interstitial keys each for Google and Facebook. The fields are
 * package-private and have no setters, so callers only read them through the getters, which return
 * null for anything never filled.
 */
package com.valnetra.logo.Model;

import java.io.Serializable;

public class AdvKeyResponceModel implements Serializable {

    String msg;
    boolean status;
    GoogleKey Google;
    FacebookKey Facebook;


    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
    public GoogleKey getGoogle() {
        return Google;
    }
    public FacebookKey getFacebook() {
        return Facebook;
    }


     /**
      * A non-static inner class, so Java serialization also writes the enclosing model, which is
      * Serializable as well.
      */
     public class FacebookKey implements Serializable {

        String Video;
        String Native;
        String Banner;
        String Interstitial;
        public String getBanner() {
            return Banner;
        }
        public String getNative() {
            return Native;
        }
        public String getVideo() {
            return Video;
        }
        public String getInterstitial() {
            return Interstitial;
        }
    }

     public class GoogleKey implements Serializable {

        String Video;
        String Native;
        String Banner;
        String Interstitial;

        public String getBanner() {
            return Banner;
        }

        public String getNative() {
            return Native;
        }

        public String getVideo() {
            return Video;
        }

        public String getInterstitial() {
            return Interstitial;
        }
    }
}
