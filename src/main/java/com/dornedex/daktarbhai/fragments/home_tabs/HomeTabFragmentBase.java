/*
 * Declares an empty abstract class with no members.
 */
package com.dornedex.daktarbhai.fragments.home_tabs;

public abstract class HomeTabFragmentBase {
}
