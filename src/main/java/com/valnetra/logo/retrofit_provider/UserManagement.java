/*
 * Wraps the app's account, app list, ad key, points, feedback, logout and redemption web calls.
 * Each public method builds a Retrofit service from ApiClient and takes its form values from
 * requestMapData or from StaticSharedpreference. It then enqueues the call and handles the reply
 * in a callback. Callbacks use the fields set by whichever constructor was chosen: mDialoge's
 * progress dialog is dismissed, mContext is used for toasts and preferences, and mActivity is
 * started from and finished. Stored values such as Id, Phone, Point and AppId tie the methods
 * together: sign-up and sign-in write them, later calls read them, and logout clears them.
 */
package com.valnetra.logo.retrofit_provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.valnetra.logo.Activity.MainActivity;
import com.valnetra.logo.Activity.SignInActivity;
import com.valnetra.logo.Adaptor.AppListRecyclerViewAdapter;
import com.valnetra.logo.Model.AdvKeyResponceModel;
import com.valnetra.logo.Model.AppListResponceModel;
import com.valnetra.logo.Model.CommonResponceModel;
import com.valnetra.logo.Model.RegistrationResponceModel;
import com.valnetra.logo.Model.UpdatePointResponceModel;
import com.valnetra.logo.Other.AppAlerts;
import com.valnetra.logo.Other.Dialogs;
import com.valnetra.logo.Other.StaticSharedpreference;
import com.valnetra.logo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserManagement {

    Context mContext;
    /**
     * Form values keyed by field name, read by sendSignUpData, getSignIn, updateDeviceToken and
     * resetPassword; it starts empty, so on an instance built without a map every lookup returns
     * null and that null is posted.
     */
    Map<String, String> requestMapData = new HashMap<>();
    /**
     * Reassigned from ApiClient at the start of every request method, so whatever it held from an
     * earlier call does not matter.
     */
    UserManagementInterface mInterface;
    String tokenStr;
    Activity mActivity;
    /**
     * Most callbacks call mProgress.dismiss() on this without a check; only updatePoint tests it
     * for null first, so the other dismissing methods need an instance built with a Dialogs.
     */
    Dialogs mDialoge;

    public UserManagement(Context mContext) {
        this.mContext = mContext;
    }

    public UserManagement(Context mContext, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
    }

    public UserManagement(Context mContext, Activity mActivity, Dialogs mDialoge) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.mDialoge = mDialoge;
    }

    public UserManagement(Context mContext, Activity mActivity, String tokenStr, Map<String, String> requestMapData) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.tokenStr = tokenStr;
        this.requestMapData = requestMapData;
    }

    /**
     * ApiClient.retrofit1 is reached through the class name, so nulling it here affects every
     * later ApiClient user, not only this instance.
     */
    public UserManagement(Context mContext, Activity mActivity, Map<String, String> requestMapData, Dialogs mDialoge) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.requestMapData = requestMapData;
        this.mDialoge=mDialoge;
        ApiClient.retrofit1=null;
    }

    public UserManagement(Context mContext, Map<String, String> requestMapData) {
        this.mContext = mContext;
        this.requestMapData = requestMapData;

    }


    /**
     * Posts the sign-up fields from requestMapData, with an empty string for IMEI. On a true
     * status it stores the returned user and moves to MainActivity; a false status only shows the
     * server message.
     */
    public void sendSignUpData() {
        mInterface = ApiClient.getClient().create(UserManagementInterface.class);
        Call<RegistrationResponceModel> call = mInterface.sendSignUpDetail(requestMapData.get("Name"),
                requestMapData.get("Email"),requestMapData.get("Phone"),
                requestMapData.get("Device_Token"),requestMapData.get("User_Referral_Code"),requestMapData.get("Password"),"");
        call.enqueue(new Callback<RegistrationResponceModel>() {
            @Override
            public void onResponse(Call<RegistrationResponceModel> call, Response<RegistrationResponceModel> response) {
                // Dismissed before the reply is examined, so the dialog closes whatever the status
                // code is.
                mDialoge.mProgress.dismiss();
                if (response.isSuccessful()) {

                    // isSuccessful means an HTTP 2xx code; the body is then read without a null
                    // check.
                    boolean status = response.body().isStatus();
                    String msg = response.body().getMsg();
                    if (status)
                    {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        StaticSharedpreference sharedpreference = new StaticSharedpreference(mContext);
                        RegistrationResponceModel.UserData userData = response.body().getUser();
                        // These keys are what getAppList, getAdvKey, updatePoint, sendFeedback,
                        // doLogout and redeemPoint later read back, Id above all.
                        sharedpreference.saveString("isLogin", "1");
                        sharedpreference.saveString("Id", userData.getId());
                        sharedpreference.saveString("Name", userData.getName());
                        sharedpreference.saveString("Email",userData.getEmail());
                        sharedpreference.saveString("Phone", userData.getPhone());
                        sharedpreference.saveString("ReferralCode", userData.getReferral_ID());
                        // Point arrives as a string; a non-numeric value makes parseInt throw
                        // inside the callback, after the earlier keys were already saved.
                        sharedpreference.saveInt("Point", Integer.parseInt(userData.getPoint()));
                        Intent i = new Intent(mContext, MainActivity.class);
                        // from is 0 after sign-up and sign-in; updatePoint passes 2 when it
                        // returns to MainActivity.
                        i.putExtra("from",0);
                        mActivity.startActivity(i);
                        // Finishing after startActivity takes this screen off the back stack, so
                        // Back from MainActivity does not return to it.
                        mActivity.finish();
                    }else
                    {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                }else
                {
                    Log.v("signup",""+response.code());
                    try {


                        // Reads the error body as CommonResponceModel; a parse failure or a null
                        // message list throws into the catch below, where it is only logged and
                        // the user sees no toast.
                        CommonResponceModel res = ApiErrorParser.errorParser(response);
                        String scsMsg=getMsg(res.getMessage());
                        Toast.makeText(mContext, scsMsg, Toast.LENGTH_SHORT).show();

                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Log.v("errorModel",""+e1);

                    }
                }
            }

            @Override
            public void onFailure(Call<RegistrationResponceModel> call, Throwable error) {
                // A network or conversion failure shows the generic serverError string instead of
                // any server text.
                mDialoge.mProgress.dismiss();
                Toast.makeText(mContext,mContext.getResources().getString(R.string.serverError),Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Posts only Email, Password and Device_Token. The success path stores the same keys and opens
     * MainActivity with from=0, exactly as sendSignUpData does, so a change to the stored keys
     * belongs in both places.
     */
    public void getSignIn() {
        mInterface = ApiClient.getClient().create(UserManagementInterface.class);
        Call<RegistrationResponceModel> call = mInterface.getSignIn(requestMapData.get("Email"), requestMapData.get("Password"),
                requestMapData.get("Device_Token"));
        call.enqueue(new Callback<RegistrationResponceModel>() {
            @Override
            public void onResponse(Call<RegistrationResponceModel> call, Response<RegistrationResponceModel> response) {
                mDialoge.mProgress.dismiss();
                if (response.isSuccessful()) {

                    boolean status = response.body().isStatus();
                    String msg = response.body().getMsg();
                    if (status)
                    {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        StaticSharedpreference sharedpreference = new StaticSharedpreference(mContext);
                        RegistrationResponceModel.UserData userData = response.body().getUser();

                        sharedpreference.saveString("isLogin", "1");
                        sharedpreference.saveString("Id", userData.getId());
                        sharedpreference.saveString("Name", userData.getName());
                        sharedpreference.saveString("Email",userData.getEmail());
                        sharedpreference.saveString("Phone", userData.getPhone());
                        sharedpreference.saveString("ReferralCode", userData.getReferral_ID());
                        sharedpreference.saveInt("Point", Integer.parseInt(userData.getPoint()));
                        Intent i = new Intent(mContext, MainActivity.class);
                        i.putExtra("from",0);
                        mActivity.startActivity(i);
                        mActivity.finish();
                    }else
                    {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                }else
                {
                    Log.v("signup",""+response.code());
                    try {


                        CommonResponceModel res = ApiErrorParser.errorParser(response);
                        String scsMsg=getMsg(res.getMessage());
                        Toast.makeText(mContext, scsMsg, Toast.LENGTH_SHORT).show();

                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Log.v("errorModel",""+e1);

                    }
                }
            }

            @Override
            public void onFailure(Call<RegistrationResponceModel> call, Throwable error) {
                mDialoge.mProgress.dismiss();
                Toast.makeText(mContext,mContext.getResources().getString(R.string.serverError),Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Sends Uid and Device_Token from requestMapData. It dismisses no dialog and shows nothing on
     * success or failure, so it works on an instance built without a Dialogs or an Activity.
     */
    public void  updateDeviceToken()
    {
        mInterface = ApiClient.getClient().create(UserManagementInterface.class);
        Call<CommonResponceModel> call = mInterface.updateFBDeviceToken(requestMapData.get("Uid"), requestMapData.get("Device_Token"));
        call.enqueue(new Callback<CommonResponceModel>() {
            @Override
            public void onResponse(Call<CommonResponceModel> call, Response<CommonResponceModel> response) {

                if(response.isSuccessful())
                {
                    boolean status = response.body().isStatus();
                    String msg = response.body().getMsg();
                }
            }

            @Override
            public void onFailure(Call<CommonResponceModel> call, Throwable error) {
            }
        });

    }
    /**
     * Posts only the Email entry. A 2xx reply shows the server message in an alert titled Success
     * or Error according to status; a non-2xx reply or a network failure shows serverError.
     */
    public void resetPassword()
    {
        mInterface = ApiClient.getClient().create(UserManagementInterface.class);
        Call<CommonResponceModel> call = mInterface.resetPassword(requestMapData.get("Email"));
        call.enqueue(new Callback<CommonResponceModel>() {
            @Override
            public void onResponse(Call<CommonResponceModel> call, Response<CommonResponceModel> response) {
                mDialoge.mProgress.dismiss();
                if(response.isSuccessful())
                {
                    boolean status = response.body().isStatus();
                    if(status)
                    {

                        AppAlerts.showAlertMessage(mContext,"Success",response.body().getMsg());
                    }
                    else
                    {
                        AppAlerts.showAlertMessage(mContext,"Error",response.body().getMsg());
                    }

                }else
                {
                    Toast.makeText(mContext,mContext.getResources().getString(R.string.serverError),Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonResponceModel> call, Throwable error) {
                mDialoge.mProgress.dismiss();
                Toast.makeText(mContext,mContext.getResources().getString(R.string.serverError),Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Joins the messages with a newline between each pair and none at the end: ["Email taken",
     * "Phone taken"] gives "Email taken", a newline, then "Phone taken". An empty list returns "",
     * and a null list throws.
     */
    private String getMsg(ArrayList<String> scsMsg) {
        String scsMsgStr="";
        for(int j =0;j< scsMsg.size();j++) {
            if(j==0) {
                scsMsgStr=scsMsg.get(j);
            }else
                scsMsgStr=scsMsgStr+"\n"+scsMsg.get(j);
        }
        return scsMsgStr;
    }

    /**
     * Loads the catalogue for the stored Id, flags entries the user already has, and binds a new
     * AppListRecyclerViewAdapter to the given view. A false status or a non-2xx reply leaves the
     * view as it was and shows no message; only a network failure shows serverError.
     */
    public void getAppList(final RecyclerView appListRecyclerView) {
        mInterface = ApiClient.getClient().create(UserManagementInterface.class);
        StaticSharedpreference sharedpreference = new StaticSharedpreference(mContext);
        String userId = sharedpreference.getString("Id");
        Call<AppListResponceModel> call = mInterface.getAppList(userId);
        call.enqueue(new Callback<AppListResponceModel>() {
            @Override
            public void onResponse(Call<AppListResponceModel> call, Response<AppListResponceModel> response) {
                mDialoge.mProgress.dismiss();
                if (response.isSuccessful()) {
                    boolean status = response.body().isStatus();
                    if (status)
                    {
                        List<AppListResponceModel.AppList> appList = response.body().getAll_List();
                        // When User_App is null or empty, the flagging is skipped and entries keep
                        // the status they arrived with.
                        if (response.body().getUser_App()!=null && response.body().getUser_App().size()>0)
                        {
                            // Mark apps the user already installed
                            List<AppListResponceModel.UserApp> userAppList=response.body().getUser_App();
                            // Compares every catalogue id with every user app id: 50 apps against
                            // 10 user apps is 500 equals checks. setStatus(true) is never reset
                            // inside the loop, so one match is enough to flag an entry.
                            for (int i=0;i<appList.size();i++)
                            {
                                for (int j=0;j<userAppList.size();j++)
                                {
                                    AppListResponceModel.UserApp userApp=userAppList.get(j);
                                    // equals is called on the catalogue id, so a null catalogue id
                                    // throws, while a null user app id just fails to match.
                                    if (appList.get(i).getId().equals(userApp.getApp_id()))
                                    {
                                        appList.get(i).setStatus(true);
                                    }
                                }
                            }
                        }

                        AppListRecyclerViewAdapter appListRecyclerViewAdapter=new AppListRecyclerViewAdapter(appList,mContext);
                        appListRecyclerView.setAdapter(appListRecyclerViewAdapter);
                        appListRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<AppListResponceModel> call, Throwable error) {
                mDialoge.mProgress.dismiss();
                Toast.makeText(mContext,mContext.getResources().getString(R.string.serverError),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches ad keys for the stored Id and saves the Google and Facebook values under short
     * preference keys. It dismisses no dialog and reports only to the log, so no Dialogs or
     * Activity is needed.
     */
    public void getAdvKey() {
        mInterface = ApiClient.getClient().create(UserManagementInterface.class);
        StaticSharedpreference sharedpreference = new StaticSharedpreference(mContext);
        String userId = sharedpreference.getString("Id");
        Call<AdvKeyResponceModel> call = mInterface.getAdvKey(userId);
        call.enqueue(new Callback<AdvKeyResponceModel>() {
            @Override
            public void onResponse(Call<AdvKeyResponceModel> call, Response<AdvKeyResponceModel> response) {

                if (response.isSuccessful()) {
                    boolean status = response.body().isStatus();
                    if (status) {

                        StaticSharedpreference sharedpreference = new StaticSharedpreference(mContext);
                        // A true-status reply is expected to carry both key groups; if either is
                        // missing, its first getter below throws.
                        AdvKeyResponceModel.GoogleKey googleKey = response.body().getGoogle();
                        AdvKeyResponceModel.FacebookKey facebookKey =response.body().getFacebook();
                        sharedpreference.saveString("gb", googleKey.getBanner());
                        sharedpreference.saveString("gn", googleKey.getNative());
                        sharedpreference.saveString("gv", googleKey.getVideo());
                        sharedpreference.saveString("gi", googleKey.getInterstitial());
                        sharedpreference.saveString("fb", facebookKey.getBanner());
                        sharedpreference.saveString("fi", facebookKey.getInterstitial());
                        sharedpreference.saveString("fn", facebookKey.getNative());
                        sharedpreference.saveString("fv", facebookKey.getVideo());
                        Log.v("ALEX", googleKey.getBanner()); // fv,fn,fi,fb, gv,gn,gi,gb
                    }
                    else
                    {
                        Log.v("dip", response.body().getMsg());

                    }
                }
                else {
                    Log.v("dip", "responce error ");

                }
            }
            @Override
            public void onFailure(Call<AdvKeyResponceModel> call, Throwable error) {

                Log.v("dip", "service Error :" + error);
            }
        });

    }

    /**
     * Sends the stored Point total as a string and then stores the total the server returns, so
     * the server's number wins. For example, local 1200 is sent, the server answers 1150, and 1150
     * is saved.
     */
    public void updatePoint() {
        mInterface = ApiClient.getClient().create(UserManagementInterface.class);
        StaticSharedpreference sharedpreference = new StaticSharedpreference(mContext);
        String userId = sharedpreference.getString("Id");
        String point = String.valueOf(new StaticSharedpreference(mContext).getInt("Point"));
        Call<UpdatePointResponceModel> call = mInterface.updatePoint(userId, point);
        call.enqueue(new Callback<UpdatePointResponceModel>() {
        @Override
        public void onResponse(Call<UpdatePointResponceModel> call, Response<UpdatePointResponceModel> response) {
            // The null check lets updateAppStatus call this on an instance that was built without
            // a Dialogs.
            if(mDialoge!=null)
            mDialoge.mProgress.dismiss();
            if(response.isSuccessful())
            {
                boolean status = response.body().isStatus();

                if(status)
                {
                  String point=response.body().getPoint();
                    // A non-numeric point string throws here, before the stored total is changed.
                    int getpoint= Integer.parseInt(point);
                    StaticSharedpreference sharedpreference = new StaticSharedpreference(mContext);
                    sharedpreference.saveInt("Point", getpoint);

                            Toast.makeText(mContext, "Point Update Successfully.", Toast.LENGTH_SHORT).show();

                    // Only when mActivity's simple class name equals TaskActivity, ignoring case,
                    // does it go to MainActivity with from=2 and finish. From any other activity,
                    // or with no activity, the user stays where they are after the toast.
                    if (mActivity != null && mActivity.getClass().getSimpleName().equalsIgnoreCase("TaskActivity")) {
                        Intent i = new Intent(mContext, MainActivity.class);
                        i.putExtra("from", 2);
                        mActivity.startActivity(i);
                        mActivity.finish();
                    }
                }
                else
                {
                    // A false status leaves the stored Point at the value that was sent.
                    Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();

                }

            }else
            {
                Toast.makeText(mContext,mContext.getResources().getString(R.string.serverError),Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<UpdatePointResponceModel> call, Throwable error) {
            if(mDialoge!=null)
            mDialoge.mProgress.dismiss();
            Toast.makeText(mContext,mContext.getResources().getString(R.string.serverError),Toast.LENGTH_SHORT).show();
        }
    });

    }

    /**
     * Reports the app stored under AppId as installed for the stored Id. On a true status it adds
     * the stored appPoint reward to Point locally and then pushes the total with updatePoint:
     * Point 300 and appPoint 50 save 350, and 350 is sent.
     */
    public void updateAppStatus() {
        mInterface = ApiClient.getClient().create(UserManagementInterface.class);
        String userId = new StaticSharedpreference(mContext).getString("Id");
        String appId=new StaticSharedpreference(mContext).getString("AppId");
        Call<UpdatePointResponceModel> call = mInterface.installAppStatus(userId, appId);
        call.enqueue(new Callback<UpdatePointResponceModel>() {
            @Override
            public void onResponse(Call<UpdatePointResponceModel> call, Response<UpdatePointResponceModel> response) {
                if(response.isSuccessful()) {

                    if (response.body().isStatus())
                    {

                        // AppId is cleared before the points are credited, so a later call no
                        // longer sends this app's id.
                        new StaticSharedpreference(mContext).saveString("AppId","");
                        int appPoint= new StaticSharedpreference(mContext).getInt("appPoint");
                        int oldPoint=new StaticSharedpreference(mContext).getInt("Point");
                        int newPoint=appPoint+oldPoint;
                        new StaticSharedpreference(mContext).saveInt("Point",newPoint);

                        // Runs on this same instance, so updatePoint shares mContext, mActivity
                        // and mDialoge. Its TaskActivity redirect happens when this instance holds
                        // that activity.
                        updatePoint();
                    }
                    else
                    {
                        Log.v("dip",response.body().getMsg());
                    }
                }
                else
                {
                    Log.v("dip","responce is fail");
                }

            }
            @Override
            public void onFailure(Call<UpdatePointResponceModel> call, Throwable error) {
                Log.v("dip",""+error);

            }
        });
    }

    /**
     * Posts the given text with the stored Id. Both status outcomes toast the server message; a
     * non-2xx reply or a network failure shows serverError.
     */
    public void sendFeedback(String feedback)
    {
        mInterface = ApiClient.getClient().create(UserManagementInterface.class);
        StaticSharedpreference sharedpreference = new StaticSharedpreference(mContext);
        String userId = sharedpreference.getString("Id");
        Call<CommonResponceModel> call = mInterface.sendFeedBack(userId, feedback);
        call.enqueue(new Callback<CommonResponceModel>() {
            @Override
            public void onResponse(Call<CommonResponceModel> call, Response<CommonResponceModel> response) {
                mDialoge.mProgress.dismiss();
                if(response.isSuccessful())
                {
                    boolean status = response.body().isStatus();

                    if(status)
                    {
                        Toast.makeText(mContext,response.body().getMsg(),Toast.LENGTH_SHORT).show();

                    }else
                    {
                        Toast.makeText(mContext,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }

                }else
                {
                    Toast.makeText(mContext,mContext.getResources().getString(R.string.serverError),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<CommonResponceModel> call, Throwable error) {
                mDialoge.mProgress.dismiss();
                Toast.makeText(mContext,mContext.getResources().getString(R.string.serverError),Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Logs out on the server first; only a true status wipes local preferences through
     * DeleteSharedPreference, opens SignInActivity and finishes the current screen. A false status
     * keeps the local session and shows the server message.
     */
    public void doLogout() {
        mInterface = ApiClient.getClient().create(UserManagementInterface.class);
        StaticSharedpreference sharedpreference = new StaticSharedpreference(mContext);
        String userId = sharedpreference.getString("Id");
        Call<CommonResponceModel> call = mInterface.doLogout(userId);
        call.enqueue(new Callback<CommonResponceModel>() {
            @Override
            public void onResponse(Call<CommonResponceModel> call, Response<CommonResponceModel> response) {
                mDialoge.mProgress.dismiss();
                if(response.isSuccessful())
                {
                    boolean status = response.body().isStatus();

                    if(status)
                    {
                        new StaticSharedpreference(mContext).DeleteSharedPreference();
                        mActivity.startActivity(new Intent(mContext,SignInActivity.class));
                        mActivity.finish();
                    }else
                    {
                        Toast.makeText(mContext,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }

                }else
                {
                    Toast.makeText(mContext,mContext.getResources().getString(R.string.serverError),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<CommonResponceModel> call, Throwable error) {
                mDialoge.mProgress.dismiss();
                Toast.makeText(mContext,mContext.getResources().getString(R.string.serverError),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Turns the rupee amount into points and sends the balance before and after the redemption.
     * The total the server returns, not After_Redeem, is what gets stored and shown.
     */
    public void redeemPoint(String rupes, final TextView appRedeemAmountTxt) {

        mInterface = ApiClient.getClient().create(UserManagementInterface.class);

        StaticSharedpreference sharedpreference = new StaticSharedpreference(mContext);

       String Uid=sharedpreference.getString("Id");
        String Mobile=sharedpreference.getString("Phone");
       int Before_Redeem= sharedpreference.getInt("Point");
        // 100 points per rupee
        int intRupes=Integer.parseInt(rupes)*100;

        // With 5000 stored points and rupes "20", intRupes is 2000 and After_Redeem is 3000. An
        // amount larger than the balance gives a negative value, which is sent as it is.
        int After_Redeem=Before_Redeem - intRupes;
        Call<CommonResponceModel> call = mInterface.redeemPoint(Uid, Mobile, rupes,String.valueOf(Before_Redeem),String.valueOf(After_Redeem));
        call.enqueue(new Callback<CommonResponceModel>() {
            @Override
            public void onResponse(Call<CommonResponceModel> call, Response<CommonResponceModel> response) {
                mDialoge.mProgress.dismiss();
                if(response.isSuccessful())
                {
                    boolean status = response.body().isStatus();

                    if(status)
                    {
                        // The stored Point and the text view both take the server's value; if it
                        // is not numeric, parseInt throws before the text is set.
                        new StaticSharedpreference(mContext).saveInt("Point", Integer.parseInt(response.body().getPoint()));
                        appRedeemAmountTxt.setText(response.body().getPoint());
                        Toast.makeText(mContext,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }else
                    {
                        Toast.makeText(mContext,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }else
                {
                    Toast.makeText(mContext,mContext.getResources().getString(R.string.serverError),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponceModel> call, Throwable error) {
                mDialoge.mProgress.dismiss();
                Toast.makeText(mContext,mContext.getResources().getString(R.string.serverError),Toast.LENGTH_SHORT).show();
            }
        });
    }
}
