// Stand-in for the event-editing rule engine: applies an app's rules (Q0_2) to one event.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import helpers.EditedEventHolder;

public class E_2 {
    private final Q0_2 config;
    /** The last event given: original, edited, created events. */
    public EditedEventHolder c;

    public E_2(Q0_2 config) {
        this.config = config;
    }

    /** False when no rule names the event; else applies its rules. */
    public boolean b(b_2 event) throws P_2 {
        b_2 edited = new b_2(new HashMap<>(event.b), event.a, event.c);
        List<b_2> created = new ArrayList<>();
        c = new EditedEventHolder(event, edited, created);
        boolean named = false;
        for (Q0_2.Rule rule : config.rules) {
            if (!rule.event.equals(event.a)) {
                continue;
            }
            named = true;
            if (rule.param != null) {
                edited.b.put(rule.param, rule.value);
            } else if (rule.value != null) {
                created.add(new b_2(new HashMap<>(), rule.value.toString(), event.c));
            } else {
                throw new P_2("Rule for " + event.a + " sets nothing");
            }
        }
        return named;
    }
}
