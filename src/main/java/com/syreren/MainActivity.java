/*
 * Hosts the drawer and a content area that shows one of three screens: latest news, contact and
 * about. onCreate runs its setup calls, wires the drawer and selects the first screen. After that,
 * each drawer tap passes its row position straight to selectTab. Each screen fragment is created
 * once under its tag and afterwards only hidden or shown, so it keeps its state across switches.
 */
package com.syreren;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.a.g;
import com.syreren.fragments.AboutFragment;
import com.syreren.fragments.ContactFragment;
import com.syreren.fragments.LatestFragment;
import com.onesignal.z;

public class MainActivity extends Activity implements FragmentDrawer.DrawerItemListener{

    private FragmentDrawer drawer;
    Toolbar toolbar;
    int selectedTab;
    Fragment currentFragment;

    boolean homeSelected = false;

    /**
     * Indices 0, 1 and 2 choose Latest, Contact and About, and any other index leaves every tab
     * hidden but still commits.
     */
    private void selectTab(int index) {

        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // Hide every tab that is there, so that only the chosen one is shown.
        for (String tag : new String[]{"TAG0", "TAG1", "TAG2"}) {
            Fragment tab = manager.findFragmentByTag(tag);
            if (tab != null) {
                transaction.hide(tab);
            }
        }

        // Example: going from tab 0 to tab 2 hides TAG0, then adds an AboutFragment under TAG2 the
        // first time, or shows the existing one on later picks.
        switch (index) {
            case 0:
                selectedTab = 0;
                currentFragment = manager.findFragmentByTag("TAG0");
                if (currentFragment == null) {
                    LatestFragment latestFragment = new LatestFragment();
                    currentFragment = latestFragment;
                    transaction.add(R.id.container_body,latestFragment, "TAG0");
                } else {
                    transaction.show(currentFragment);
                }
                homeSelected = true;
                break;

            case 1:
                selectedTab = 1;
                Fragment contactFragment = manager.findFragmentByTag("TAG1");
                if (contactFragment == null) {
                    transaction.add(R.id.container_body, new ContactFragment(), "TAG1");
                } else {
                    transaction.show(contactFragment);
                }
                break;

            case 2:
                selectedTab = 2;
                Fragment aboutFragment = manager.findFragmentByTag("TAG2");
                if (aboutFragment == null) {
                    transaction.add(R.id.container_body, new AboutFragment(), "TAG2");
                } else {
                    transaction.show(aboutFragment);
                }

                break;
        }

        // The hides and the show or add all take effect together in this one commit.
        transaction.commit();
    }
    @Override
    public void onItemClick(View view, int position) {
        // Drawer row positions are used as tab indices, so the drawer labels must follow the same
        // order as the cases in selectTab.
        selectTab(position);
    }

    public void openNavigationDrawer(){
        drawer.openDrawer();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        g.a(getApplicationContext());

        com.a.a.a_2.a(this);

        z.a(this)
                .a(z.h.Notification)
                .a(true)
                .a();

        // The drawer fragment comes from the layout set above, so setContentView must run before
        // this lookup.
        drawer = (FragmentDrawer) getFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawer.setup(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
        drawer.setItemListener(this);

        // Starts on the Latest tab, which selectTab adds when no TAG0 fragment exists yet.
        selectTab(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
