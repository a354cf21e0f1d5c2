/*
 * Countdown that writes the remaining time as mm:ss into a TextView on each tick, and on finish
 * shows the main layout and hides the banner layout.
 */
package com.valnetra.logo.Other;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BannerCountDownTimer extends CountDownTimer {
    Context mContext;
    Activity mActivity;
    TextView timerTxt;
    LinearLayout mainLayout;
    RelativeLayout bannerLayout;
    /**
     * Whole seconds remaining at the last tick; static, so every instance shares it.
     */
    public static long timeElapsed;

    /**
     * Leaves timerTxt, mainLayout and bannerLayout null, yet onTick and onFinish use them; only
     * the seven-argument constructor sets them.
     */
    public BannerCountDownTimer(long startTime, long interval, Context mContext, Activity mActivity) {
        super(startTime, interval);
        this.mContext = mContext;
        this.mActivity = mActivity;
        Log.v("timer", "ontick------ constrotor");

    }

    public BannerCountDownTimer(long startTime, long interval, Context mContext, Activity mActivity, LinearLayout mainLayout, RelativeLayout bannerLayout, TextView timerTxt) {
        super(startTime, interval);
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.mainLayout = mainLayout;
        this.bannerLayout = bannerLayout;
        this.timerTxt = timerTxt;
    }

    @Override
    public void onFinish() {
        mainLayout.setVisibility(View.VISIBLE);
        bannerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.v("timer", "ontick-----cvbfbhfghfgh-");

        // With 125,400 ms remaining this is 125, shown as 02:05.
        timeElapsed = (millisUntilFinished) / 1000;
        // remaining time as mm:ss
        timerTxt.setText("  " + String.format("%02d", (timeElapsed % 3600) / 60) + ":" + String.format("%02d", timeElapsed % 60));

    }
}
