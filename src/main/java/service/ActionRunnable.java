/*
 * Adapts one ActionHandler call to Callable<Boolean>; any kind other than 7 is accepted by the
 * constructor but makes call throw IllegalStateException.
 */
package service;

import consent.ActionHandler;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/** A call chosen by kind; kind 7 asks the handler to handle the named action. */
public final class ActionRunnable implements Callable<Boolean> {
    public final ActionHandler handler;
    public final String name;
    public final JSONObject args;
    public final int kind;

    public ActionRunnable(ActionHandler handler, String name, JSONObject args, int kind) {
        this.handler = handler;
        this.name = name;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        if (kind != 7) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        // The handler's answer is returned as is, and an exception from handleAction reaches the
        // caller of call.
        return handler.handleAction(name, args);
    }
}
