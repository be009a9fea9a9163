/*
 * Owns one partial wake lock made with the given tag; acquire, release and isHeld go straight to
 * it.
 */
package wakelock;

import android.content.Context;
import android.os.PowerManager;

/** Wraps a reference-counted partial wake lock; TaskRunnable kind 25 force-releases it on timeout. */
public final class WakeLockHolder {
    public final Object lock = new Object();
    public final String tag;
    /** 1 once a forced release found the lock still held and released its remaining holds. */
    public int state;
    private final PowerManager.WakeLock wakeLock;

    public WakeLockHolder(Context context, String tag) {
        this.tag = tag;
        wakeLock = context.getSystemService(PowerManager.class).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        // Reference counted: each acquire needs its own release, so two acquires and one release
        // leave the lock held.
        wakeLock.setReferenceCounted(true);
    }

    public boolean isHeld() {
        return wakeLock.isHeld();
    }

    public void acquire() {
        wakeLock.acquire();
    }

    public void release() {
        wakeLock.release();
    }
}
