/*
 * A text-only tab for the flyco tab layout, labelled with the title given at construction.
 */
package com.torbebex.client.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    /**
     * A text-only tab: no icons.
     */
    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    /**
     * 0 here too, so neither the selected nor the unselected state shows an icon.
     */
    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
