/*
 * Process-wide channel to a bound Messenger service. send records a request by id, queues it, and
 * either flushes at once when connected or starts a single bind; onServiceConnected then flushes
 * the queue. Each reply arrives on the main looper and completes the request named by its arg1,
 * while a disconnect or failed bind fails every pending request with IOException. All fields are
 * guarded by the instance monitor.
 */
package messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import async.AsyncResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/** Sends requests to the messaging service of the device's services app; replies complete them by id. */
public final class IpcChannel implements ServiceConnection, Handler.Callback {
    private static IpcChannel instance;
    public int nextId;
    private final Context context;
    /**
     * Replies come back through this Messenger on the main looper, so handleMessage runs on the
     * main thread.
     */
    private final Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper(), this));
    /**
     * Requests not yet sent. pending holds every request awaiting a reply, whether sent or not.
     */
    private final ArrayList<BundleRequest> queued = new ArrayList<>();
    private final HashMap<Integer, BundleRequest> pending = new HashMap<>();
    private Messenger service;
    /**
     * True from the start of a bind until it connects or fails, so sends made meanwhile do not
     * start a second bind.
     */
    private boolean binding;

    private IpcChannel(Context context) {
        this.context = context;
    }

    public static synchronized IpcChannel getInstance(Context context) {
        if (instance == null) {
            // Built from the application context, so the channel does not hold on to an activity.
            instance = new IpcChannel(context.getApplicationContext());
        }
        return instance;
    }

    /** Sends the request, binding the service first if needed. */
    public synchronized AsyncResult send(BundleRequest request) {
        // A request whose id is already pending takes that entry's place.
        pending.put(request.id, request);
        queued.add(request);
        if (service != null) {
            flush();
        } else if (!binding) {
            binding = true;
            Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
            if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                // A failed bind is handled as a disconnect, so this request and every other
                // pending one fail before send returns.
                onServiceDisconnected(null);
            }
        }
        return request.result;
    }

    private void flush() {
        for (BundleRequest request : queued) {
            // The request's what and id become the message's what and arg1. The reply is matched
            // by the id it carries back in arg1.
            Message message = Message.obtain(null, request.what, request.id, 0);
            message.setData(request.data);
            message.replyTo = replyTo;
            try {
                service.send(message);
            } catch (RemoteException e) {
                // A failed send fails only that request, and the loop continues with the rest.
                pending.remove(request.id);
                request.result.completeExceptionally(e);
            }
        }
        // Cleared even when sends failed, because failed requests were already completed.
        queued.clear();
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        binding = false;
        service = new Messenger(binder);
        // Sends everything that was queued while the bind was in progress.
        flush();
    }

    /** Also used when binding fails: fails every waiting request. */
    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        service = null;
        binding = false;
        // pending also holds sent requests still awaiting replies, so those fail too.
        for (BundleRequest request : pending.values()) {
            request.result.completeExceptionally(new IOException("Messaging service unavailable"));
        }
        pending.clear();
        queued.clear();
    }

    /** A reply: arg1 is the id of the request it answers. */
    @Override
    public boolean handleMessage(Message reply) {
        BundleRequest request;
        synchronized (this) {
            // Removed under the lock but completed outside it, so callbacks on the result do not
            // run while the channel's monitor is held.
            request = pending.remove(reply.arg1);
        }
        // Null for an unknown or already answered id, such as a late reply after a disconnect
        // failed the request; such a reply is ignored.
        if (request != null) {
            request.result.complete(reply.getData());
        }
        // Returns true so the Handler treats every message as handled.
        return true;
    }
}
