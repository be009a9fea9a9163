// Stand-in for the messaging service of the device's services app: replies to each request it receives.
package com.google.android.gms.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;

/** Answers each request with a message of the same code and id (arg1) to its reply-to. */
public class MessagingService extends Service implements Handler.Callback {
    /** The data of each request received, in order. */
    public final ArrayList<Bundle> received = new ArrayList<>();
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this));

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public boolean handleMessage(Message request) {
        received.add(request.getData());
        try {
            request.replyTo.send(Message.obtain(null, request.what, request.arg1, 0));
        } catch (RemoteException e) {
            // The requester is gone: nobody waits for this reply.
        }
        return true;
    }
}
