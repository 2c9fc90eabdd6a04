/*
 * Holds one news entry as five strings (site name, logo, description, bonus and link), each read
 * and written through its own getter and setter. Implementing Serializable lets an instance be put
 * into a Bundle or Intent extra; every field stays null until its setter is called.
 */
package com.syreren.news;

import java.io.Serializable;

public class NewsItem implements Serializable {
    private String siteName, logo, description, bonus, link;

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
