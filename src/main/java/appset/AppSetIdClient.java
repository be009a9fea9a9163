/*
 * Keeps the context used to reach the app-set id preferences; preferences opens the private
 * "app_set_id_storage" file.
 */
package appset;

import android.content.Context;
import android.content.SharedPreferences;

/** The app-set id store; TaskRunnable kind 15 clears the id and its last-used time 390 days after its last use. */
public final class AppSetIdClient {
    public final Context context;

    public AppSetIdClient(Context context) {
        this.context = context;
    }

    /** Holds "app_set_id" and "app_set_id_last_used_time". */
    public static SharedPreferences preferences(Context context) {
        // Every call opens the same named file, and Context hands back one shared
        // SharedPreferences per name within a process.
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }
}
