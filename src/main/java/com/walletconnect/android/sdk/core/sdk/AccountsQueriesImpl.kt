/*
 * Reads and writes the Accounts table through the SQL driver. Lookups come back as Query objects
 * that run their SQL only when execute is called. Each query belongs to one of two listener lists.
 * Inserting an account notifies both lists, so anyone observing either lookup re-reads the data.
 */
package com.walletconnect.android.sdk.core.sdk

import com.walletconnect.Query
import com.walletconnect.SqlCursor
import com.walletconnect.SqlDriver
import com.walletconnect.TransacterImpl
import com.walletconnect.android.sdk.storage.data.dao.sync.AccountsQueries
import com.walletconnect.android.sdk.storage.data.dao.sync.GetAccountByAccountId
import com.walletconnect.copyOnWriteList

internal class AccountsQueriesImpl(
  private val database: AndroidCoreDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), AccountsQueries {
  /**
   * These are the listeners for live DoesAccountNotExistsQuery instances, and each
   * insertOrAbortAccount call notifies them.
   */
  internal val doesAccountNotExists: MutableList<Query<*>> = copyOnWriteList()

  internal val getAccountByAccountId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The SQL NOT EXISTS expression returns 1 when no row matches and 0 when one does. For example,
   * an unknown id gives 1, which maps to true.
   */
  override fun doesAccountNotExists(accountId: String): Query<Boolean> = DoesAccountNotExistsQuery(accountId) { cursor ->
    cursor.getLong(0)!! == 1L
  }

  override fun getAccountByAccountId(accountId: String): Query<GetAccountByAccountId> = getAccountByAccountId(accountId) { accountId_, entropy ->
    GetAccountByAccountId(
      accountId_,
      entropy
    )
  }

  /**
   * Both columns are read with !!, so a null accountId or entropy in a row throws before the
   * mapper is called.
   */
  override fun <T : Any> getAccountByAccountId(accountId: String, mapper: (accountId: String, entropy: String) -> T): Query<T> =
      GetAccountByAccountIdQuery(accountId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  override fun insertOrAbortAccount(accountId: String, entropy: String) {
    // OR ABORT makes a constraint violation abort the statement. If the driver throws, the
    // notification below never runs.
    driver.execute(787698044, """
        |INSERT OR ABORT INTO Accounts(accountId, entropy)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          // Bind indices are 1-based and fill the two placeholders in order.
          bindString(1, accountId)
          bindString(2, entropy)
        }
    // Re-run every query that reads the Accounts table
    notifyQueries(787698044) { database.accountsQueries.doesAccountNotExists + database.accountsQueries.getAccountByAccountId }
  }

  inner class DoesAccountNotExistsQuery<out T : Any>(
    public val accountId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(doesAccountNotExists, mapper) {
    /**
     * LIMIT 1 lets the inner scan stop at the first matching row.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1675970050, """
    |SELECT NOT EXISTS (
    |    SELECT 1
    |    FROM Accounts
    |    WHERE accountId = ?
    |    LIMIT 1
    |)
    """.trimMargin(), 1) {
      bindString(1, accountId)
    }

    override fun toString(): String = "Accounts.sq:doesAccountNotExists"
  }

  inner class GetAccountByAccountIdQuery<out T : Any>(
    public val accountId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getAccountByAccountId, mapper) {
    /**
     * This returns every row whose accountId matches, and callers decide how many rows they
     * expect.
     */
    override fun execute(): SqlCursor = driver.executeQuery(394512247, """
    |SELECT accountId, entropy
    |FROM Accounts
    |WHERE accountId = ?
    """.trimMargin(), 1) {
      bindString(1, accountId)
    }

    override fun toString(): String = "Accounts.sq:getAccountByAccountId"
  }
}
