/*
 * Runs the home screen cards and the ads tied to them. onCreateView reads three ad unit ids from
 * preferences, initialises the mobile ads SDK and starts loading an interstitial and a rewarded
 * video; onViewCreated routes six cards to onClick. Most card actions require CheckNet, open an
 * activity or URL and then show the interstitial. The daily check-in and the rewarded video each
 * add points at most once per day, gated by isCurrentDateUpdate under separate preference keys,
 * through updatePoint.
 */
package com.valnetra.logo.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.valnetra.logo.Activity.RulesWebViewActivity;
import com.valnetra.logo.Activity.SpinWheelActivity;
import com.valnetra.logo.Other.CheckNet;
import com.valnetra.logo.Other.Dialogs;
import com.valnetra.logo.Other.StaticSharedpreference;
import com.valnetra.logo.R;
import com.valnetra.logo.retrofit_provider.UserManagement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HomePageFragment extends Fragment implements View.OnClickListener , RewardedVideoAdListener {

    /**
     * Records which card was tapped last; adClosed switches on the same labels.
     */
    private String tabClicked = "";
    /**
     * Created in load_interstitial during onCreateView, so showInterstitialAd relies on the view
     * having been created first.
     */
    private InterstitialAd mInterstitialAd;
    RewardedVideoAd mVideoAdd;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The keys "gb", "gi" and "gv" hold the ad unit ids read here; "gv" is read again when a
        // rewarded video closes.
        String gbAdUnitId = new StaticSharedpreference(getContext()).getString("gb");
        String giAdUnitId = new StaticSharedpreference(getContext()).getString("gi");
        String gvAdUnitId= new StaticSharedpreference(getContext()).getString("gv");

        MobileAds.initialize(getContext());
        mVideoAdd = MobileAds.getRewardedVideoAdInstance(getContext());

        MobileAds.initialize(getActivity(),gbAdUnitId);
        load_interstitial(getActivity(), giAdUnitId);
        // The listener is attached before loadAd so the reward and close callbacks below receive
        // this instance's events.
        mVideoAdd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd(gvAdUnitId);

        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }


    private  void adClosed(String tabClicked)
    {
        switch (tabClicked)
        {
            case "subscribe":

                break;

            case "RateUs":

                break;

            case "DailyCheckIn":

                break;

            case "Spin":

                break;

            case "Rules":

                break;

            default:

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CardView spinBtn = view.findViewById(R.id.spinCardBtn);
        CardView videoBtn = view.findViewById(R.id.videoCardBtn);
        CardView rateBtn = view.findViewById(R.id.rateCardBtn);
        CardView subscribeBtn = view.findViewById(R.id.subscribeCardBtn);
        CardView rulesBtn = view.findViewById(R.id.rulesCardBtn);
        CardView dailyBtn = view.findViewById(R.id.dailyCardBtn);

        spinBtn.setOnClickListener(this);
        videoBtn.setOnClickListener(this);
        rateBtn.setOnClickListener(this);
        subscribeBtn.setOnClickListener(this);
        rulesBtn.setOnClickListener(this);
        dailyBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spinCardBtn:
              tabClicked = "Spin";
                startActivity(new Intent(getActivity(),SpinWheelActivity.class));
                break;
            case R.id.videoCardBtn:

                if (new CheckNet(getContext()).IsInternet()) {
                    // Shows the preloaded rewarded video; points come only through onRewarded once
                    // the ad grants its reward.
                    mVideoAdd.show();
                }else{
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.networkError), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rateCardBtn:
                if (new CheckNet(getContext()).IsInternet()) {
                    tabClicked = "RateUs";
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getContext().getPackageName()));
                    try {
                        startActivity(rateIntent);
                    } catch (ActivityNotFoundException ex) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                    }


                    showInterstitialAd();
                }else{
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.networkError), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.subscribeCardBtn:
                if (new CheckNet(getContext()).IsInternet()) {
                    tabClicked = "subscribe";
                    openYoutube("http://youtube.com/examplechannel");

                    showInterstitialAd();
                }else{
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.networkError), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rulesCardBtn:

                if (new CheckNet(getContext()).IsInternet()) {
                    tabClicked = "Rules";
                    startActivity(new Intent(getContext(), RulesWebViewActivity.class));
                    // The host activity is finished right after the rules activity starts, so back
                    // navigation does not return here; the interstitial is still requested
                    // afterwards.
                    getActivity().finish();

                    showInterstitialAd();
                }else{
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.networkError), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.dailyCardBtn:
                if (new CheckNet(getContext()).IsInternet()) {
                    tabClicked = "DailyCheckIn";
                    try {
                        // isCurrentDateUpdate both checks and stores today's date, so the first
                        // tap of a day adds 10 points and any later tap that day gets false and
                        // only the once-a-day toast.
                        if (isCurrentDateUpdate("dailyDate")) {
                            updatePoint(10);
                        } else {
                            Toast.makeText(getContext(), "आप दिन में एक बार ही डेली चेक इन कर सकते है|", Toast.LENGTH_SHORT).show();
                        }
                    } catch (ParseException e) {
                        Log.v("dip",""+e);
                        e.printStackTrace();
                    }

                    showInterstitialAd();
                }else{
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.networkError), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Adds u_point to the total stored under "Point" and saves it before calling
     * UserManagement.updatePoint, after setting up a progress dialog; for example a stored 40 plus
     * a check-in of 10 saves 50.
     */
    private void updatePoint(int u_point) {
        Dialogs mDialogs=new Dialogs(getContext(),getActivity());
        mDialogs.setProgress();

        int currentPoint = new StaticSharedpreference(getContext()).getInt("Point");
        int updatePoint = currentPoint + u_point;

        new StaticSharedpreference(getContext()).saveInt("Point",updatePoint);
        UserManagement userManagement=new UserManagement(getContext(),getActivity(),mDialogs);
        userManagement.updatePoint();
    }

    /**
     * Targets the YouTube app by package so the URL opens there when installed; if that package
     * has no matching activity, the same URL is opened with any handler.
     */
    private void openYoutube(String url){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.google.android.youtube");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }
    private void loadRewardedVideoAd(String gv_adUnit){
        mVideoAdd.loadAd(gv_adUnit, new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        try {
            if (isCurrentDateUpdate("videoDate")) {
                Toast.makeText(getContext(), "आपने 5 सिक्के जीते है|", Toast.LENGTH_SHORT).show();
                updatePoint(5);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Requests the next rewarded video as soon as one closes, rereading the "gv" unit id, so a
        // new load is under way before the video card is tapped again.
        loadRewardedVideoAd(new StaticSharedpreference(getContext()).getString("gv"));
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    private void showInterstitialAd(){
        mInterstitialAd.show();
    }

    public void load_interstitial(Context context, String giAdUnit){
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(giAdUnit);

        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                Log.v("dip","Add Closed By User");

                // Each closed interstitial triggers a fresh load, so the one InterstitialAd object
                // is reused for every card tap.
                requestNewInterstitial();
            }

        });

        Log.v("AdLog", "Loading interstitial ad");

        requestNewInterstitial();
    }

    private void requestNewInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Returns true when the stored string is empty or today is later than the stored day, and then
     * writes today's date under key, so the check itself uses up the day.
     */
    public boolean isCurrentDateUpdate(String key) throws ParseException {
        String savedDate= new StaticSharedpreference(getContext()).getString(key);
        SimpleDateFormat sdf = new SimpleDateFormat("dd:MM:yyyy");
        // Formatting and reparsing with the day-only pattern drops the time of day, so a date
        // stored earlier today compares equal and after returns false.
        Date currentDate = sdf.parse(sdf.format(Calendar.getInstance().getTime()));

        boolean flg=false;
        if(!(savedDate).isEmpty()){
            Date mDate = sdf.parse(savedDate);
            flg=currentDate.after(mDate);
        }else{
            flg = true;
        }

        if(flg){
            new StaticSharedpreference(getContext()).saveString(key,sdf.format(currentDate));
        }
        return flg;
    }
}
