package helpers;

import java.util.List;

import com.google.android.gms.internal.measurement.b_2;

/** An event before and after the editing rules, and the events they created. */
public class EditedEventHolder {
    public final b_2 original;
    public final b_2 edited;
    public final List<b_2> created;

    public EditedEventHolder(b_2 original, b_2 edited, List<b_2> created) {
        this.original = original;
        this.edited = edited;
        this.created = created;
    }
}
