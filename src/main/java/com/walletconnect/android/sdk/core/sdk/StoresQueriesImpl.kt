/*
 * Runs the SQL reads and the single insert on the Stores table, whose rows hold an id, accountId,
 * name, symKey and topic. Each read method returns a Query whose mapper turns cursor columns into
 * a value, either through a mapper the caller passes or into a Stores row. The nested query
 * classes bind the parameters and run their SELECT through the shared driver. Each Query is built
 * with one of the six listener lists held here, and after insertOrAbortStore writes a row it
 * passes all six lists from database.storesQueries to notifyQueries.
 */
package com.walletconnect.android.sdk.core.sdk

import com.walletconnect.android.sdk.storage.data.dao.sync.Stores
import com.walletconnect.android.sdk.storage.data.dao.sync.StoresQueries
import com.walletconnect.Query
import com.walletconnect.SqlCursor
import com.walletconnect.SqlDriver
import com.walletconnect.TransacterImpl
import com.walletconnect.copyOnWriteList

public class StoresQueriesImpl(
  private val database: AndroidCoreDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), StoresQueries {
  /**
   * One listener list per read; each is handed to the Query objects of its read and later joined
   * into the notify set built by insertOrAbortStore.
   */
  internal val getStoresByAccountId: MutableList<Query<*>> = copyOnWriteList()

  internal val getStoreIdByAccountIdAndName: MutableList<Query<*>> = copyOnWriteList()

  internal val getStoreTopicByAccountIdAndName: MutableList<Query<*>> = copyOnWriteList()

  internal val getStoreByTopic: MutableList<Query<*>> = copyOnWriteList()

  internal val getAllTopics: MutableList<Query<*>> = copyOnWriteList()

  internal val doesStoreNotExists: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Cursor indices 0 to 4 follow the SELECT order id, accountId, name, symKey, topic; each !!
   * throws if that column comes back null.
   */
  public override fun <T : Any> getStoresByAccountId(accountId: String, mapper: (
    id: Long,
    accountId: String,
    name: String,
    symKey: String,
    topic: String,
  ) -> T): Query<T> = GetStoresByAccountIdQuery(accountId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  /**
   * Overload that maps each row straight into a Stores value, passing the columns in the same
   * order.
   */
  public override fun getStoresByAccountId(accountId: String): Query<Stores> =
      getStoresByAccountId(accountId) { id_, accountId_, name, symKey, topic ->
    Stores(
      id_,
      accountId_,
      name,
      symKey,
      topic
    )
  }

  public override fun getStoreIdByAccountIdAndName(accountId: String, name: String): Query<Long> =
      GetStoreIdByAccountIdAndNameQuery(accountId, name) { cursor ->
    cursor.getLong(0)!!
  }

  public override fun getStoreTopicByAccountIdAndName(accountId: String, name: String): Query<String> =
      GetStoreTopicByAccountIdAndNameQuery(accountId, name) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Same column layout as getStoresByAccountId, but rows are filtered by topic instead of account.
   */
  public override fun <T : Any> getStoreByTopic(topic: String, mapper: (
    id: Long,
    accountId: String,
    name: String,
    symKey: String,
    topic: String,
  ) -> T): Query<T> = GetStoreByTopicQuery(topic) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  public override fun getStoreByTopic(topic: String): Query<Stores> = getStoreByTopic(topic) {
      id_, accountId, name, symKey, topic_ ->
    Stores(
      id_,
      accountId,
      name,
      symKey,
      topic_
    )
  }

  /**
   * Built inline because it takes no parameters; it uses the getAllTopics list as its listener
   * list and yields one topic string per row.
   */
  public override fun getAllTopics(): Query<String> =
      Query(-402_681_346, getAllTopics, driver, "Stores.sq", "getAllTopics", """
      |SELECT topic
      |FROM Stores
      """.trimMargin()) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * The SELECT yields a single 0 or 1, and 1 means no row matches. For an accountId and name
   * already inserted the cursor gives 0, so the result is false.
   */
  public override fun doesStoreNotExists(accountId: String, name: String): Query<Boolean> =
      DoesStoreNotExistsQuery(accountId, name) { cursor ->
    cursor.getLong(0)!! == 1L
  }

  public override fun insertOrAbortStore(
    accountId: String,
    name: String,
    symKey: String,
    topic: String,
  ) {
    // INSERT OR ABORT makes SQLite cancel this statement on a constraint conflict; if the driver
    // throws there, notifyQueries below is never reached.
    driver.execute(-1_783_935_364, """
        |INSERT OR ABORT INTO Stores(accountId, name, symKey, topic)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          // Bind indices are 1-based and follow the column order of the INSERT list.
          bindString(1, accountId)
          bindString(2, name)
          bindString(3, symKey)
          bindString(4, topic)
        }
    // Re-run every query that reads the Stores table.
    notifyQueries(-1_783_935_364, {
      // Joining with + gives one list holding every query registered for the six reads, so a
      // single insert notifies all of them at once.
      database.storesQueries.getStoreIdByAccountIdAndName +
          database.storesQueries.getStoreByTopic +
          database.storesQueries.getAllTopics +
          database.storesQueries.getStoresByAccountId +
          database.storesQueries.getStoreTopicByAccountIdAndName +
          database.storesQueries.doesStoreNotExists
    })
  }

  inner class GetStoresByAccountIdQuery<out T : Any>(
    public val accountId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getStoresByAccountId, mapper) {
    /**
     * Binds the accountId captured at construction, so every run of this Query object filters on
     * the same account.
     */
    override fun execute(): SqlCursor = driver.executeQuery(454_183_256, """
        |SELECT id, accountId, name, symKey, topic
        |FROM Stores
        |WHERE accountId = ?
        """.trimMargin(), 1) {
          bindString(1, accountId)
        }

    /**
     * The text names the source file and the query, so logs can tell the queries apart.
     */
    public override fun toString(): String = "Stores.sq:getStoresByAccountId"
  }

  inner class GetStoreIdByAccountIdAndNameQuery<out T : Any>(
    public val accountId: String,
    public val name: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getStoreIdByAccountIdAndName, mapper) {
    /**
     * Matches on both accountId and name; the caller decides through the returned Query how many
     * rows to read.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-592_408_826, """
        |SELECT id
        |FROM Stores
        |WHERE accountId = ? AND name = ?
        """.trimMargin(), 2) {
          bindString(1, accountId)
          bindString(2, name)
        }

    public override fun toString(): String = "Stores.sq:getStoreIdByAccountIdAndName"
  }

  inner class GetStoreTopicByAccountIdAndNameQuery<out T : Any>(
    public val accountId: String,
    public val name: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getStoreTopicByAccountIdAndName, mapper) {
    /**
     * Same filter as the id lookup above, but it returns the topic column.
     */
    override fun execute(): SqlCursor = driver.executeQuery(527_432_486, """
        |SELECT topic
        |FROM Stores
        |WHERE accountId = ? AND name = ?
        """.trimMargin(), 2) {
          bindString(1, accountId)
          bindString(2, name)
        }

    public override fun toString(): String = "Stores.sq:getStoreTopicByAccountIdAndName"
  }

  inner class GetStoreByTopicQuery<out T : Any>(
    public val topic: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getStoreByTopic, mapper) {
    /**
     * Filters on the topic bound below, reading the same five columns the getStoreByTopic mapper
     * expects.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-556_632_962, """
        |SELECT id, accountId, name, symKey, topic
        |FROM Stores
        |WHERE topic = ?
        """.trimMargin(), 1) {
          bindString(1, topic)
        }

    public override fun toString(): String = "Stores.sq:getStoreByTopic"
  }

  inner class DoesStoreNotExistsQuery<out T : Any>(
    public val accountId: String,
    public val name: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(doesStoreNotExists, mapper) {
    /**
     * LIMIT 1 lets the inner scan stop at the first match, since EXISTS needs only one row.
     */
    override fun execute(): SqlCursor = driver.executeQuery(544_412_502, """
        |SELECT NOT EXISTS (
        |    SELECT 1
        |    FROM Stores
        |    WHERE accountId = ? AND name = ?
        |    LIMIT 1
        |)
        """.trimMargin(), 2) {
          bindString(1, accountId)
          bindString(2, name)
        }

    public override fun toString(): String = "Stores.sq:doesStoreNotExists"
  }
}
