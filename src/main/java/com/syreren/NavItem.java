/*
 * Holds the title shown on one navigation drawer row.
 */
package com.syreren;

public class NavItem {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
