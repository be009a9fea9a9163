/*
 * Holds one SQL string, run as a raw query with no bound arguments.
 */
package db;

/** A query without arguments. */
public final class SimpleQuery {
    public final String sql;

    public SimpleQuery(String sql) {
        this.sql = sql;
    }
}
