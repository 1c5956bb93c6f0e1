package viewtype;

/**
 * View types of a list row by where it stands in the list: the first row, a middle row or the
 * last row.
 */
public final class ItemViewTypes {
    public static final int FIRST = 0;
    public static final int MIDDLE = 1;
    public static final int LAST = 2;

    private ItemViewTypes() {
    }

    public static int forPosition(int position, int count) {
        if (position == 0) {
            return FIRST;
        }
        return position == count - 1 ? LAST : MIDDLE;
    }
}
