/*
 * Lists six task tiles that all lead to the same screen. inIt finds each RelativeLayout and
 * registers this fragment as their click listener; onClick sends every tile id to taskIntent,
 * which starts TaskActivity and finishes the host activity. It also offers a once-per-day date
 * check that stores today's date under a given preferences key.
 */
package com.valnetra.logo.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valnetra.logo.Activity.TaskActivity;
import com.valnetra.logo.Other.StaticSharedpreference;
import com.valnetra.logo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TaskFragment extends Fragment implements View.OnClickListener {

    /**
     * All six tiles behave alike; each must exist in the inflated layout, since clickLisner calls
     * setOnClickListener on every one of them.
     */
    private RelativeLayout task1Layout,task2Layout,task3Layout,task4Layout,task5Layout,task6Layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        inIt(view);

        return view;
    }

    private void inIt(View view) {
        task1Layout = view.findViewById(R.id.task1Layout);
        task2Layout = view.findViewById(R.id.task2Layout);
        task3Layout = view.findViewById(R.id.task3Layout);
        task4Layout = view.findViewById(R.id.task4Layout);
        task5Layout = view.findViewById(R.id.task5Layout);
        task6Layout = view.findViewById(R.id.task6Layout);

        clickLisner();
    }

    private void clickLisner() {
        task1Layout.setOnClickListener(this);
        task2Layout.setOnClickListener(this);
        task3Layout.setOnClickListener(this);
        task4Layout.setOnClickListener(this);
        task5Layout.setOnClickListener(this);
        task6Layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.task1Layout:
                taskIntent();
                break;
            case R.id.task2Layout:
                taskIntent();
                break;
            case R.id.task3Layout:
                taskIntent();
                break;
            case R.id.task4Layout:
                taskIntent();
                break;
            case R.id.task5Layout:
                taskIntent();
                break;
            case R.id.task6Layout:
                taskIntent();
                break;

        }
    }

    private void taskIntent() {
        startActivity(new Intent(getContext(), TaskActivity.class));
        // Finishing the host means back from TaskActivity does not return to this screen.
        getActivity().finish();
    }

    /**
     * Returns true when the stored string is empty or today is later than the stored day, writing
     * today under key in both cases so a second call on the same day returns false.
     */
    public boolean isCurrentDateUpdate(String key) throws ParseException {
        String savedDate = new StaticSharedpreference(getContext()).getString(key);
        SimpleDateFormat sdf = new SimpleDateFormat("dd:MM:yyyy");
        // The format-then-parse round trip keeps only day, month and year, so two times on the
        // same day compare as equal.
        Date currentDate = sdf.parse(sdf.format(Calendar.getInstance().getTime()));

        boolean flg = false;
        if (!(savedDate).isEmpty()) {
            Date mDate = sdf.parse(savedDate);
            // after is strict, so a stored date equal to today, or one in the future, yields false
            // and nothing is written.
            flg = currentDate.after(mDate);
            if (flg){
                new StaticSharedpreference(getContext()).saveString(key, sdf.format(currentDate));
            }
        } else {
            flg = true;
            new StaticSharedpreference(getContext()).saveString(key, sdf.format(currentDate));
        }

        return  flg;
    }

}
