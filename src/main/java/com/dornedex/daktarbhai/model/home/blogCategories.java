/*
 * Holds a blog category's id, name, description, featured image, sort order and type as strings,
 * mapped by plain field name with no annotations. Sort order is kept as a string and is not parsed
 * here. Besides the no-argument constructor, there is one that takes a name alone and one that
 * takes id, name and image.
 */
package com.dornedex.daktarbhai.model.home;

import androidx.annotation.Keep;

@Keep
public class blogCategories {

    private String description;
    private String featured_image;
    private String id;
    private String name;
    private String sort_order;
    private String type;

    public blogCategories() {}

    public String getDescription() {
        return this.description;
    }

    public String getFeatured_image() {
        return this.featured_image;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getSort_order() {
        return this.sort_order;
    }

    public String getType() {
        return this.type;
    }

    public blogCategories(String name)
    {        this.name = name;
    }

    /**
     * The third argument becomes featured_image, while description, sort order and type stay null.
     */
    public blogCategories(String id, String name, String img)
    {
        this.id = id;
        this.name = name;
        this.featured_image = img;
    }
}
