// Stand-in for an app's event-editing config: rules that set a parameter or create an event.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class EesConfig {
    public final List<Rule> rules = new ArrayList<>();

    /** The number of rules. */
    public int ruleCount() {
        return rules.size();
    }

    /** Adds a rule for event: set param to value, or with no param create the event named by value. */
    public EesConfig add(String event, String param, Object value) {
        rules.add(new Rule(event, param, value));
        return this;
    }

    public static final class Rule {
        public final String event;
        public final String param;
        public final Object value;

        Rule(String event, String param, Object value) {
            this.event = event;
            this.param = param;
            this.value = value;
        }
    }
}
