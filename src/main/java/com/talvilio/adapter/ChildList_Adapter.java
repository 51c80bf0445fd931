/*
 * Lists child profiles in a RecyclerView, each row showing name, allergies, birthday and school,
 * with edit and delete actions. Binding stores the entry's id and position in the holder, and the
 * click handlers use them when tapped. Edit passes the entry as JSON to AddChild_Activity. Delete
 * asks for confirmation and calls deleteChildApi. A reply with status true leads to deleteChild,
 * which removes the entry, updates the list positions and closes the dialog.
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
import com.talvilio.activities.AddChild_Activity;
import com.talvilio.response.ChildListResponse;
import com.talvilio.response.DeleteChildResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChildList_Adapter extends RecyclerView.Adapter<ChildList_Adapter.MyViewHolder> {
    /**
     * Kept by reference from the constructor, so removals here are visible to the caller's list.
     */
    private List<ChildListResponse.DataEntity> albumList;
    private APIService mAPIService;
    private Context mContext;

    public ChildList_Adapter(Context mContext, List<ChildListResponse.DataEntity> albumList) {
        mAPIService = ApiUtils.getAPIService();
        this.mContext = mContext;
        this.albumList = albumList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvChildName)
        TextView tvChildName;

        @BindView(R.id.tvChildAllergy)
        TextView tvChildAllergy;

        @BindView(R.id.tvChildBirtday)
        TextView tvChildBirtday;

        @BindView(R.id.tvChildSchool)
        TextView tvChildSchool;

        @BindView(R.id.linearLayoutEdit)
        LinearLayout linearLayoutEdit;

        @BindView(R.id.linearLayoutDelete)
        LinearLayout linearLayoutDelete;

        /**
         * Refreshed on every bind, including when the holder is recycled for another row, and read
         * at click time by the edit and delete handlers.
         */
        String childId;

        int childPosition;
        public MyViewHolder(View view) {

            super(view);
            ButterKnife.bind(this, view);

            linearLayoutEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, AddChild_Activity.class);
                    // The full child entry goes to the edit screen as JSON under the extra key
                    // message.
                    intent.putExtra("message", "" + new Gson().toJson(albumList.get(childPosition)));
                    mContext.startActivity(intent);
                }
            });

            linearLayoutDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent unless the user presses the confirm button. The dialog is
                    // dismissed only by deleteChild after a successful delete.
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText(mContext.getResources().getString(R.string.are_you_sure))
                            .setContentText(mContext.getResources().getString(R.string.you_want_delete_child))
                            .setConfirmText(mContext.getResources().getString(R.string.yes))
                            .setCancelText(mContext.getResources().getString(R.string.no))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    deleteChildApi(childId, childPosition,sweetAlertDialog);
                                }
                            }).show();
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_child_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int childPosition) {
        ChildListResponse.DataEntity album = albumList.get(childPosition);
        holder.childId = album.getId();
        holder.childPosition = childPosition;
        holder.tvChildName.setText(album.getFullName());
        holder.tvChildAllergy.setText(album.getAllergies());
        holder.tvChildBirtday.setText(album.getBirthday());
        holder.tvChildSchool.setText(album.getSchool());
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * The call is queued asynchronously; Retrofit on Android runs these callbacks on the main
     * thread, where toasts and adapter notifications are allowed.
     */
    private void deleteChildApi(String childId, final int childPosition, SweetAlertDialog sweetAlertDialog) {
        mAPIService.deleteChildApiCall(childId).enqueue(new Callback<DeleteChildResponse>() {
            @Override
            public void onResponse(Call<DeleteChildResponse> call, Response<DeleteChildResponse> response) {
                if (response.isSuccessful()) {
                    DeleteChildResponse mainResponse = response.body();
                    // status false on an HTTP success shows the server message and keeps the
                    // entry.
                    if (mainResponse.status) {
                        deleteChild(mainResponse,childPosition,sweetAlertDialog);
                    } else if (!mainResponse.status) {
                        Toast.makeText(mContext, "" + mainResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String errorString = "";
                    try {
                        // The error body is parsed as JSON and its message field is shown. If
                        // reading or parsing fails, only the stack trace is printed and no toast
                        // appears.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        errorString = jObjError.optString("message");
                        Toast.makeText(mContext, "" + errorString, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteChildResponse> call, Throwable t) {
                Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Drops the entry at its bound position and rebinds the rows after it so their stored
     * positions shift. For example, deleting index 0 of 3 leaves 2 entries, and the former index 1
     * is rebound as childPosition 0.
     */
    private void deleteChild(DeleteChildResponse response, int childPosition, SweetAlertDialog sweetAlertDialog) {
        albumList.remove(childPosition);
        notifyItemRemoved(childPosition);
        notifyItemRangeChanged(childPosition, albumList.size());
        sweetAlertDialog.dismiss();
    }
}
