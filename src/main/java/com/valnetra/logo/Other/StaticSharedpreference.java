/*
 * Wraps one private preferences file named cashCollection with typed save and get helpers for
 * strings, ints, booleans and longs, plus a full clear and a Base64 encode and decode pair. Every
 * instance opens the same file from the context it was given, so values saved through one instance
 * are read by any other. Getters return a fixed default (empty string, 0 or false) when the key is
 * absent, when the stored type differs, or when any exception occurs.
 */
package com.valnetra.logo.Other;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

public class StaticSharedpreference {

    public Context mContext;

    public StaticSharedpreference(Context context) {
        this.mContext =context;
    }

    public boolean saveString(String key, String value) {

        try {
            SharedPreferences.Editor editor = mContext.getSharedPreferences("cashCollection", Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            // commit writes synchronously and its result is ignored, so true only means no
            // exception was thrown.
            editor.commit();
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    public String getString(String key) {
        String value = "";
        try{
            value = mContext.getSharedPreferences("cashCollection", Context.MODE_PRIVATE).getString(key, "");
            Log.v("prefs", value);
            // Both branches return the same value, so a stored empty string and a missing key look
            // alike to callers.
            if (value.equals("")) return "";
            else return value;
        }catch (Exception e){
            e.printStackTrace();
            return value;
        }

    }

    public boolean saveInt(String key, int value) {

        try {
            SharedPreferences.Editor editor = mContext.getSharedPreferences("cashCollection", Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            editor.commit();
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    public int getInt(String key) {
        int value=0;
        try {
            // A key stored under another type throws ClassCastException here, and the catch below
            // turns it into 0.
            value = mContext.getSharedPreferences("cashCollection", Context.MODE_PRIVATE).getInt(key, 0);
        }catch (Exception e){
            e.printStackTrace();return 0;
        }

        if (value==0) return 0;
        else return value;
    }

    public boolean saveBoolean(String key, boolean value) {

        try {
            SharedPreferences.Editor editor = mContext.getSharedPreferences("cashCollection", Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, value);
            editor.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean getBoolean(String key) {

        try{
            return mContext.getSharedPreferences("cashCollection", Context.MODE_PRIVATE).getBoolean(key,false);
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public boolean saveLong(String key, long value) {
        try {
            SharedPreferences.Editor editor = mContext.getSharedPreferences("cashCollection", Context.MODE_PRIVATE).edit();
            editor.putLong(key, value);
            editor.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public long getLong(String key) {
        try {
            return mContext.getSharedPreferences("cashCollection", Context.MODE_PRIVATE).getLong(key,0);
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Removes every key in the file and has no exception handling, so a null context throws here.
     */
    public void DeleteSharedPreference() {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("cashCollection", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    public static String encrypt(String input) {
        // Reversible Base64 of the platform-charset bytes, using no key. The DEFAULT flag wraps
        // long output and ends it with a newline.
        return Base64.encodeToString(input.getBytes(), Base64.DEFAULT);
    }

    public static String decrypt(String input) {
        // Input that is not valid Base64 makes decode throw IllegalArgumentException, and nothing
        // here catches it.
        return new String(Base64.decode(input, Base64.DEFAULT));
    }

}
