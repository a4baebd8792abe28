/*
 * Fetches the school news and lists one row per item, showing its date and description; the user's
 * own fetch is saved and read back through getNews.
 */
package com.belbevo.hpsc.activities;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.adapters.InfoRowAdapter;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.NewsModel;
import com.belbevo.hpsc.fragments.DashboardFragment;
import com.belbevo.hpsc.services.NewsService;

import java.util.List;

/**
 * The school's news (push "News").
 */
public class NewsActivity extends InfoListActivity {

    @Override
    protected void load() {
        // Records this class's simple name, "NewsActivity", in a static field of DashboardFragment
        // on every load.
        DashboardFragment.lastReturnedScreen = getClass().getSimpleName();
        fetch(NewsService.getService().getNews(), new Reply<NewsModel>() {
            @Override
            void onBody(NewsModel body) {
                List<NewsModel.News> news = body.getData();
                // store decides whether to save: a DATA student skips the save, and any other list
                // is stored and read back.
                store(news, () -> DatabaseOperations.saveList(news, "DELETE_ALL"), R.string.getNews, "");
            }
        });
    }

    @Override
    protected void addRows(Object record, List<InfoRowAdapter.Row> rows) {
        NewsModel.News news = (NewsModel.News) record;
        // No path is given, so tapping a news row opens nothing.
        rows.add(new InfoRowAdapter.Row(news.subject, getString(R.string.news_detail, news.news_date, news.description), null));
    }
}
