/*
 * Displays a list of MyOrderModels as order rows in a RecyclerView, each showing the transaction,
 * date, amount and status next to fixed labels. onCreateViewHolder inflates my_orders_item and
 * lets ButterKnife fill the holder's fields, and onBindViewHolder copies the order's values into
 * those fields and sets the fonts. It also shows the divider line on every row except the last.
 * Row count follows the list given to the constructor, which is never replaced.
 */
package com.syrodex.leocoffee.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrodex.leocoffee.R;
import com.syrodex.leocoffee.helpers.Utils;
import com.syrodex.leocoffee.models.MyOrderModels;

import java.util.List;

public class MyOrderListAdapter extends RecyclerView.Adapter<MyOrderListAdapter.ViewHolder> {

    private List<MyOrderModels> myOrderModelsList;
    Context ctx;

    public MyOrderListAdapter(Context ctx, List<MyOrderModels> myOrderModelsList) {
        this.ctx = ctx;
        this.myOrderModelsList = myOrderModelsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_orders_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each getter reads the list again at the same position, so the four values always come
        // from one order.
        holder.txtOrderAmount.setText(myOrderModelsList.get(position).getAmount());
        holder.txtOrderDate.setText(myOrderModelsList.get(position).getOrderDate());
        // The order-id view shows the transaction value, not a separate id field.
        holder.txtOrderId.setText(myOrderModelsList.get(position).getTransaction());
        holder.txtOrderStatus.setText(myOrderModelsList.get(position).getStatus());
        Utils.changeFontWithSizeTextView(ctx,0, ctx.getString(R.string.montserrat_regular), holder.txtOrderAmount, holder.txtOrderDate, holder.txtOrderId, holder.txtOrderStatus);
        // The label texts never change, but their font is set again on every bind along with the
        // values.
        Utils.changeFontWithSizeTextView(ctx,0, ctx.getString(R.string.montserrat_regular), holder.txtLableOrderAmount, holder.txtLableOrderDate, holder.txtLableOrderId, holder.txtLableOrderStatus);
        // The divider is hidden on the last row only; for example, with three orders, positions 0
        // and 1 show it and position 2 hides it.
        if(position == myOrderModelsList.size() -1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            // Setting VISIBLE again is needed because a recycled view may have been the last row
            // and still have its line hidden.
            holder.viewLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return myOrderModelsList.size();
    }

    /**
     * Static, since the holder touches nothing in the adapter; all its views come from the
     * binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtOrderId)
        TextView txtOrderId;
        @BindView(R.id.txtOrderDate)
        TextView txtOrderDate;
        @BindView(R.id.txtOrderAmount)
        TextView txtOrderAmount;
        @BindView(R.id.txtOrderStatus)
        TextView txtOrderStatus;
        @BindView(R.id.viewLine)
        View viewLine;
        @BindView(R.id.txtLableOrderId)
        TextView txtLableOrderId;
        @BindView(R.id.txtLableOrderDate)
        TextView txtLableOrderDate;
        @BindView(R.id.txtLableOrderStatus)
        TextView txtLableOrderStatus;
        @BindView(R.id.txtLableOrderAmount)
        TextView txtLableOrderAmount;
        public View view;
        public ViewHolder(View view) {
            super(view);
            this.view = view;
            // Fills every @BindView field through MyOrderListAdapter$ViewHolder_ViewBinding, so
            // the fields are ready before the first bind.
            ButterKnife.bind(this, this.view);
        }
    }
}
