/*
 * Groups lists of blogCategories, Slider and Specialities with one MetaData object. There are no
 * @SerializedName annotations, so a JSON mapper must match the field names exactly, such as
 * "blog_categories" and "_metadata".
 */
package com.dornedex.daktarbhai.model.home;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class HomeContent {

    private ArrayList< blogCategories> blog_categories;
    private ArrayList<Slider> slider;
    private ArrayList<Specialities> specialities;

    private MetaData _metadata;


    public ArrayList< blogCategories> getBlogCategories() {
        return this.blog_categories;
    }

    public ArrayList<Slider> getSlider() {
        return this.slider;
    }

    public ArrayList<Specialities> getSpecialities() {
        return this.specialities;
    }

    public MetaData get_metadata() {
        return this._metadata;
    }
}
