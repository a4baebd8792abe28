/*
 * Shows fee receipts from a caller-owned list as item_fee_receipt rows, formatting the receipt
 * number and the amount with its payment type through string resources. The constructor accepts
 * only a context that is also an ItemClickListener, and a tap reports the row's current position
 * and its receipt to that context.
 */
package com.belbevo.hpsc.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.tables.FeeReceiptModel;
import com.belbevo.hpsc.utils.Listeners;

import java.util.List;

/**
 * One row a fee receipt: its number, date, amount and payment type. A tap reports the row's
 * position and receipt to the screen.
 */
public class FeeReceiptAdapter extends RecyclerView.Adapter<FeeReceiptAdapter.ReceiptHolder> {
    private final Context context;
    private final List<FeeReceiptModel.FeeReceiptData> receipts;

    /**
     * The intersection bound makes the compiler require both types, so the cast in the click
     * handler cannot fail for adapters built here.
     */
    public <T extends Context & Listeners.ItemClickListener> FeeReceiptAdapter(T context, List<FeeReceiptModel.FeeReceiptData> receipts) {
        this.context = context;
        this.receipts = receipts;
    }

    @NonNull
    @Override
    public ReceiptHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReceiptHolder(LayoutInflater.from(context).inflate(R.layout.item_fee_receipt, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ReceiptHolder holder, int position) {
        FeeReceiptModel.FeeReceiptData receipt = receipts.get(position);
        holder.tvReceiptNo.setText(context.getString(R.string.fee_receipt_no, receipt.getReceiptno()));
        holder.tvDate.setText(receipt.getDate());
        // fee_amount_by receives two arguments: the payable amount first and the payment type
        // second.
        holder.tvAmount.setText(context.getString(R.string.fee_amount_by, receipt.getPayableAmount(), receipt.getPaymenttype()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured at bind time, so it
                // matches the holder's place after rows above it are inserted or removed.
                int adapterPosition = holder.getAdapterPosition();
                ((Listeners.ItemClickListener) context).onItemClick(adapterPosition, receipts.get(adapterPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return receipts.size();
    }

    static class ReceiptHolder extends RecyclerView.ViewHolder {
        final TextView tvReceiptNo, tvDate, tvAmount;

        ReceiptHolder(View view) {
            super(view);
            tvReceiptNo = view.findViewById(R.id.tv_receiptNo);
            tvDate = view.findViewById(R.id.tv_date);
            tvAmount = view.findViewById(R.id.tv_amount);
        }
    }
}
