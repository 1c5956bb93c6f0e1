package com.dornedex.daktarbhai.model.app_tour;

/**
 * One app tour slide: its title, its text and its picture.
 */
public class AppTourModel {
    private final String title;
    private final String description;
    private final int icon;

    public AppTourModel(String title, String description, int icon) {
        this.title = title;
        this.description = description;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIcon() {
        return icon;
    }
}
