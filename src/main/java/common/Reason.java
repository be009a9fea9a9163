/*
 * Single-valued enum naming why a state changed.
 */
package common;

/** Why a state changed. */
public enum Reason {
    GENERIC
}
