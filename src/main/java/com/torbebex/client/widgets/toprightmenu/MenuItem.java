package com.torbebex.client.widgets.toprightmenu;

/**
 * One entry of the top-right menu: an icon and a text.
 */
public class MenuItem {
    final int icon;
    final String text;

    public MenuItem(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }
}
