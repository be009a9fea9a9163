/*
 * Consent requirement as one of three states.
 */
package forms;

/** Whether the user must be asked for consent. */
public enum RequirementStatus {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED
}
