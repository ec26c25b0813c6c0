/*
 * Runs parameterized SQL on a StoreValues table through a SqlDriver and hands reads back as Query
 * objects that turn cursor rows into typed results. The three read queries are inner classes, and
 * each passes one of the three lists below to its Query base. Each of the three writes runs one
 * statement and then calls notifyQueries with all three lists taken from
 * database.storeValuesQueries, so every kind of read query is told the table changed. The
 * row-returning reads come in pairs: a generic overload takes a custom mapper, and the plain one
 * builds the matching row class with it.
 */
package com.walletconnect.android.sdk.core.sdk

import com.walletconnect.android.sdk.storage.data.dao.sync.GetStoreValueByStoreIdAndKey
import com.walletconnect.android.sdk.storage.data.dao.sync.GetStoreValuesByStoreId
import com.walletconnect.android.sdk.storage.data.dao.sync.StoreValuesQueries
import com.walletconnect.Query
import com.walletconnect.SqlCursor
import com.walletconnect.SqlDriver
import com.walletconnect.TransacterImpl
import com.walletconnect.copyOnWriteList

internal class StoreValuesQueriesImpl(
  private val database: AndroidCoreDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), StoreValuesQueries {

  /**
   * Each list is shared with one inner query class; the write methods join all three lists when
   * notifying.
   */
  internal val getStoreValuesByStoreId: MutableList<Query<*>> = copyOnWriteList()

  internal val getStoreValueByStoreIdAndKey: MutableList<Query<*>> = copyOnWriteList()

  internal val doesStoreValueNotExists: MutableList<Query<*>> = copyOnWriteList()

  inner class DoesStoreValueNotExistsQuery<out T : Any>(
    public val storeId: Long,
    public val key: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(doesStoreValueNotExists, mapper) {

    // NOT EXISTS yields one row with one integer column: 1 when no row matches both storeId and
    // key, 0 when at least one does; LIMIT 1 lets the subquery stop at the first match.
    override fun execute(): SqlCursor = driver.executeQuery(
      identifier = -942421980,
      sql = """
      |SELECT NOT EXISTS (
      |    SELECT 1
      |    FROM StoreValues
      |    WHERE storeId = ? AND key = ?
      |    LIMIT 1
      |)
    """.trimMargin(),
      parameters = 2
    ) {
      // Bind indexes are 1-based and follow placeholder order, so storeId goes to the first ? and
      // key to the second.
      bindLong(1, storeId)
      bindString(2, key)
    }

    override fun toString(): String = "StoreValues.sq:doesStoreValueNotExists"
  }

  inner class GetStoreValueByStoreIdAndKeyQuery<out T : Any>(
    public val storeId: Long,
    public val key: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getStoreValueByStoreIdAndKey, mapper) {

    /**
     * Columns come back in the order key, value, timestamp, which the mappers below read by index
     * 0, 1 and 2.
     */
    override fun execute(): SqlCursor = driver.executeQuery(
      identifier = -1930579383,
      sql = """
      |SELECT key, value, timestamp
      |FROM StoreValues
      |WHERE storeId = ? AND key = ?
    """.trimMargin(),
      parameters = 2
    ) {
      bindLong(1, storeId)
      bindString(2, key)
    }

    override fun toString(): String = "StoreValues.sq:getStoreValueByStoreIdAndKey"
  }

  inner class GetStoreValuesByStoreIdQuery<out T : Any>(
    public val storeId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getStoreValuesByStoreId, mapper) {

    override fun execute(): SqlCursor = driver.executeQuery(
      identifier = -192632490,
      sql = """
      |SELECT key, value, timestamp
      |FROM StoreValues
      |WHERE storeId = ?
    """.trimMargin(),
      parameters = 1
    ) {
      bindLong(1, storeId)
    }

    override fun toString(): String = "StoreValues.sq:getStoreValuesByStoreId"
  }

  /**
   * The lone column becomes a Boolean: 1 gives true (no such entry), 0 gives false.
   */
  override fun doesStoreValueNotExists(storeId: Long, key: String): Query<Boolean> =
    DoesStoreValueNotExistsQuery(storeId, key) { cursor ->
      cursor.getLong(0)!! == 1L
    }

  /**
   * Delegates to the generic overload with a mapper that builds GetStoreValueByStoreIdAndKey.
   */
  override fun getStoreValueByStoreIdAndKey(storeId: Long, key: String): Query<GetStoreValueByStoreIdAndKey> =
    getStoreValueByStoreIdAndKey(storeId, key) { key_, value_, timestamp ->
      GetStoreValueByStoreIdAndKey(
        key = key_,
        value_ = value_,
        timestamp = timestamp
      )
    }

  /**
   * The !! calls throw if a column comes back as SQL NULL.
   */
  override fun <T : Any> getStoreValueByStoreIdAndKey(
    storeId: Long,
    key: String,
    mapper: (key: String, value_: String, timestamp: Long) -> T,
  ): Query<T> = GetStoreValueByStoreIdAndKeyQuery(storeId, key) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!
    )
  }

  override fun getStoreValuesByStoreId(storeId: Long): Query<GetStoreValuesByStoreId> =
    getStoreValuesByStoreId(storeId) { key, value_, timestamp ->
      GetStoreValuesByStoreId(
        key = key,
        value_ = value_,
        timestamp = timestamp
      )
    }

  /**
   * Same mapping as the single-key read, applied to every row with the given storeId.
   */
  override fun <T : Any> getStoreValuesByStoreId(storeId: Long, mapper: (key: String, value_: String, timestamp: Long) -> T): Query<T> =
    GetStoreValuesByStoreIdQuery(storeId) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getLong(2)!!
      )
    }

  override fun insertOrAbortStoreValue(
    storeId: Long,
    key: String,
    value_: String,
    timestamp: Long,
  ) {
    // Under OR ABORT a constraint violation aborts this statement and the error leaves through the
    // driver call, so notifyQueries is not reached.
    driver.execute(
      identifier = -1005312062,
      sql = """
      |INSERT OR ABORT INTO StoreValues(storeId, key, value, timestamp)
      |VALUES (?, ?, ?, ?)
    """.trimMargin(),
      parameters = 4
    ) {
      bindLong(1, storeId)
      bindString(2, key)
      bindString(3, value_)
      bindLong(4, timestamp)
    }
    // Refresh every query that reads StoreValues
    notifyQueries(-1005312062) { database.storeValuesQueries.getStoreValueByStoreIdAndKey + database.storeValuesQueries.doesStoreValueNotExists + database.storeValuesQueries.getStoreValuesByStoreId }
  }

  override fun updateStoreValue(
    value_: String,
    timestamp: Long,
    storeId: Long,
    key: String,
  ) {
    driver.execute(
      identifier = 1082434299,
      sql = """
      |UPDATE OR ABORT StoreValues
      |SET value = ?, timestamp = ?
      |WHERE storeId = ? AND key = ?
    """.trimMargin(),
      parameters = 4
    ) {
      // Value and timestamp bind first because the SET placeholders come before the WHERE
      // placeholders, unlike the parameter order of the insert.
      bindString(1, value_)
      bindLong(2, timestamp)
      bindLong(3, storeId)
      bindString(4, key)
    }
    // Listeners are notified even when no row matched the storeId and key.
    notifyQueries(1082434299) { database.storeValuesQueries.getStoreValueByStoreIdAndKey + database.storeValuesQueries.doesStoreValueNotExists + database.storeValuesQueries.getStoreValuesByStoreId }
  }

  override fun deleteStoreValue(
    storeId: Long,
    key: String,
  ) {
    driver.execute(
      identifier = 845266269,
      sql = """
      |DELETE FROM StoreValues
      |WHERE storeId = ? AND key = ?
    """.trimMargin(),
      parameters = 2
    ) {
      bindLong(1, storeId)
      bindString(2, key)
    }
    // Notifies all three query lists whether or not a row was actually deleted.
    notifyQueries(845266269) { database.storeValuesQueries.getStoreValueByStoreIdAndKey + database.storeValuesQueries.doesStoreValueNotExists + database.storeValuesQueries.getStoreValuesByStoreId }
  }
}
