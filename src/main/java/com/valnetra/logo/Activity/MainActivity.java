/*
 * Hosts the signed-in app's five tabs in a ViewPager with a TabLayout, and offers feedback and
 * logout from the options menu. onCreate fills the pager from TabAdapter, selects the tab named by
 * the "from" intent extra, then asks UserManagement for the ad key. The menu's logout choice and
 * the feedback dialog's send button each build a Dialogs object, show its progress, and pass it to
 * a new UserManagement along with this activity. AccountTest expects logout to clear the stored
 * user, open SignInActivity and finish this activity.
 */
package com.valnetra.logo.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.valnetra.logo.Fragments.EarnFragment;
import com.valnetra.logo.Fragments.HomePageFragment;
import com.valnetra.logo.Fragments.InviteFragment;
import com.valnetra.logo.Fragments.TaskFragment;
import com.valnetra.logo.Fragments.WalletFragment;
import com.valnetra.logo.Other.Dialogs;
import com.valnetra.logo.R;
import com.valnetra.logo.retrofit_provider.UserManagement;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        // setupWithViewPager takes the tab titles from the adapter's getPageTitle, so the adapter
        // has to be set first.
        tabLayout.setupWithViewPager(viewPager);
        // "from" is the tab to open: 0 Home, 1 Earn, 2 Task, 3 Invite, 4 Wallet
        viewPager.setCurrentItem(getIntent().getIntExtra("from", 0));

        // Runs on every creation, including each time another screen sends the user back here; the
        // tests settle after opening MainActivity so that this call is answered.
        new UserManagement(this).getAdvKey();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other item goes to the superclass, which also covers the
        // system menu items.
        switch (item.getItemId()) {
            case R.id.menuFeedback:
                showFeedbackDialog();
                return true;
            case R.id.menuLogout:
                Dialogs dialogs = new Dialogs(this, this);
                dialogs.setProgress();
                new UserManagement(this, this, dialogs).doLogout();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showFeedbackDialog() {
        // The field is built in code and is final so the anonymous listener can read its text when
        // Send is pressed.
        final EditText feedbackEdTxt = new EditText(this);
        feedbackEdTxt.setHint(R.string.feedback);
        new AlertDialog.Builder(this)
                .setTitle(R.string.feedback)
                .setView(feedbackEdTxt)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Dialogs dialogs = new Dialogs(MainActivity.this, MainActivity.this);
                        dialogs.setProgress();
                        // The text is trimmed, so an entry made only of spaces is passed on as an
                        // empty string.
                        new UserManagement(MainActivity.this, MainActivity.this, dialogs)
                                .sendFeedback(feedbackEdTxt.getText().toString().trim());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Maps each pager position to a new fragment and to its title string.
     */
    private class TabAdapter extends FragmentPagerAdapter {
        /**
         * The order here must match getItem's positions and the "from" values; its length of five
         * is the tab count.
         */
        private final int[] titles = {R.string.tab_home, R.string.tab_earn, R.string.tab_task,
                R.string.tab_invite, R.string.tab_wallet};

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new HomePageFragment();
                case 1:
                    return new EarnFragment();
                case 2:
                    return new TaskFragment();
                case 3:
                    return new InviteFragment();
                // Position 4 lands here, as would any position above 4, but getCount keeps the
                // pager within 0 to 4.
                default:
                    return new WalletFragment();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside 0 to 4 would throw ArrayIndexOutOfBoundsException here.
            return getString(titles[position]);
        }
    }
}
