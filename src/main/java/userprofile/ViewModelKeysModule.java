package userprofile;

/**
 * The key under which UserChooseCityViewModel stands in the view-model map.
 */
public final class ViewModelKeysModule {
    private ViewModelKeysModule() {
    }

    public static String keys() {
        return "com.dornedex.daktarbhai.activities.userProfile.UserChooseCityViewModel";
    }
}
