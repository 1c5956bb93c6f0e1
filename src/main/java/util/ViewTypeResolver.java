package util;

/**
 * Gives a list row its view type.
 */
public final class ViewTypeResolver {

    private ViewTypeResolver() {
    }

    /**
     * Each row is its own view type: the type is the row's position, which lies below itemCount.
     */
    public static int resolve(int position, int itemCount) {
        return position;
    }
}
