/*
 * Generic two-line row adapter. Screens build Row objects and pass them to setRows, which replaces
 * the adapter's own list and redraws. Binding hides an empty detail and gives a tap action only to
 * rows that name a file, opening that file through an ACTION_VIEW intent on the server URL built
 * by AppUtil.
 */
package com.belbevo.hpsc.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a title and a detail text, for the plain list screens; a tap on a row with a file opens
 * the file from the server.
 */
public class InfoRowAdapter extends RecyclerView.Adapter<InfoRowAdapter.RowHolder> {
    public static class Row {
        final String title;
        final String detail;
        final String file;

        public Row(String title, String detail, String file) {
            this.title = title;
            this.detail = detail;
            this.file = file;
        }
    }

    /**
     * Owned by the adapter: setRows copies the caller's rows into it, so later changes to the
     * caller's list are not seen.
     */
    private final List<Row> rows = new ArrayList<>();

    public void setRows(List<Row> newRows) {
        rows.clear();
        rows.addAll(newRows);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        final Row row = rows.get(position);
        holder.tvTitle.setText(row.title);
        holder.tvDetail.setText(row.detail);
        // A null or empty detail hides the second line instead of leaving a blank gap.
        holder.tvDetail.setVisibility(TextUtils.isEmpty(row.detail) ? View.GONE : View.VISIBLE);
        // Setting null on rows without a file clears any listener left on a recycled holder, so
        // those rows do nothing when tapped.
        holder.itemView.setOnClickListener(TextUtils.isEmpty(row.file) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                // Ensures a leading slash: "docs/a.pdf" becomes "/docs/a.pdf", while "/docs/a.pdf"
                // stays as it is.
                String path = row.file.startsWith("/") ? row.file : "/" + row.file;
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtil.buildServerUrl(context, path))));
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle, tvDetail;

        RowHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvDetail = view.findViewById(R.id.tv_detail);
        }
    }
}
