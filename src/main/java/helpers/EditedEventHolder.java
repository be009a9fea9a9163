/*
 * Immutable record of one event before the editing rules, as they left it, and the events they
 * created. The created list is stored as given, not copied.
 */
package helpers;

import java.util.List;

import com.google.android.gms.internal.measurement.EesEvent;

/** An event before and after the editing rules, and the events they created. */
public class EditedEventHolder {
    public final EesEvent original;
    public final EesEvent edited;
    public final List<EesEvent> created;

    public EditedEventHolder(EesEvent original, EesEvent edited, List<EesEvent> created) {
        this.original = original;
        this.edited = edited;
        this.created = created;
    }
}
