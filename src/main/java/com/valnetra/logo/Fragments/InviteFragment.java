/*
 * Shows the user's referral code and lets them share an invitation containing it. onViewCreated
 * reads the code from preferences into both the text view and referralCodeStr, and the invite
 * button's click builds a plain-text share intent from that field.
 */
package com.valnetra.logo.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valnetra.logo.Other.StaticSharedpreference;
import com.valnetra.logo.R;

public class InviteFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onViewCreated and read by shareTextUrl, so sharing uses the code as it was when the
     * view was created.
     */
    private String referralCodeStr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_invite, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button inviteBtn = view.findViewById(R.id.inviteBtn);
        TextView referralCodeTxt = view.findViewById(R.id.refrrelCodeTxt);

        referralCodeStr = new StaticSharedpreference(getContext()).getString("ReferralCode");
        referralCodeTxt.setText(referralCodeStr);

        inviteBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.inviteBtn:
                shareTextUrl();
                break;
        }
    }

    private void shareTextUrl() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        // Marks the chosen share target to be cleared from the task when the task is reset from
        // the launcher.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, "Cash Collection");
        // The message joins the store page for this app's own package name with the referral code
        // on its own indented line.
        share.putExtra(Intent.EXTRA_TEXT, "मैंने इस अप्प से बहुत पैसा कमाया तुमभी कमाओ \nआज ही प्ले स्टोर से डाउनलोड करो...\nhttps://play.google.com/store/apps/details?id=" +getContext().getPackageName() + "\nमेरा रेफरल कोड उपयोग करे \n\t" +referralCodeStr);

        // Wrapping the intent in a chooser shows the app picker on every share instead of reusing
        // a default.
        startActivity(Intent.createChooser(share, "Share link!"));
    }
}
