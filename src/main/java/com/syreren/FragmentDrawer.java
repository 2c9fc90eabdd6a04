/*
 * Hosts the navigation drawer, which holds a list of rows built from the nav_drawer_labels string
 * array and a share button. onCreate loads the labels into a static array, and onCreateView builds
 * the row list from them. The host activity must call setup and setItemListener before the user
 * opens the drawer or taps a row. RecyclerTouchListener turns a tap on a row into a callback,
 * which is forwarded to the host's listener with the row position before the drawer closes. The
 * share button sends a plain-text message holding a store link for this package.
 */
package com.syreren;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syreren.adapter.DrawerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends Fragment implements View.OnClickListener {
    private View drawerContainer;
    private RecyclerView drawerList;
    private DrawerLayout drawerLayout;
    /**
     * Static, so it is shared by every instance. It stays null until onCreate loads
     * nav_drawer_labels.
     */
    private static String[] navLabels = null;
    private static String logTag = FragmentDrawer.class.getSimpleName();
    /**
     * Receives the row position on a tap, and must be set through setItemListener before the first
     * tap, because the row callback calls it directly.
     */
    private DrawerItemListener itemListener;
    private DrawerAdapter drawerAdapter;

    ImageView shareTwitterButton;


    public void setItemListener(DrawerItemListener listener){
        itemListener = listener;
    }

    public interface DrawerItemListener{
        void onItemClick(View view, int position);
    }

    public interface DrawerTouchListener{
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Builds one NavItem per label in array order, so list positions match label indices, and it
     * depends on onCreate having filled navLabels first.
     */
    public static List<NavItem> getNavItems(){
        List<NavItem> data = new ArrayList<NavItem>();
        for (int i = 0; i < navLabels.length; i++){
            NavItem navItem = new NavItem();
            navItem.setTitle(navLabels[i]);
            data.add(navItem);
        }
        return data;
    }

    public void openDrawer(){
        drawerLayout.openDrawer(drawerContainer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerList = (RecyclerView) layout.findViewById(R.id.drawerList);

        shareTwitterButton = (ImageView) layout.findViewById(R.id.imgShareTwitter);
        shareTwitterButton.setOnClickListener(this);

        // The Fragment lifecycle runs onCreate before onCreateView, so navLabels is already loaded
        // when the adapter gets its items here.
        drawerAdapter = new DrawerAdapter(getActivity(), getNavItems());
        drawerList.setAdapter(drawerAdapter);
        drawerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        drawerList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), drawerList, new DrawerTouchListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The host hears the tap first, then the drawer closes the container found in
                // setup.
                itemListener.onItemClick(view, position);
                drawerLayout.closeDrawer(drawerContainer);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        return layout;
    }

    private void shareApp(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The link is the store page URL ending in this app's package name, appended after the
        // share_app string.
        final String url = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
        intent.putExtra(Intent.EXTRA_TEXT,
                getResources().getString(R.string.share_app) + Uri.parse(url));
        intent.setType("text/plain");

        startActivity(intent);
    }

    /**
     * Must run before openDrawer or any row tap, since both use the container and layout stored
     * here.
     */
    public void setup(int fragmentId, DrawerLayout layout, Toolbar toolbar){
        // The id is looked up in the activity's views, so the activity must have set its content
        // view before calling this.
        drawerContainer = getActivity().findViewById(fragmentId);
        drawerLayout = layout;
    }

    // turns taps and long presses on list rows into item callbacks
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{
        private GestureDetector gestureDetector;
        private DrawerTouchListener touchListener;
        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final DrawerTouchListener listener){
            this.touchListener = listener;
            // Returning true from onSingleTapUp makes onTouchEvent report true at the up event of
            // a tap, which is the signal onInterceptTouchEvent acts on.
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press can land between rows, where findChildViewUnder returns null
                    // and nothing is reported.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null){
                        listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector sees every event first, and only a completed single tap over a row
            // reaches touchListener.
            if (child != null && touchListener != null && gestureDetector.onTouchEvent(e)){
                touchListener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never takes over the gesture, so the list still scrolls and rows
            // still get their own touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Writes the shared static array, so the most recently created instance decides the labels
        // that every instance reads.
        navLabels = getActivity().getResources().getStringArray(R.array.nav_drawer_labels);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        shareApp();
    }
}
