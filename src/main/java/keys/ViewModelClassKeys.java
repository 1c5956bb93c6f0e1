package keys;

/**
 * The key under which DiscountViewModel stands in the view-model map.
 */
public final class ViewModelClassKeys {
    private ViewModelClassKeys() {
    }

    public static String provide() {
        return "com.dornedex.daktarbhai.viewmodels.DiscountViewModel";
    }
}
