package binding;

/**
 * Ids of the bindable properties that the binding classes notify.
 */
public class BR {
    public static final int _all = 0;
}
