/*
 * Deletes domain rows when action is 1: a non-empty tag deletes that tag's rows, an empty tag
 * deletes all, while a null tag or other action does nothing.
 */
package com.belbevo.hpsc.database;

import android.text.TextUtils;

import com.belbevo.hpsc.dao.DomainDao;

import io.reactivex.functions.Consumer;

final class DomainTagConsumer implements Consumer<AppDatabase> {
    int action;
    String tag;
    @Override
    public void accept(AppDatabase appDatabase) {

        if(action == 1)
        {
            DomainDao domainDao = appDatabase.getDomainDao();

            if(tag != null)
            {
                if(!TextUtils.isEmpty(tag))
                    domainDao.deleteByTag(tag);
                else
                    domainDao.deleteAll();
            }
        }
    }
}
