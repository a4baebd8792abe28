/*
 * Lists the given events as item_qr_badge rows, with the event name in bold and the main event
 * name beneath it. A tap branches on isJoined. A joined event goes back to the context, which must
 * then be a CommonListener, with the row's current position and the event. Any other event starts
 * EventEnrollActivity carrying the event under EVENT_DATA.
 */
package com.belbevo.hpsc.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.activities.EventEnrollActivity;
import com.belbevo.hpsc.domains.EventsResponse;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.Listeners;

import java.util.List;

/**
 * The user's events on the e-badge screen. Tapping a joined event hands its position to the screen
 * (a CommonListener), which shows the badge; an event not yet joined opens its enrolment form.
 */
public class QR_BadgeAdapter extends RecyclerView.Adapter<QR_BadgeAdapter.Holder> {
    private final Context context;
    private final List<EventsResponse.EventsData> events;

    public QR_BadgeAdapter(Context context, List<EventsResponse.EventsData> events) {
        this.context = context;
        this.events = events;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_qr_badge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // Final so the click handler decides on the event bound here; a rebind replaces the
        // listener.
        final EventsResponse.EventsData event = events.get(position);
        holder.tvEventName.setText(event.getEventName());
        // The typeface is set on every bind, so recycled holders always show the name in bold.
        holder.tvEventName.setTypeface(AppUtil.getBoldTypeface(context));
        holder.tvMainEventName.setText(event.getMainEventName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast happens only when a joined event is tapped, so a context that is not a
                // CommonListener fails then, not at construction.
                if (event.isJoined())
                    ((Listeners.CommonListener) context).onValueWithKey(holder.getAdapterPosition(), event);
                else
                    context.startActivity(new Intent(context, EventEnrollActivity.class).putExtra("EVENT_DATA", event));
            }
        });
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvEventName, tvMainEventName;

        Holder(View view) {
            super(view);
            tvEventName = view.findViewById(R.id.tvEventName);
            tvMainEventName = view.findViewById(R.id.tvMainEventName);
        }
    }
}
