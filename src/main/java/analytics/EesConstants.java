/*
 * The arrays pair by index, so an entry's position must match in both; "_s" pairs with
 * "session_start".
 */
package analytics;

/** Internal event names, and the public names the event-editing rules know them by. */
public final class EesConstants {
    public static final String[] SOURCE_NAMES = {"_cmp", "_ai", "_e", "_s", "_vs"};
    public static final String[] TARGET_NAMES = {"campaign_details", "app_install", "user_engagement", "session_start", "screen_view"};
}
