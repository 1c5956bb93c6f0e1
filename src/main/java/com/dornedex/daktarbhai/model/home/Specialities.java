/*
 * Holds a speciality's id, name, description and image path as strings, mapped by plain field
 * name. One constructor sets id, name and image and another sets only the name. Description has no
 * setter, so only reflective deserialization fills it.
 */
package com.dornedex.daktarbhai.model.home;

import androidx.annotation.Keep;

@Keep
public class Specialities {

    private String description;
    private String id;
    private String image_path;
    private String name;

    public Specialities() {}

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public String getImage_path() {
        return this.image_path;
    }

    public String getName() {
        return this.name;
    }

    public Specialities(String id, String name, String img)
    {this.id = id;
    this.name = name;
    this.image_path = img;
    }
    public Specialities(String name)
    {
        this.name = name;
    }
}
