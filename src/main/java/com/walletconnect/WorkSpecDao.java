/*
 * Declares data access for stored work items keyed by string id. It covers queries by pending or
 * recent status, name, schedule time or limit, as well as inserts, state and output updates,
 * attempt and period counters, progress, and deletion. States use androidx WorkInfo.State.
 */
package com.walletconnect;

import androidx.work.WorkInfo;

import java.util.List;

public interface WorkSpecDao {
   List<KeyedItem> getPendingWorkSpecs();

   List<KeyedItem> getRecentWorkSpecs(int n);

   List<KeyedItem> getAllWorkSpecs();

   List<KeyedItem> getWorkSpecsByLimit(int n);

   List<String> getWorkSpecIdsByName(String name);

   int getAllWorkSpecCount();

   List<KeyedItem> getScheduledWorkSpecs(long time);

   KeyedItem getWorkSpecById(String id);

  void insertWorkSpec(KeyedItem workSpec);

   /**
    * The varargs parameter accepts any number of ids in one call, including none.
    */
   int updateStateByIds(WorkInfo.State state, String... scheduleRequestedAd);

   void setOutputById(String id, RequestState output);

   List<RequestState> getInputsById(String id);

   WorkInfo.State getStateById(String id);

   void setLastEnqueueTime(String id, long enqueueTime);

   int getRunAttemptCount(String id);

   boolean hasUnfinishedWork();

   int countUnfinishedById(String id);

   List<KeyedItem.Progress> getProgressById(String id);

   int incrementPeriodCounter(String id, long maximumContentSequenceNumber);

   void deleteWorkSpec(String id);
}
