/*
 * Opens one JDBC connection from the data source on first request and returns that same cached
 * connection afterwards, rethrowing SQLException as DBException.
 */
package de.renberel.esf.mapping.db;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

public class DBConnection {
  private final DataSource ds;
  private Connection con;

  public DBConnection(final DataSource ds) {
    this.ds = ds;
    this.con = null;
  }

  public Connection getConnection() throws DBException {
    try {
      if (null == con)
        con = ds.getConnection();
      return con;
    } catch (SQLException e) {
      throw new DBException(e.getMessage(), e);
    }
  }

  /**
   * Never opens a connection, so this returns null until getConnection has succeeded.
   */
  public Connection getExistingConnection() {
    return con;
  }
}
