/*
 * Builds an AppCompat PopupMenu anchored at the end of a view and themed with popupMenuStyle. It
 * then uses reflection to switch on item icons.
 */
package helpers;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import com.dornedex.daktarbhai.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class PopupMenuHelper {
    public static PopupMenu createPopupMenu(Context context, View anchorView) {
        // Create ContextThemeWrapper with popupMenuStyle
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.popupMenuStyle);

        // Create the popup menu and attach it to the anchor view
        PopupMenu popupMenu = new PopupMenu(wrapper, anchorView, Gravity.END);

        // Force the menu to show item icons via the internal popup helper
        try {
            // Looks for PopupMenu's private mPopup field and calls setForceShowIcon(true) on the
            // object it holds. If no field has that name, the loop ends with nothing changed. A
            // reflection failure is printed, and the menu is still returned without forced icons.
            Field[] fields = PopupMenu.class.getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return popupMenu;
    }
}
