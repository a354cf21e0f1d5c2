/*
 * Shows the stored point balance, greeting name and phone number from shared preferences, and
 * turns a typed rupee amount into a redeem request. onViewCreated binds the views and fills them
 * through setData. A click on the redeem button re-reads the point balance and checks both the
 * balance and the amount. If they pass, redeemAmount shows a blocking progress dialog and hands
 * the amount and the balance TextView to UserManagement.redeemPoint. The greeting and balance come
 * from the keys Name, Point and Phone, which must already have been saved.
 */
package com.valnetra.logo.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valnetra.logo.Other.AppAlerts;
import com.valnetra.logo.Other.Dialogs;
import com.valnetra.logo.Other.StaticSharedpreference;
import com.valnetra.logo.R;
import com.valnetra.logo.retrofit_provider.UserManagement;

public class WalletFragment extends Fragment implements View.OnClickListener {

    private TextView userBalanceTxt, tvUser;
    EditText mobileNumberEdTxt, amountEdTxt;
    Button redeemBtn;
    /**
     * Point balance as last read from preferences; setData and onClick both refresh it before use.
     */
    private int userPoint;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        userBalanceTxt = view.findViewById(R.id.userBalanceTxt);
        tvUser = view.findViewById(R.id.tvUser);
        mobileNumberEdTxt = view.findViewById(R.id.mobileEdTxt);
        amountEdTxt = view.findViewById(R.id.amountEdTxt);
        redeemBtn = view.findViewById(R.id.redeemBtn);

        // The fragment itself is the listener, so clicks arrive in onClick and are routed by view
        // id.
        redeemBtn.setOnClickListener(this);

        setData();

    }

    private void setData() {
        // A missing key reads as 0, and a missing Name or Phone reads as an empty string, so a
        // fresh install shows 0 and "Hi ...".
        userPoint = new StaticSharedpreference(getContext()).getInt("Point");
        String amount = String.valueOf(userPoint);
        String mobileNumber = new StaticSharedpreference(getContext()).getString("Phone");
        userBalanceTxt.setText(amount);
        tvUser.setText("Hi " + new StaticSharedpreference(getContext()).getString("Name") + "...");
        mobileNumberEdTxt.setText(mobileNumber);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.redeemBtn:
                String redeemAmountEtTxt = amountEdTxt.getText().toString().trim();
                int amount = 0;
                // Re-read here rather than taken from the cached field, so a balance saved after
                // the view was built is the one that gets checked.
                userPoint = new StaticSharedpreference(getContext()).getInt("Point");
                // Strictly above 1000, so a balance of exactly 1000 points cannot redeem.
                if (userPoint > 1000) {
                    
                    try {
                        amount = Integer.parseInt(redeemAmountEtTxt);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        AppAlerts.show(getActivity(), "कृपया अमाउन्ट बॉक्स में वास्तविक राशि दर्ज करें");
                    }
                    // The minimum is 10 rupees, and the long cast below keeps amount * 100 from
                    // overflowing int on large input. With 1500 points, 10 passes (1000 ≤ 1500)
                    // but 20 does not (2000).
                    if (amount >= 10) {
                        // 100 points per rupee
                        if (((long) amount * 100) <= userPoint) {
                            redeemAmount(amount);
                        } else {
                            AppAlerts.show(getActivity(), "आपने अधिक राशि दर्ज की है, आपका प्वाइन्टस कम है ।");
                        }

                    } else {
                        Toast.makeText(getActivity(), "आप ₹10 से कम रिडीम नहीं कर सकते हैं!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "आपके पास रिडीम करने के लिए पर्याप्त राशि नहीं है!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void redeemAmount(int amount) {
        // The server call receives the amount as its decimal string.
        String convertedAmount = String.valueOf(amount);
        Dialogs dialogs=new Dialogs(getContext(),getActivity());
        dialogs.setProgress();
        new UserManagement(getContext(), getActivity(), dialogs).redeemPoint(convertedAmount, userBalanceTxt);
    }

}
