package com.valnetra.logo.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.valnetra.logo.Other.BannerCountDownTimer;
import com.valnetra.logo.Other.Dialogs;
import com.valnetra.logo.Other.StaticSharedpreference;
import com.valnetra.logo.R;
import com.valnetra.logo.retrofit_provider.UserManagement;

public class TaskActivity extends AppCompatActivity implements View.OnClickListener{

    ImageView[] balloonArray = null;
    private Animation zoomin;
    private Animation zoomout;

    LinearLayout mainLayout;
    RelativeLayout bannerAddLayout;

    //Full Add Slot
    private InterstitialAd mInterstitialAd;
    boolean isFullAdd = false;
    boolean isCickBig = false;
    int imagePositionInt = 0;
    int  imageCountInt = 0;
    private TextView timerTxt;
    private String bannerIdStr;
    private String interstitialIdStr;
    Chronometer countUpTimer;
    private boolean isCountupStarted = false;
    ImageView  balloonImage1 ;
    ImageView  balloonImage2 ;
    ImageView  balloonImage3 ;
    ImageView  balloonImage4 ;
    ImageView  balloonImage5 ;
    ImageView  balloonImage6 ;
    ImageView  balloonImage7 ;
    ImageView  balloonImage8 ;
    ImageView  balloonImage9 ;
    ImageView  balloonImage10 ;
    ImageView  balloonImage11 ;
    ImageView  balloonImage12 ;
    ImageView  balloonImage13 ;
    ImageView  balloonImage14 ;
    ImageView  balloonImage15 ;
    ImageView  balloonImage16 ;
    ImageView  balloonImage17 ;
    ImageView  balloonImage18 ;
    ImageView  balloonImage19 ;
    ImageView  balloonImage20 ;
    ImageView  balloonImage21 ;
    ImageView  balloonImage22 ;
    ImageView  balloonImage23 ;
    ImageView  balloonImage24 ;
    ImageView  balloonImage25 ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);

        bannerIdStr = new StaticSharedpreference(TaskActivity.this).getString("gb");
        interstitialIdStr = new StaticSharedpreference(TaskActivity.this).getString("gi");

        Log.v("ALEX",bannerIdStr);
        Log.v("ALEX",interstitialIdStr);

        MobileAds.initialize(this,bannerIdStr);
        load_interstitial(this,interstitialIdStr);
        countUpTimer = new Chronometer(this);

        inIt();
    }

    private void inIt() {
        mainLayout = findViewById(R.id.mainLayout);
        bannerAddLayout = findViewById(R.id.bannerAddLayout);

        balloonImage1 = findViewById(R.id.image1);
        timerTxt = findViewById(R.id.timerTxt);
        balloonImage2 = findViewById(R.id.image2);
        balloonImage3 = findViewById(R.id.image3);
        balloonImage4 = findViewById(R.id.image4);
        balloonImage5 = findViewById(R.id.image5);
        balloonImage6 = findViewById(R.id.image6);
        balloonImage7 = findViewById(R.id.image7);
        balloonImage8 = findViewById(R.id.image8);
        balloonImage9 = findViewById(R.id.image9);
        balloonImage10 = findViewById(R.id.image10);
        balloonImage11 = findViewById(R.id.image11);
        balloonImage12 = findViewById(R.id.image12);
        balloonImage13 = findViewById(R.id.image13);
        balloonImage14 = findViewById(R.id.image14);
        balloonImage15 = findViewById(R.id.image15);
        balloonImage16 = findViewById(R.id.image16);
        balloonImage17 = findViewById(R.id.image17);
        balloonImage18 = findViewById(R.id.image18);
        balloonImage19 = findViewById(R.id.image19);
        balloonImage20 = findViewById(R.id.image20);
        balloonImage21 = findViewById(R.id.image21);
        balloonImage22 = findViewById(R.id.image22);
        balloonImage23 = findViewById(R.id.image23);
        balloonImage24 = findViewById(R.id.image24);
        balloonImage25 = findViewById(R.id.image25);

        zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        zoomout =AnimationUtils.loadAnimation(this, R.anim.zoomout);

        balloonArray = new ImageView[]{balloonImage1,balloonImage2,balloonImage3,
                balloonImage4,balloonImage5,balloonImage6,balloonImage7,balloonImage8,
                balloonImage9,balloonImage10,balloonImage11,balloonImage12,
                balloonImage13,balloonImage14,balloonImage15,balloonImage16,balloonImage17,balloonImage18,balloonImage19,balloonImage20,
                balloonImage21,balloonImage22,balloonImage23,balloonImage24,balloonImage25};

        applyAnimation();
        clickLisner();
    }

    private void applyAnimation() {

        for (int i=0;i<balloonArray.length;i++) {
            balloonArray[i].setAnimation(zoomin);
            balloonArray[i].setAnimation(zoomout);
            balloonArray[i].startAnimation(zoomout);
        }


        zoomin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) { }

            @Override
            public void onAnimationRepeat(Animation arg0) {}

            @Override
            public void onAnimationEnd(Animation arg0) {
                for (int i=0;i<balloonArray.length;i++) {
                    balloonArray[i].startAnimation(zoomout);
                }


            }
        });
        zoomout.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                for (int i=0;i<balloonArray.length;i++) {
                    balloonArray[i].startAnimation(zoomin);
                }


            }

            @Override
            public void onAnimationRepeat(Animation arg0) {}
            @Override
            public void onAnimationStart(Animation arg0) { }
        });
    }



    private void clickLisner(){
        for (int i=0;i<balloonArray.length;i++) {
            balloonArray[i].setOnClickListener(this);
        }
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                showAdd(0);
                break;
            case R.id.image2:
                showAdd(1);
                break;
            case R.id.image3:
                showAdd(2);
                break;
            case R.id.image4:
                showAdd(3);
                break;
            case R.id.image5:
                showAdd(4);
                break;
            case R.id.image6:
                showAdd(5);
                break;
            case R.id.image7:
                showAdd(6);
                break;
            case R.id.image8:
                showAdd(7);
                break;
            case R.id.image9:
                showAdd(8);
                break;
            case R.id.image10:
                showAdd(9);
                break;
            case R.id.image11:
                showAdd(10);
                break;
            case R.id.image12:
                showAdd(11);
                break;
            case R.id.image13:
                showAdd(12);
                break;
            case R.id.image14:
                showAdd(13);
                break;
            case R.id.image15:
                showAdd(14);
                break;
            case R.id.image16:
                showAdd(15);
                break;
            case R.id.image17:
                showAdd(16);
                break;
            case R.id.image18:
                showAdd(17);
                break;
            case R.id.image19:
                showAdd(18);
                break;
            case R.id.image20:
                showAdd(19);
                break;
            case R.id.image21:
                showAdd(20);
                break;
            case R.id.image22:
                showAdd(21);
                break;
            case R.id.image23:
                showAdd(22);
                break;
            case R.id.image24:
                showAdd(23);
                break;
            case R.id.image25:
                if (imageCountInt>=24) {
                    Toast.makeText(TaskActivity.this, " सिक्के कमाने के लिए विज्ञापन पर क्लिक करें और 15 सेकंड के लिए वहां प्रतीक्षा करें", Toast.LENGTH_LONG).show();
                    showAdd(24);
                } else {
                    Toast.makeText(TaskActivity.this, "कृपया कार्य पूरा करें...", Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }



    private void showAdd(int k) {
        isFullAdd = true;
        imagePositionInt = k;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            imageCountInt = imageCountInt+1;
            if (imageCountInt>=balloonArray.length) {
                isCountupStarted = true;
            }
            mInterstitialAd.show();
        } else {
            Toast.makeText(TaskActivity.this, "पुनः प्रयास करें...", Toast.LENGTH_SHORT).show();
            load_interstitial(this,interstitialIdStr);
        }
    }

    public void load_interstitial(Context context, String interstitialId) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(interstitialId);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.v("kim","Add Closed By User");

                if (imageCountInt<balloonArray.length) {
                    RelativeLayout bannerContainer = findViewById(R.id.banner_container);
                    AdView banner = new AdView(TaskActivity.this);
                    banner.setAdSize(AdSize.SMART_BANNER);
                    banner.setAdUnitId(bannerIdStr);
                    bannerContainer.addView(banner);
                    banner.loadAd(new AdRequest.Builder().build());
                    isFullAdd = false;
                    mainLayout.setVisibility(View.GONE);
                    bannerAddLayout.setVisibility(View.VISIBLE);
                    balloonArray[imagePositionInt].setImageResource(0);
                    balloonArray[imagePositionInt].setClickable(false);
                    BannerCountDownTimer countDownTimer = new BannerCountDownTimer(6000, 1000,TaskActivity.this,TaskActivity.this, mainLayout,bannerAddLayout,timerTxt);
                    countDownTimer.start();
                }
                requestNewInterstitial();
            }
        });
        Log.v("Morgan", "Loading interstitial ad");
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        if (!isFullAdd) {
            if (bannerAddLayout.getVisibility() == View.VISIBLE) {
                Log.v("kim","view is Visible");
            } else {
                Intent intent = new Intent(TaskActivity.this,MainActivity.class);
                intent.putExtra("from",2);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(TaskActivity.this,MainActivity.class);
            intent.putExtra("from",2);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isCountupStarted) {
            countUpTimer.setBase(SystemClock.elapsedRealtime());
            countUpTimer.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        countUpTimer.stop();
        // Points are awarded only if the user stayed away for more than 15 seconds
        if (isCountupStarted) {
            long mint = ((SystemClock.elapsedRealtime() - countUpTimer.getBase()) / 1000 / 60);
            long sec =  ((SystemClock.elapsedRealtime() - countUpTimer.getBase()) / 1000 % 60);
            Log.v("kim","mint :"+ mint);
            Log.v("kim","Second:"+ sec);
            if (mint>0) {
                Toast.makeText(this, "Great You Complete Task. Carry On", Toast.LENGTH_SHORT).show();
               updateScore();
            } else if (sec>15) {
                Toast.makeText(this, "Great You Complete Task. Carry On", Toast.LENGTH_SHORT).show();
                updateScore();
            } else {
                Toast.makeText(this, "Sorry You Din't Complete Task, Try AGain.", Toast.LENGTH_SHORT).show();
            }

        }
    }

    private void updateScore() {
        int point = new StaticSharedpreference(TaskActivity.this).getInt("Point");
        point = point+50;
        new StaticSharedpreference(TaskActivity.this).saveInt("Point",point);
        Dialogs dialogs = new Dialogs(TaskActivity.this, TaskActivity.this);
        dialogs.setProgress();
                UserManagement management = new UserManagement(TaskActivity.this,TaskActivity.this,dialogs);
                management.updatePoint();
    }


}
