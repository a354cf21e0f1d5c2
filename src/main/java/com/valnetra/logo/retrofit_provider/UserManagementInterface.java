/*
 * Declares the form-encoded POST endpoints that UserManagement calls, each a PHP script path
 * resolved against the Retrofit client's base URL. Each method sends its arguments as named form
 * fields and returns a Call that the caller enqueues.
 */
package com.valnetra.logo.retrofit_provider;

import com.valnetra.logo.Model.AdvKeyResponceModel;
import com.valnetra.logo.Model.AppListResponceModel;
import com.valnetra.logo.Model.CommonResponceModel;
import com.valnetra.logo.Model.RegistrationResponceModel;
import com.valnetra.logo.Model.UpdatePointResponceModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserManagementInterface {



    /**
     * UserManagement passes an empty string for the IMEI field.
     */
    @FormUrlEncoded
    @POST("Registration.php")
    Call<RegistrationResponceModel> sendSignUpDetail(@Field("Name")String name, @Field("Email") String email,
                                                         @Field("Phone") String phone, @Field("Device_Token") String Device_Token,
                                                         @Field("User_Referral_Code") String RefralCode,
                                                     @Field("Password") String Password, @Field("IMEI") String Imei);

    @FormUrlEncoded
    @POST("Login.php")
    Call<RegistrationResponceModel> getSignIn(@Field("Email")String email, @Field("Password") String password,
                                              @Field("Device_Token") String device_token);
    @FormUrlEncoded
    @POST("Refresh_Token.php")
    Call<CommonResponceModel> updateFBDeviceToken(@Field("Uid") String Uid, @Field("Device_Token") String Device_Token);

    @FormUrlEncoded
    @POST("Forgot.php")
    Call<CommonResponceModel> resetPassword(@Field("Email") String Email);

    @FormUrlEncoded
    @POST("Feedback.php")
    Call<CommonResponceModel> sendFeedBack(@Field("Uid") String Uid, @Field("Message") String Message);

    @FormUrlEncoded
    @POST("Logout.php")
    Call<CommonResponceModel> doLogout(@Field("Uid") String Uid);

    /**
     * Rupes is the raw rupee amount, while Before_Redeem and After_Redeem are point balances
     * worked out on the client at 100 points per rupee.
     */
    @FormUrlEncoded
    @POST("Reding.php")
    Call<CommonResponceModel> redeemPoint(@Field("Uid")String Uid, @Field("Mobile") String Mobile,
                                          @Field("Rupes") String Rupes, @Field("Before_Redeem") String Before_Redeem,
                                          @Field("After_Redeem") String After_Redeem);

    @FormUrlEncoded
    @POST("App_List.php")
    Call<AppListResponceModel> getAppList(@Field("Uid") String Uid);

    @FormUrlEncoded
    @POST("All_Ads_key.php")
    Call<AdvKeyResponceModel> getAdvKey(@Field("Uid") String Uid);

    /**
     * Point carries the full stored total as a string, not a change to add.
     */
    @FormUrlEncoded
    @POST("Update_Point.php")
    Call<UpdatePointResponceModel> updatePoint(@Field("Uid")String Uid, @Field("Point") String Point);

   /**
    * Shares the model of updatePoint, but UserManagement reads only its status and message from
    * this reply.
    */
   @FormUrlEncoded
    @POST("User_app.php")
    Call<UpdatePointResponceModel> installAppStatus(@Field("Uid")String Uid, @Field("App_id") String App_id);
}
