/*
 * Keeps one shared registry of named Oracle data sources with connection caching and hands out
 * their connections by name. It also offers static helpers that close, roll back and finish JDBC
 * resources, logging SQL errors instead of throwing them. A source must be registered through
 * addOracleESFPortalDataSource or addOracleDataSource before getConnection can find it in the
 * shared map. The safeFinish variants always run the same steps in order: commit or roll back,
 * close the statements, switch auto-commit back on, then close the connection.
 * releaseOracleDataSources closes every source and empties the map, so the names can be registered
 * again.
 */
package de.renberel.esf.mapping.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import oracle.jdbc.pool.OracleDataSource;

import org.apache.log4j.Logger;

/**
 * Helperklasse für Datenbankzugriffe Ist als Singleton ausgeführt.
 * 
 */
public final class ConnectionHelper {
  /**
   * Maps each cache name to its data source and is shared by all callers through the single
   * instance. A name appears at most once because addOracleDataSource refuses a name that is
   * already present.
   */
  private ConcurrentHashMap<String, OracleDataSource> dataSources = new ConcurrentHashMap<String, OracleDataSource>();

  /**
   * The one instance, created when the class loads; the private constructor keeps any other from
   * being made.
   */
  private static final ConnectionHelper SINGLETON = new ConnectionHelper();
  private static final Logger LOG = Logger.getLogger(ConnectionHelper.class);

  private static final String ESF_PORTAL_DS_NAME = "ESFPortalDS";

  private ConnectionHelper() {

  }

  /**
   * Registers the portal source under the fixed name, with 5 initial and minimum connections, at
   * most 50, a wait timeout of 5, an inactivity timeout of 3600 and no validation. A second call
   * fails with DBException.
   */
  public void addOracleESFPortalDataSource(String url, String username, String password) throws DBException {

    // TODO Initiale Werte aus Konfig?

    addOracleDataSource(ESF_PORTAL_DS_NAME, url, username, password,
        new Params().setMinLimit(5).setMaxLimit(50).setInitialLimit(5).setConnectionWaitTimeout(5).setInactivityTimeout(3600)
            .setValidateConnection(false));
  }

  public void addOracleDataSource(String name, String url, String username, String password, Params params) throws DBException {
    try {
      // Refusing a duplicate keeps an existing source, and the connections cached for it, from
      // being silently replaced.
      if (dataSources.containsKey(name)) {
        throw new DBException("Dataource with name " + name + " already exists!");
      }
      OracleDataSource ods = new OracleDataSource();
      ods.setURL(url);
      ods.setUser(username);
      ods.setPassword(password);
      // Each source gets its own cache, named after its registry key; a null params leaves the
      // cache properties at the driver's defaults.
      ods.setConnectionCachingEnabled(true);
      ods.setConnectionCacheName(name);
      if (null != params) {
        ods.setConnectionCacheProperties(params.toProperties());
      }
      dataSources.put(name, ods);
    } catch (SQLException e) {
      // Any SQLException from setting up the source reaches the caller as a DBException that keeps
      // the original message and cause.
      throw new DBException(e.getMessage(), e);
    }
  }

  /**
   * A source that fails to close is logged and the loop goes on with the next one. The finally
   * clears the map even if an unchecked exception stops the loop.
   */
  public void releaseOracleDataSources() {
    try {
      for (OracleDataSource ds : dataSources.values()) {
        try {
          ds.close();
        } catch (SQLException e) {
          LOG.error(e, e);
        }
      }
    } finally {
      dataSources.clear();
    }
  }

  /**
   * Returns null, not an exception, while no portal source is registered.
   */
  public DataSource getESFPortalDataSource() {
    return dataSources.get(ESF_PORTAL_DS_NAME);
  }
  
  public Connection getESFPortalConnection() throws DBException {
    return getConnection(ESF_PORTAL_DS_NAME);
  }

  /**
   * An unknown name gives a DBException rather than null, and a failure to get a connection from
   * the driver is wrapped the same way.
   */
  public Connection getConnection(String name) throws DBException {
    try {
      OracleDataSource ds = dataSources.get(name);
      if (null == ds) {
        throw new DBException("Datasource with name " + name + " not found!");
      }
      return ds.getConnection();
    } catch (SQLException e) {
      throw new DBException(e.getMessage(), e);
    }
  }

  /**
   * Delegates with null result set and statement, which the three-argument overload skips.
   */
  public static void safeClose(Connection con) {
    safeClose(null, con);
  }

  public static void safeClose(Statement stmt, Connection con) {
    safeClose(null, stmt, con);
  }

  /**
   * Null is ignored and close errors are only logged, so the multi-statement overloads can pass
   * unused slots as null.
   */
  public static void safeClose(Statement stmt) {
    if (null != stmt) {
      try {
        stmt.close();
      } catch (SQLException se) {
        LOG.error(se, se);
      }
    }
  }

  /**
   * The nesting closes stmt4 even if closing the first three throws an unchecked exception.
   */
  public static void safeClose(Statement stmt1, Statement stmt2, Statement stmt3, Statement stmt4) {
    try {
      safeClose(stmt1, stmt2, stmt3);
    } finally {
      safeClose(stmt4);
    }
  }

  /**
   * Statements close from first to last, and each later close still runs if an earlier one throws.
   */
  public static void safeClose(Statement stmt1, Statement stmt2, Statement stmt3) {
    try {
      safeClose(stmt1);
    } finally {
      try {
        safeClose(stmt2);
      } finally {
        safeClose(stmt3);
      }
    }
  }

  public static void safeClose(Statement stmt1, Statement stmt2, Statement stmt3, Statement stmt4, Statement stmt5, Statement stmt6, Statement stmt7, Statement stmt8, Statement stmt9, Statement stmt10) {
    try {
      safeClose(stmt1);
    } finally {
      try {
        safeClose(stmt2);
      } finally {
        try {
          safeClose(stmt3);
        } finally {
          try {
            safeClose(stmt4);
          } finally {
            try {
              safeClose(stmt5);
            } finally {
              try {
                safeClose(stmt6);
              } finally {
                try {
                  safeClose(stmt7);
                } finally {
                  try {
                    safeClose(stmt8);
                  } finally {
                    try {
                      safeClose(stmt9);
                    } finally {
                      safeClose(stmt10);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Closes in the reverse order of creation, result set, statement and then connection; each step
   * tolerates null and logs its own error.
   */
  public static void safeClose(ResultSet rs, Statement stmt, Connection con) {
    try {
      if (null != rs) {
        try {
          rs.close();
        } catch (SQLException se) {
          LOG.error(se, se);
        }
      }
    } finally {
      try {
        if (null != stmt) {
          try {
            stmt.close();
          } catch (SQLException se) {
            LOG.error(se, se);
          }
        }
      } finally {
        if (null != con) {
          try {
            con.close();
          } catch (SQLException se) {
            LOG.error(se, se);
          }
        }
      }
    }
  }

  public static void safeClose(ResultSet rs, Statement stmt) {
    try {
      if (null != rs) {
        try {
          rs.close();
        } catch (SQLException se) {
          LOG.error(se, se);
        }
      }
    } finally {
      if (null != stmt) {
        try {
          stmt.close();
        } catch (SQLException se) {
          LOG.error(se, se);
        }
      }
    }
  }

  /**
   * Errors are logged and swallowed, so a rollback can run in cleanup code without hiding the
   * exception that caused it.
   */
  public static void safeRollback(Connection con) {
    if (null != con) {
      try {
        con.rollback();
      } catch (SQLException se) {
        LOG.error(se, se);
      }
    }
  }

  public static void safeSetAutoCommit(Connection con) {
    if (null != con) {
      try {
        con.setAutoCommit(true);
      } catch (SQLException se) {
        LOG.error(se, se);
      }
    }
  }

  /**
   * Unlike the other helpers, this one passes SQLException on to the caller; it only tolerates
   * null.
   */
  public static void safeUnsetAutoCommit(Connection con) throws SQLException {
    if (null != con)
      con.setAutoCommit(false);
  }

  /**
   * Also passes SQLException on; a null connection does nothing.
   */
  public static void safeCommitOrRollback(Connection con, boolean success) throws SQLException {
    if (null != con) {
      if (success) {
        con.commit();
      } else {
        con.rollback();
      }
    }
  }

  public static void safeFinish(Connection con, boolean success) {
    safeFinish(con, success, null, null);
  }

  /**
   * If the commit fails (success true), a RuntimeException is thrown, so the caller cannot take
   * the data as saved. A failed rollback (success false) is only logged. For example, if commit
   * throws, the error is logged, stmt1 and stmt2 are closed, auto-commit is set back to true, the
   * connection is closed, and then the RuntimeException leaves.
   */
  public static void safeFinish(Connection con, boolean success, Statement stmt1, Statement stmt2) {
    try {
      safeCommitOrRollback(con, success);
    } catch (SQLException se) {
      LOG.error(se, se);
      if (success) {
        throw new RuntimeException(se.getMessage(), se);
      }
    } finally {
      try {
        // con kann NULL sein
        try {
          safeClose(stmt1);
        } finally {
          safeClose(stmt2);
        }
      } finally {
        try {
          // Switches auto-commit back on before closing, undoing safeUnsetAutoCommit.
          safeSetAutoCommit(con);
        } finally {
          safeClose(con);
        }
      }
    }
  }
  
  /**
   * Same sequence as the four-argument version, but for three statements.
   */
  public static void safeFinish(Connection con, boolean success, Statement stmt1, Statement stmt2, Statement stmt3) {
    try {
      safeCommitOrRollback(con, success);
    } catch (SQLException se) {
      LOG.error(se, se);
      if (success) {
        throw new RuntimeException(se.getMessage(), se);
      }
    } finally {
      try {
        // con kann NULL sein
        try {
          safeClose(stmt1);
        } finally {
          try {
            safeClose(stmt2);
          } finally {
            safeClose(stmt3);

          }
        }
      } finally {
        try {
          safeSetAutoCommit(con);
        } finally {
          safeClose(con);
        }
      }
    }
  }

  public static final ConnectionHelper getInstance() {
    return SINGLETON;
  }

  public static final class Params {
    /**
     * Keys are handed on unchanged as cache property names; setting a key again overwrites its
     * earlier value.
     */
    private final Map<String, String> params = new HashMap<String, String>();

    /**
     * Allows any cache property that has no dedicated setter.
     */
    public Params add(String key, String value) {
      params.put(key, value);
      return this;
    }

    public Params setMinLimit(int minLimit) {
      params.put("MinLimit", String.valueOf(minLimit));
      return this;
    }

    public Params setMaxLimit(int maxLimit) {
      params.put("MaxLimit", String.valueOf(maxLimit));
      return this;
    }

    public Params setInitialLimit(int initialLimit) {
      params.put("InitialLimit", String.valueOf(initialLimit));
      return this;
    }

    public Params setConnectionWaitTimeout(int connectionWaitTimeout) {
      params.put("ConnectionWaitTimeout", String.valueOf(connectionWaitTimeout));
      return this;
    }

    public Params setValidateConnection(boolean validate) {
      params.put("ValidateConnection", String.valueOf(validate));
      return this;
    }

    public Params setInactivityTimeout(int inactivityTimeout) {
      params.put("InactivityTimeout", String.valueOf(inactivityTimeout));
      return this;
    }

    /**
     * Builds a fresh Properties on each call, so changing this builder later does not touch a
     * source that was already configured with it.
     */
    public Properties toProperties() {
      Properties properties = new Properties();
      for (Map.Entry<String, String> entry : params.entrySet()) {
        properties.put(entry.getKey(), entry.getValue());
      }
      return properties;
    }
  }
}
