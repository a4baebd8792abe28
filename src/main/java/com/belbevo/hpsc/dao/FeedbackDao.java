/*
 * Room DAO interface that declares no queries, inserts or deletes.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.room.Dao;

@Dao
public interface FeedbackDao {

}
