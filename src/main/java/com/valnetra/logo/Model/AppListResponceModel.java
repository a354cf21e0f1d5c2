/*
 * Serializable response holder with a status flag, a message and two lists. UserApp rows link an
 * App_id to a Uid, and AppList rows describe each app with its name, url, icon, point value and
 * its own status flag. Getters and setters pass the list references straight through without
 * copying, so changes a caller makes to a returned list show up in the model.
 */
package com.valnetra.logo.Model;

import java.io.Serializable;
import java.util.List;

public class AppListResponceModel implements Serializable {

    boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns null until a list has been set or filled in.
     */
    public List<UserApp> getUser_App() {
        return User_App;
    }

    public void setUser_App(List<UserApp> user_app) {
        User_App = user_app;
    }

    public List<AppList> getAll_List() {
        return All_List;
    }

    public void setAll_List(List<AppList> all_List) {
        All_List = all_List;
    }

    String msg;
    List<UserApp> User_App;
    List<AppList> All_List;

    /**
     * The inner classes are non-static, so serializing one also serializes the enclosing
     * AppListResponceModel.
     */
    public class UserApp implements Serializable {


        String id;
        String App_id;
        String Uid;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApp_id() {
            return App_id;
        }

        public void setApp_id(String app_id) {
            App_id = app_id;
        }

        public String getUid() {
            return Uid;
        }

        public void setUid(String uid) {
            Uid = uid;
        }
    }

    public class AppList implements Serializable {

        String id;
        String App_Name;
        String App_url;
        /**
         * The point value is kept as a String, so a caller that needs a number has to parse it.
         */
        String Point;
        String App_icon;
        /**
         * Separate from the outer status; this flag belongs to a single app entry.
         */
        boolean Status;

        public boolean isStatus() {
            return Status;
        }

        public void setStatus(boolean status) {
            Status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApp_Name() {
            return App_Name;
        }

        public void setApp_Name(String app_Name) {
            App_Name = app_Name;
        }

        public String getApp_url() {
            return App_url;
        }

        public void setApp_url(String app_url) {
            App_url = app_url;
        }

        public String getPoint() {
            return Point;
        }

        public void setPoint(String point) {
            Point = point;
        }

        public String getApp_icon() {
            return App_icon;
        }

        public void setApp_icon(String app_icon) {
            App_icon = app_icon;
        }
    }
}
