/*
 * Maps app ids to their event-editing configs and lazily builds one rule engine per app from them.
 */
package analytics;

import java.util.HashMap;

import com.google.android.gms.internal.measurement.EesEngine;
import com.google.android.gms.internal.measurement.EesConfig;

/** Each app's event-editing rules, and the rule engines built from them. */
public class EventStore {
    public final HashMap<String, EesConfig> eesConfigs = new HashMap<>();
    public final RuleCache eesRuleCache = new RuleCache();

    /** Builds an app's rule engine from its rules on first lookup. */
    public final class RuleCache {
        private final HashMap<String, EesEngine> engines = new HashMap<>();

        public synchronized EesEngine lookup(String appId) {
            EesConfig config = eesConfigs.get(appId);
            // Null when the app has no config; otherwise the engine built on first lookup is
            // reused, even if eesConfigs later holds a different config for that app.
            return config == null ? null : engines.computeIfAbsent(appId, k -> new EesEngine(config));
        }
    }
}
