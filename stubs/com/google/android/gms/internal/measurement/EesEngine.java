// Stand-in for the event-editing rule engine: applies an app's rules (EesConfig) to one event.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import helpers.EditedEventHolder;

public class EesEngine {
    private final EesConfig config;
    /** The last event given: original, edited, created events. */
    public EditedEventHolder edit;

    public EesEngine(EesConfig config) {
        this.config = config;
    }

    /** False when no rule names the event; else applies its rules. */
    public boolean apply(EesEvent event) throws EesException {
        EesEvent edited = new EesEvent(new HashMap<>(event.params), event.name, event.timestamp);
        List<EesEvent> created = new ArrayList<>();
        edit = new EditedEventHolder(event, edited, created);
        boolean named = false;
        for (EesConfig.Rule rule : config.rules) {
            if (!rule.event.equals(event.name)) {
                continue;
            }
            named = true;
            if (rule.param != null) {
                edited.params.put(rule.param, rule.value);
            } else if (rule.value != null) {
                created.add(new EesEvent(new HashMap<>(), rule.value.toString(), event.timestamp));
            } else {
                throw new EesException("Rule for " + event.name + " sets nothing");
            }
        }
        return named;
    }
}
