/*
 * Shows the earning app list in a vertical, divided RecyclerView and fetches its contents through
 * UserManagement while the page is visible. onCreateView prepares the list and sets isOnCreate;
 * loading then happens from setUserVisibleHint once the view exists, or from onResume while the
 * page is marked visible.
 */
package com.valnetra.logo.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetra.logo.Other.Dialogs;
import com.valnetra.logo.R;
import com.valnetra.logo.retrofit_provider.UserManagement;

public class EarnFragment extends Fragment {
    RecyclerView appListRecyclerView;
    private boolean isOnCreate,isDataLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracks the latest visibility so onResume reloads only for the page being shown; a
        // visible hint that arrives before onCreateView is not lost, because onResume performs the
        // load afterwards.
        isDataLoaded=isVisibleToUser;
        // isOnCreate keeps setAppData from using appListRecyclerView before inIt has found it.
        if (isVisibleToUser && isOnCreate) {
            setAppData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_earn, container, false);
        inIt(view);
        setData();
        isOnCreate=true;
        return view;
    }

    private void inIt(View view) {
        appListRecyclerView = view.findViewById(R.id.appList);
    }

    private void setData() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        appListRecyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(appListRecyclerView.getContext(),
                mLayoutManager.getOrientation());
        appListRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Each call builds a fresh Dialogs progress indicator and hands it, with the list, to
     * getAppList.
     */
    private void setAppData() {
        Dialogs mDialogs=new Dialogs(getContext(),getActivity());
        mDialogs.setProgress();
        UserManagement userManagement = new UserManagement(getContext(), getActivity(), mDialogs);
        userManagement.getAppList(appListRecyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isDataLoaded) {
            setAppData();
        }
    }
}
