/*
 * RecyclerView adapter over a caller-owned list of DashboardItem. Every position shares one view
 * type set through setViewType, which picks the grid or list layout, and binding shows each item's
 * title and a badge count. A tap goes to the host listener with the item's key and the item
 * itself.
 */
package com.belbevo.hpsc.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.tables.DashboardItem;
import com.belbevo.hpsc.fragments.DashboardFragment;
import com.belbevo.hpsc.utils.BadgeCounterAsync;
import com.belbevo.hpsc.utils.Listeners;

import java.util.List;

/**
 * Tiles (view type 0) or rows (1) with their title and badge, for the dashboard and the student
 * details' grid: a tap hands the tile's key and the tile to the listener.
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.Holder> {
    private final Listeners.ItemClickListener host;
    private final List<DashboardItem> items;
    private final Context context;
    /**
     * 0 selects item_dashboard_grid and any other value selects item_dashboard_list; the field
     * defaults to 0.
     */
    private int viewType;

    public DashboardAdapter(Listeners.ItemClickListener host, List<DashboardItem> items, Context context) {
        this.host = host;
        this.items = items;
        this.context = context;
    }

    /**
     * Does not notify the adapter, so the new type takes effect as rows are next bound.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(viewType == 0 ? R.layout.item_dashboard_grid : R.layout.item_dashboard_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final DashboardItem item = items.get(position);
        // The badge count comes from shared static counters for the keys "circulars" and
        // "communication", and from the item for every other key. Because it is read at bind time,
        // a newer value shows only after a rebind.
        int count = "circulars".equals(item.getKey()) ? DashboardFragment.badgeCount
                : "communication".equals(item.getKey()) ? BadgeCounterAsync.unreadMessages : item.getCount();
        holder.title.setText(item.application_name);
        holder.badge.setText(String.valueOf(count));
        // A count of zero or less hides the badge.
        holder.badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.onItemClick(item.getKey(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView badge;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tvTitle);
            badge = view.findViewById(R.id.tvBadge);
        }
    }
}
