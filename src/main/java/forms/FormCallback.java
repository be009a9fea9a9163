package forms;

import flushing.Flusher;

/** Hears, through flush(), that consent info was updated. */
public interface FormCallback extends Flusher {
}
