package analytics;

import java.util.HashMap;

import com.google.android.gms.internal.measurement.E_2;
import com.google.android.gms.internal.measurement.Q0_2;

/** Each app's event-editing rules, and the rule engines built from them. */
public class EventStore {
    public final HashMap<String, Q0_2> eesConfigs = new HashMap<>();
    public final RuleCache eesRuleCache = new RuleCache();

    /** Builds an app's rule engine from its rules on first lookup. */
    public final class RuleCache {
        private final HashMap<String, E_2> engines = new HashMap<>();

        public synchronized E_2 lookup(String appId) {
            Q0_2 config = eesConfigs.get(appId);
            return config == null ? null : engines.computeIfAbsent(appId, k -> new E_2(config));
        }
    }
}
