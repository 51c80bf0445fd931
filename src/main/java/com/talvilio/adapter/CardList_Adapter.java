/*
 * Shows a list of saved cards in a RecyclerView, with edit and delete actions on each row.
 * onBindViewHolder fills a row and stores the entry's id and position in its holder, and the
 * holder's click handlers read those values when tapped. Edit opens AddCard_Activity with the
 * entry as JSON. Delete asks for confirmation, then deleteCardApi sends the request. Only a reply
 * with status true reaches deleteCard, which removes the entry from the shared list and notifies
 * the RecyclerView.
 */
package com.talvilio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.talvilio.R;
import com.talvilio.activities.AddCard_Activity;
import com.talvilio.response.DeleteCardResponse;
import com.talvilio.response.MyCardListResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardList_Adapter extends RecyclerView.Adapter<CardList_Adapter.MyViewHolder> {
    /**
     * The caller's list is stored as is, not copied, so deletions here also change the caller's
     * list.
     */
    private List<MyCardListResponse.DataEntity> albumList;
    private APIService mAPIService;
    private Context mContext;

    public CardList_Adapter(Context mContext, List<MyCardListResponse.DataEntity> albumList) {
        mAPIService = ApiUtils.getAPIService();
        this.mContext = mContext;
        this.albumList = albumList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCardName)
        TextView tvCardName;

        @BindView(R.id.tvCardNumber)
        TextView tvCardNumber;

        @BindView(R.id.tvExpiryDate)
        TextView tvExpiryDate;

        @BindView(R.id.tvCVV)
        TextView tvCVV;

        @BindView(R.id.linearLayoutEdit)
        LinearLayout linearLayoutEdit;

        @BindView(R.id.linearLayoutDelete)
        LinearLayout linearLayoutDelete;


        /**
         * Written by onBindViewHolder each time the holder is reused, and read by the click
         * handlers at tap time, so they refer to the row last bound.
         */
        String childId;
        int childPosition;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            linearLayoutEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, AddCard_Activity.class);
                    // The whole card entry is serialized to JSON and passed under the extra key
                    // message for the edit screen.
                    intent.putExtra("message", "" + new Gson().toJson(albumList.get(childPosition)));
                    mContext.startActivity(intent);
                }
            });


            linearLayoutDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is sent only after the user confirms. The dialog stays open
                    // until deleteCard dismisses it after a successful delete.
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText(mContext.getResources().getString(R.string.are_you_sure))
                            .setContentText(mContext.getResources().getString(R.string.you_want_delete_card_detail))
                            .setConfirmText(mContext.getResources().getString(R.string.yes))
                            .setCancelText(mContext.getResources().getString(R.string.no))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    deleteCardApi(childId, childPosition,sweetAlertDialog);
                                }
                            }).show();
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_card_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int childPosition) {
        MyCardListResponse.DataEntity album = albumList.get(childPosition);
        holder.childId = album.getId();
        holder.childPosition = childPosition;
        holder.tvCardName.setText(album.getCardName());
        holder.tvCardNumber.setText(album.getCreditCardNo());
        holder.tvExpiryDate.setText(album.getExpiryDate());
        holder.tvCVV.setText(album.getCvcNo());
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Retrofit runs the request asynchronously and, on Android, delivers both callbacks on the
     * main thread, so the toasts and list changes below run there.
     */
    private void deleteCardApi(String childId, final int childPosition, SweetAlertDialog sweetAlertDialog) {
        mAPIService.deleteCardApiCall(childId).enqueue(new Callback<DeleteCardResponse>() {
            @Override
            public void onResponse(Call<DeleteCardResponse> call, Response<DeleteCardResponse> response) {
                if (response.isSuccessful()) {
                    DeleteCardResponse mainResponse = response.body();
                    // A successful HTTP reply can still carry status false; then the server's
                    // message is shown and the list is left unchanged.
                    if (mainResponse.status) {
                        deleteCard(mainResponse,childPosition,sweetAlertDialog);
                    } else if (!mainResponse.status) {
                        Toast.makeText(mContext, "" + mainResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String errorString = "";
                    try {
                        // The error body is read as JSON with a "message" field. If reading or
                        // parsing fails, the toast shows the HTTP status message instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        errorString = jObjError.optString("message");
                        Toast.makeText(mContext, "" + errorString, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "" + response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteCardResponse> call, Throwable t) {
                // Network or conversion failures land here; the list is unchanged and the dialog
                // stays open.
                Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Removes the entry at the position stored when the row was bound. notifyItemRangeChanged
     * rebinds the rows from that position on, so their stored childPosition moves down. With 5
     * cards, deleting index 1 leaves 4, and the card that was at index 2 is rebound with
     * childPosition 1.
     */
    private void deleteCard(DeleteCardResponse response, int childPosition, SweetAlertDialog sweetAlertDialog) {
        albumList.remove(childPosition);
        notifyItemRemoved(childPosition);
        notifyItemRangeChanged(childPosition, albumList.size());
        sweetAlertDialog.dismiss();
    }
}
