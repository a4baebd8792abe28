/*
 * Binds each DownloadsData in the given list to an item_download row of name, description and
 * date. A tap on a row passes that entry's web address to the DownloadFileListener taken from the
 * constructor's context.
 */
package com.belbevo.hpsc.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.tables.Downloads;

import java.util.ArrayList;

/**
 * The downloadable files, one row each (name, description, date); tapping a row hands its web
 * address to the screen, which implements DownloadFileListener.
 */
public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.ViewHolder> {

    /**
     * Implemented by the hosting screen; the address is passed untyped, as the value getWeburl
     * returns.
     */
    public interface DownloadFileListener {
        void onFileDownload(Object url);
    }

    private final DownloadFileListener listener;
    private final ArrayList<Downloads.DownloadsData> downloads;

    public DownloadsAdapter(Context context, ArrayList<Downloads.DownloadsData> downloads) {
        // The context must implement DownloadFileListener, and any other context makes this cast
        // throw ClassCastException at construction.
        this.listener = (DownloadFileListener) context;
        this.downloads = downloads;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The listener captures this entry, and rebinding the holder sets a new listener, so a tap
        // always reports the entry currently shown.
        final Downloads.DownloadsData download = downloads.get(position);
        holder.tv_name.setText(download.getName());
        holder.tv_description.setText(download.getDescription());
        holder.tv_date.setText(download.getDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFileDownload(download.getWeburl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list at call time, so entries the caller adds later count once the adapter is
        // notified.
        return downloads.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_name;
        final TextView tv_description;
        final TextView tv_date;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_description = itemView.findViewById(R.id.tv_description);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
