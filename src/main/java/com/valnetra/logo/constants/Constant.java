/*
 * Holds shared string constants: the preference keys for login state and stored merchant data, and
 * the base address and relative endpoint paths for the API.
 */
package com.valnetra.logo.constants;

public class Constant {
    /**
     * These fields are not final, so assigning to one changes the key that every later reader
     * uses.
     */
    public static String IS_LOGIN = "isLogin";
    public static String MERCHANT_ACCOUNT = "pref_Account";
    public static String MERCHANT_QUESTION = "pref_Question";
    public static String USERNAME = "pref_username";
    public static String PASSWORD = "pref_password";
    public static String USER_FEEDBACK = "pref_Feedback";



    public static final String loginURL = "Login.php";
    public static final String registrationURL = "Registration.php";

    public static final String BASE_URL = "https://backend.example/kannadadstatus/logo/Api/";
    public static final String ADD_USER_DETAILS_URL = "mcarrotAPI/api/Feedback/PostUserDetails";
    /**
     * These two paths end in "?", so anything appended directly to them forms a query string.
     */
    public static final String FEEDBACK_SUBMISSION_URL = "mcarrotapi/api/Feedback/PostFeedBack?";
    public static final String UPDATE_USER_DETAILS_URL = "mcarrotapi/api/UpdateUserDetailsByMobile?";
}
