/*
 * Runs a prize wheel screen. A tap on the spin button plays a sound and starts a slowing rotation
 * toward a randomly chosen segment. When the rotation ends, the points won are shown in a dialog,
 * added to the stored "Point" total and passed on through UserManagement. The tap time and the
 * "CLICK_BUTTON" flag are saved in preferences, so a later onCreate can restore the five-minute
 * cooldown that disables the button and counts down in spinTimer. Banner and interstitial ads are
 * loaded at creation, an interstitial show is also requested after each spin, and a runnable swaps
 * the header image every second.
 */
package com.valnetra.logo.Activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valnetra.logo.Other.Dialogs;
import com.valnetra.logo.Other.StaticSharedpreference;
import com.valnetra.logo.R;
import com.valnetra.logo.retrofit_provider.UserManagement;

import java.util.Random;

public class SpinWheelActivity extends AppCompatActivity {
    private TextView btnWheel;
    private MediaPlayer mediaPlayer;
    private ImageView ivWheel, ivBack, ivWheelHeader;
    private TextView spinMsg, spinTimer;
    private boolean isPlayEnable = true;
    private Context mContext;
    private long clickTime = 0;
    private long currentTime = 0;
    private float mfDegreePerSegment = 0;
    private boolean mbSpinStarted = false;
    private String TAG = "SpinActivity";
    private InterstitialAd mInterstitialAd;
    private AdView bannerAdView;
    private String interstitialIdStr;
    private String bannerIdStr;
    /**
     * Spin length in seconds, multiplied by 1000 when the animation duration is set.
     */
    private int SPIN_DURATION = 5;
    private float NUM_OF_ROTATIONS = 5f;
    /**
     * Points for each segment in wheel order. Index 0 is reached after a whole number of turns,
     * and each further segment of rotation moves one index along.
     */
    private int[] COINS_TO_WIN = new int[]{1, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2};
    private int[] imgArray = new int[]{R.drawable.luckdrawbg_one, R.drawable.luckdrawbg_two};
    private int index = 0;

    private int pointGain = 0;

    private RotateAnimation wheelRotation = null;
    private float mAngleToRotate = 0;
    private int mCoinsWon = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel);
        mContext = this;
        ivWheel = findViewById(R.id.iv_wheel_image);
        ivBack = findViewById(R.id.ivBack);
        ivWheelHeader = findViewById(R.id.ivWheelHeader);
        btnWheel = findViewById(R.id.wheel_btn_spin);
        spinMsg = findViewById(R.id.spinMsg);
        spinTimer = findViewById(R.id.spinTimer);

        // Only the click handler writes this flag, and it always writes false, so a false value
        // means a spin happened earlier and the cooldown must be checked.
        isPlayEnable = new StaticSharedpreference(mContext).getBoolean("CLICK_BUTTON");
        if (!isPlayEnable) {
            initButtonEnable();
        }

        bannerIdStr = new StaticSharedpreference(this).getString("gb");
        interstitialIdStr = new StaticSharedpreference(this).getString("gi");

        loadBannerAd();
        load_interstitial(this, interstitialIdStr);
        showInterstitialAd();
        // Reschedules itself every 1000 ms, stepping index through imgArray and wrapping back to
        // 0, so the two header images alternate while the screen is shown.
        headerRunnable = new Runnable() {
            @Override
            public void run() {
                ivWheelHeader.setImageResource(imgArray[index]);
                index++;
                if (index >= imgArray.length) {
                    index = 0;
                }
                ivWheelHeader.postDelayed(this, 1000);
            }
        };
        ivWheelHeader.postDelayed(headerRunnable, 1000);

        // Posting defers this until layout is done, so getHeight returns the measured size;
        // copying it into the width makes the wheel square, and the spin pivot relies on that.
        ivWheel.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivWheel.getLayoutParams();
                params.width = ivWheel.getHeight();
                ivWheel.setLayoutParams(params);
            }
        });

        // With 12 entries each segment spans 30 degrees.
        mfDegreePerSegment = 360 / (float) COINS_TO_WIN.length;
        btnWheel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Persisting the tap time with the false flag lets initButtonEnable rebuild the
                // cooldown even after the activity is recreated.
                clickTime = System.currentTimeMillis();
                isPlayEnable = false;
                new StaticSharedpreference(mContext).saveBoolean("CLICK_BUTTON", isPlayEnable);
                new StaticSharedpreference(mContext).saveLong("START_TIME", clickTime);
                mediaPlayer = MediaPlayer.create(SpinWheelActivity.this, R.raw.wheel_running);
                mediaPlayer.start();
                initSpin();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private Runnable headerRunnable;

    private void loadBannerAd() {
        View adContainer = findViewById(R.id.banner_container);
        AdView bannerAdView = new AdView(mContext);
        bannerAdView.setAdSize(AdSize.SMART_BANNER);
        bannerAdView.setAdUnitId(bannerIdStr);
        ((RelativeLayout) adContainer).addView(bannerAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }

    private void showInterstitialAd() {

        mInterstitialAd.show();
    }

    public void load_interstitial(Context mContext, String app_interstitial) {
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(app_interstitial);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.v("adlog", "Add Closed By User");
                requestNewInterstitial();
            }
        });
        Log.v("adload", "Loading interstitial ad");
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    private void initNativeAd() {
    }

    private void nativeAd() {
    }

    private void loadFbAd() {
    }

    // Keeps the spin button disabled until five minutes have passed since the last spin
    private void initButtonEnable() {
        currentTime = System.currentTimeMillis();

        clickTime = new StaticSharedpreference(mContext).getLong("START_TIME");
        long diff = currentTime - clickTime;
        if (diff < 5 * 60 * 1000) {
            // Example: a spin two minutes ago gives diff 120000, so 180000 ms of cooldown remain
            // for both the countdown text and the re-enable callback.
            int leftTimer = (int) (5 * 60 * 1000 - diff);
            spinMsg.setVisibility(View.VISIBLE);
            spinTimer.setVisibility(View.VISIBLE);
            btnWheel.setEnabled(false);
            startTimerOnText(leftTimer);
            btnWheel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    btnWheel.setEnabled(true);
                    spinMsg.setVisibility(View.GONE);
                    spinTimer.setVisibility(View.GONE);
                    Log.d(TAG, "resend1");
                }
            }, leftTimer);
        } else {
            btnWheel.setEnabled(true);
        }
    }

    private void startTimerOnText(int diff) {
        new CountDownTimer(diff, 1000) {
            @Override
            public void onTick(long l) {
                // Example: l = 125000 gives 125 % 60 = 5 seconds and 2 minutes, shown as "02:05"
                // after zero padding.
                int seconds = (int) (l / 1000) % 60;
                int minutes = (int) ((l / (1000 * 60)) % 60);
                String sec = "" + seconds;
                String min = "" + minutes;
                if (seconds < 10) {
                    sec = "0" + seconds;
                }
                if (minutes < 10) {
                    min = "0" + minutes;

                }
                String otpTime = min + ":" + sec;
                spinTimer.setText(otpTime);
            }

            @Override
            public void onFinish() {
                spinTimer.setText("00:00");
            }
        }.start();
    }

    private void initSpin() {
        // mbSpinStarted is set when the animation starts and cleared when it ends, so a tap during
        // a running spin starts no second rotation.
        if (mbSpinStarted) return;
        spin();
    }

    private void spin() {
        // Five full turns plus 1 to 12 segments of 30 degrees, so the angle lies between 1830 and
        // 2160; only the extra segments decide the result.
        mAngleToRotate = (NUM_OF_ROTATIONS * 360) + (mfDegreePerSegment * getRandomNumberBetween(1, COINS_TO_WIN.length));

        // The pivot is the view's centre, so the wheel turns in place.
        wheelRotation = new RotateAnimation(0, mAngleToRotate, ivWheel.getWidth() / 2f, ivWheel.getHeight() / 2f);
        wheelRotation.setDuration(SPIN_DURATION * 1000);
        wheelRotation.setInterpolator(new DecelerateInterpolator());
        // Keeps the wheel at its final angle after the animation instead of snapping back to 0.
        wheelRotation.setFillAfter(true);
        ivWheel.startAnimation(wheelRotation);

        wheelRotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation p1) {
                mbSpinStarted = true;
            }

            @Override
            public void onAnimationEnd(Animation p1) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                // mCoinsWon was already computed at the end of spin(), right after the animation
                // was started, so it holds this spin's result here.
                showPointDialog(mCoinsWon);
                spinMsg.setVisibility(View.VISIBLE);
                spinTimer.setVisibility(View.VISIBLE);
                btnWheel.setEnabled(false);
                // The five-minute cooldown counts from the end of the animation, while the saved
                // START_TIME is the tap time used after a restart.
                startTimerOnText(5 * 60 * 1000);
                btnWheel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnWheel.setEnabled(true);
                        spinMsg.setVisibility(View.GONE);
                        spinTimer.setVisibility(View.GONE);
                        Log.d(TAG, "resend1");
                    }
                }, 5 * 60 * 1000);
                // Adds the won points to the stored total and triggers the point update.
                pointGain = mCoinsWon;
                updateScore(pointGain);
                showInterstitialAd();
                mbSpinStarted = false;
            }

            @Override
            public void onAnimationRepeat(Animation p1) {
                p1.setInterpolator(getApplicationContext(), android.R.interpolator.accelerate_decelerate);
                p1.setRepeatCount(0);
                p1.setFillAfter(true);
            }
        });
        // Segment the wheel stops on, derived from the final angle
        int position = (int) (mAngleToRotate % 360 / ((int) mfDegreePerSegment));
        // Example: a random 3 gives 1890 degrees, 1890 % 360 = 90, 90 / 30 = 3, so 10 points; a
        // random 12 gives 2160 % 360 = 0, the first entry, 1 point.
        mCoinsWon = COINS_TO_WIN[position];
        Log.i(TAG, "Position: " + position);
        Log.i(TAG, "Coins to win: " + mCoinsWon);
    }

    private void showPointDialog(int mCoinsWon) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        String tvPoints = "";
        // The singular label is used only for 1, the smallest value in COINS_TO_WIN.
        if (mCoinsWon > 1)
            tvPoints = mCoinsWon + " Points";

        else tvPoints = mCoinsWon + " Point";
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_spin_winner, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txtPoints = dialogView.findViewById(R.id.tvPoints);
        txtPoints.setText(tvPoints);
        ImageView imgCancel = dialogView.findViewById(R.id.ivCancel);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private int getRandomNumberBetween(int min, int max) {
        Random random = new Random();
        int randomNumber = 0;
        if (min > max)
            throw new IllegalArgumentException("Start cannot exceed End.");
        // The width is computed in long so that max minus min plus 1 cannot overflow int. For 1 to
        // 12 it is 12, and truncating 12 times nextDouble gives 0 to 11, then adding min gives 1
        // to 12.
        long range = (long) max - (long) min + 1;
        long fraction = (long) (range * random.nextDouble());
        randomNumber = (int) (fraction + min);
        Log.i(TAG, "Generated : " + randomNumber);
        return randomNumber;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player exists only after the first tap, so it is null until then.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void updateScore(int pointGain) {
        // Reads the stored total, adds this spin's points and writes the sum back before the
        // update is sent.
        int score = new StaticSharedpreference(this).getInt("Point");
        int add = score + pointGain;
        new StaticSharedpreference(this).saveInt("Point", add);
        Dialogs dialogs = new Dialogs(this, this);
        dialogs.setProgress();
        new UserManagement(this, this, dialogs).updatePoint();
    }
}
