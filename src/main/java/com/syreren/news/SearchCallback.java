package com.syreren.news;

/**
 * LatestFragment implements this: query changes refilter the list, and closing the search calls
 * openNavigationDrawer.
 */
public interface SearchCallback {
    void onSearchClosed();

    void onQueryChanged(String query);
}
