package views;

import java.lang.reflect.Field;

/** View helpers shared by the view jobs. */
public final class ViewUtils {
    /** A reflected View field, cached once looked up; null until then. */
    public static Field cachedField;
}
