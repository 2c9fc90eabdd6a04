package com.syreren.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.syreren.MainActivity;
import com.syreren.R;

/**
 * Screen inflated from R.layout.fragment_about; the back button is its only behaviour.
 */
public class AboutFragment extends Fragment {
    Button backButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // backButton must be assigned here because onActivityCreated calls setOnClickListener on it and would
        // throw NullPointerException if it were still null.
        backButton = (Button) view.findViewById(R.id.imgLeftAbout);
        return view;
    }

    /**
     * Paramters Bundle , [] onActivityCreated
     * Method void
     * Close NavigationView
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() may return null, hence the check; the cast assumes the host is a
                // MainActivity.
                MainActivity mainActivity = (MainActivity) getActivity();
                if(mainActivity != null){
                    mainActivity.openNavigationDrawer();
                }
            }
        });
    }
}
