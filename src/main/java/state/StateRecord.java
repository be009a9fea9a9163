/*
 * Mutable holder of a stage number, saved state and requirement; the consent test passes stage 0,
 * a null saved state and a RequirementStatus.
 */
package state;

/** A recorded lifecycle stage, its saved state (a Bundle) and the consent requirement. */
public class StateRecord {
    public int stage;
    public Object savedState;
    public Object requirement;

    public StateRecord(int stage, Object savedState, Object requirement) {
        this.stage = stage;
        this.savedState = savedState;
        this.requirement = requirement;
    }
}
