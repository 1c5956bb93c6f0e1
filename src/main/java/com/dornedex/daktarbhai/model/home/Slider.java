package com.dornedex.daktarbhai.model.home;

import androidx.annotation.Keep;

/**
 * One banner of the home content's slider list; nothing reads its fields yet.
 */
@Keep
public class Slider {

    public Slider() {}
}
