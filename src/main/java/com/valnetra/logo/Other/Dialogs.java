/*
 * Builds and shows a blocking progress dialog on the given Activity.
 */
package com.valnetra.logo.Other;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

public class Dialogs {
    public ProgressDialog mProgress;
    Context mContext;
    Activity mActivity;

    public Dialogs(Context mContext, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
    }

    /**
     * Each call makes a new dialog and overwrites mProgress. The dialog cannot be cancelled by
     * back or by an outside touch, so code must dismiss it through mProgress.
     */
    public void setProgress() {
        mProgress = new ProgressDialog(mActivity);
        mProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgress.setMessage("Please Wait");
        mProgress.setCancelable(false);
        mProgress.setCanceledOnTouchOutside(false);
        mProgress.show();
    }


}
