/*
 * Keeps one list row's name, price and buy-button views, found once in the constructor so binding
 * code can reuse them; buy is package-private, unlike the two public text views.
 */
package com.talvilio.demo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvilio.R;

public class ItemsViewHolder extends RecyclerView.ViewHolder {
    public TextView planName, planPrice;
    Button buy;
    public ItemsViewHolder(View Item) {
        super(Item);
        planName=Item.findViewById(R.id.item_name);
        planPrice=Item.findViewById(R.id.item_price);
        buy=Item.findViewById(R.id.buyButton);

    }
}
