package com.prinetra.university.common_work.bean;

/**
 * A tab of a tab strip: its title and its icons when selected and not. It is to implement
 * com.flyco.tablayout.listener.CustomTabEntity once that stand-in is in the tree.
 */
public class TabEntity {
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    public String getTabTitle() {
        return title;
    }

    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
