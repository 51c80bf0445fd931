/*
 * Shows the signed-in user's cart from the server, lets the user delete rows and try a promo code,
 * and passes the shown total on to checkout. Each onStart loads the cart, which fills cartList,
 * grandTotal and a fresh adapter, and the delete and promo paths then read that state. A delete
 * goes through a confirm dialog, removes the row locally and then reloads the whole cart, and that
 * reload hides any promo discount again. The promo path sends grandTotal and writes the returned
 * discount and final amount into the views, and checkout reads the total from tvTotal.
 */
package com.talvilio.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.talvilio.Prefrences.SharedPreference;
import com.talvilio.R;
import com.talvilio.Utils.AppUtils;
import com.talvilio.Utils.BaseActivity;
import com.talvilio.Utils.EqualSpacingItemDecoration;
import com.talvilio.adapter.MyCart_Adapter;
import com.talvilio.response.ApplyPromoCodeResponse;
import com.talvilio.response.DeleteCartResponse;
import com.talvilio.response.MyCartResponse;
import com.talvilio.retrofit_api.APIService;
import com.talvilio.retrofit_api.ApiUtils;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCart_Activity extends BaseActivity implements MyCart_Adapter.MyPostJobListner {
    private APIService mAPIService = ApiUtils.getAPIService();
    /**
     * btnApply and etPromoCode are assigned from the promo dialog's view each time tvPromoCode is
     * tapped, so they are null until the first tap and then point at the newest dialog's views.
     */
    Button btnApply;

    @BindView(R.id.btnCheckout)
    Button btnCheckout;
    @BindView(R.id.btnContinueShopping)
    Button btnContinueShopping;
    /**
     * Holds the most recently built promo dialog, so the Apply listener can dismiss it before the
     * request is sent.
     */
    AlertDialog dialogForPromocode;
    EditText etPromoCode;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.linearLayoutData)
    LinearLayout linearLayoutData;
    @BindView(R.id.linearLayoutPromocodeDiscount)
    LinearLayout linearLayoutPromocodeDiscount;
    /**
     * Set to this activity in onCreate; the dialogs, toasts and the delete request read it.
     */
    Context mContext;
    @BindView(R.id.recyclerViewMyCart)
    RecyclerView recyclerViewMyCart;
    @BindView(R.id.tvDiscountPrice)
    TextView tvDiscountPrice;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tvPromoCode)
    TextView tvPromoCode;
    @BindView(R.id.tvPromoCodeDiscount)
    TextView tvPromoCodeDiscount;
    @BindView(R.id.tvSubTotal)
    TextView tvSubTotal;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTotal)
    TextView tvTotal;

    /**
     * deleteCart notifies whichever adapter the last cart load set here.
     */
    MyCart_Adapter adapter;
    /**
     * Rows of the last cart load; the position passed to onPlusClick indexes into this list, and
     * deleteCart removes from it by that position.
     */
    private List<MyCartResponse.CartEntity> cartList;
    /** The grand total of the last cart load, before any promo code. */
    private String grandTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart);
        // This must run after setContentView so the @BindView views can be found; the listeners
        // set below would otherwise be attached to null fields.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        // The light status bar flag exists only from API 23, so older devices skip it and keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        tvTitle.setText(getResources().getString(R.string.my_cart));

        mContext = this;

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.overridePendingTransitionExit(MyCart_Activity.this);
                finish();
            }
        });

        btnContinueShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCart_Activity.this, Home_Activity.class);
                // Finishing here means Back from the home screen does not return to this cart.
                startActivity(intent);
                finish();
            }
        });

        btnCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCart_Activity.this, Checkout_Activity.class);
                // The extra is tvTotal's current text, not grandTotal, so it carries the promo
                // final amount when a code was applied after the last load, and the grand total
                // otherwise.
                intent.putExtra("Total",tvTotal.getText().toString().trim());
                startActivity(intent);
            }
        });

        tvPromoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
                LayoutInflater inflater = (LayoutInflater) getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent because the dialog, not an existing view group, holds
                // this layout.
                View dialogView = inflater.inflate(R.layout.layout_use_promo_code, null);
                dialogBuilder.setView(dialogView);

                // A new dialog is built on every tap, so no views from an earlier dialog are
                // reused.
                dialogForPromocode = dialogBuilder.create();

                // The window's default background is replaced with a transparent one, so only the
                // inflated layout is drawn.
                dialogForPromocode.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialogForPromocode.show();

                // These lookups search dialogView itself, so the views exist as soon as inflate
                // has returned.
                btnApply = dialogView.findViewById(R.id.btnApply);
                etPromoCode = dialogView.findViewById(R.id.etPromoCode);

                btnApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty code keeps the dialog open with its error and sends no request.
                        if (validate()){
                            dialogForPromocode.dismiss();
                            // The amount sent is the cart's grand total, so a second code replaces the first.
                            applyPromoCodeApiCall(etPromoCode.getText().toString().trim(),grandTotal);
                        }
                    }
                });
            }
        });


        recyclerViewMyCart.setNestedScrollingEnabled(false);
        recyclerViewMyCart.addItemDecoration(new EqualSpacingItemDecoration(5, 1));
        // Cart rows run top to bottom, not reversed.
        recyclerViewMyCart.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    /**
     * This runs on every start, including the return from Checkout_Activity, so a paid cart is
     * not shown again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        myCartApiCall();
    }

    /**
     * The text is trimmed first, so a code of only spaces counts as empty; setError(null) clears
     * an error left by an earlier empty attempt. It reads etPromoCode, so it only works once a
     * promo dialog has set that field.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(etPromoCode.getText().toString().trim())) {
            etPromoCode.setError(getResources().getString(R.string.pls_enter_promo_code));
            return false;
        } else {
            etPromoCode.setError(null);
            return true;
        }
    }

    /**
     * Fetches the cart for the stored user id and switches between the data layout and tvNoData:
     * status true fills the list, while status false or an HTTP error shows the server's message,
     * and a network failure shows the exception's message.
     */
    private void myCartApiCall() {
        showLoader();
        String user_id = SharedPreference.getInstance(MyCart_Activity.this).getUser().getData().getId();
        Call<MyCartResponse> call = mAPIService.myCartApiCall(user_id);
        call.enqueue(new Callback<MyCartResponse>() {
            @Override
            public void onResponse(Call<MyCartResponse> call, Response<MyCartResponse> response) {
                // The loader is hidden before any branching, so every response outcome clears it.
                hideLoader();
                if (response.isSuccessful()) {
                    MyCartResponse myCartResponse = response.body();
                    if (myCartResponse.status) {
                        linearLayoutData.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        setCartList(myCartResponse);
                    } else if (!myCartResponse.status) {
                        linearLayoutData.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(myCartResponse.getMessage());
                    }
                } else {
                    try {
                        // optString gives an empty string when the error body has no "message"
                        // key; an error body that is not JSON lands in the catch and leaves the
                        // views as they were.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        linearLayoutData.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(jObjError.optString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyCartResponse> call, Throwable t) {
                hideLoader();
                linearLayoutData.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(t.getMessage());
            }
        });
    }

    /**
     * A new adapter is set on every load, so a reload shows exactly what the server returned.
     * tvTotal takes the grand total and overwrites any promo final amount, whose discount row hides.
     */
    private void setCartList(MyCartResponse myCartResponse) {
        linearLayoutPromocodeDiscount.setVisibility(View.GONE);
        cartList = myCartResponse.getData().getCart();
        adapter = new MyCart_Adapter(this, cartList, this);
        recyclerViewMyCart.setAdapter(adapter);
        // Concatenating with "" turns the server's grand total into the text kept for the promo
        // request and shown in tvTotal.
        grandTotal = "" + myCartResponse.getData().getCarttotal().grandTotal;
        tvTotal.setText(grandTotal);
    }

    /**
     * Called by the adapter with the tapped row's position. It opens a warning dialog, and only
     * that dialog's confirm button starts a delete request.
     */
    @Override
    public void onPlusClick(int position) {
        // Declared final so the confirm listener can pass this same dialog to the request, which
        // dismisses it only after a successful delete.
        final SweetAlertDialog sweetAlertDialog;
        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(mContext.getResources().getString(R.string.are_you_sure))
                .setContentText(mContext.getResources().getString(R.string.you_want_delete_cart))
                .setConfirmText(mContext.getResources().getString(R.string.yes))
                .setCancelText(mContext.getResources().getString(R.string.no))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        // The cart id is read from cartList by position at the moment of
                        // confirmation.
                        deleteCartApiCall(cartList.get(position).getId(),position, sweetAlertDialog);
                    }
                }).show();
    }

    /**
     * No loader is shown, and the confirm dialog stays open while the request runs. On status
     * false, an HTTP error or a network failure, the dialog stays open and a toast shows the
     * message.
     */
    private void deleteCartApiCall(String cartId, int position, SweetAlertDialog sweetAlertDialog) {
        String user_id = SharedPreference.getInstance(mContext).getUser().getData().getId();
        Call<DeleteCartResponse> call = mAPIService.deleteCartApiCall(user_id,cartId);
        call.enqueue(new Callback<DeleteCartResponse>() {
            @Override
            public void onResponse(Call<DeleteCartResponse> call, Response<DeleteCartResponse> response) {
                if (response.isSuccessful()) {
                    DeleteCartResponse deleteCartResponse = response.body();
                    if (deleteCartResponse.status) {
                        deleteCart(deleteCartResponse,position, sweetAlertDialog);
                    } else if (!deleteCartResponse.status) {
                        Toast.makeText(mContext, ""+deleteCartResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // This parses the error the same way as the cart load: a missing "message"
                        // key gives an empty toast, and a body that is not JSON goes to the catch
                        // with no toast.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(mContext, "" + jObjError.optString("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteCartResponse> call, Throwable t) {
                Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Updates the list at once with the rows still held locally, and then replaces it with the
     * server's view of the cart.
     */
    private void deleteCart(DeleteCartResponse deleteCartResponse, int position, SweetAlertDialog sweetAlertDialog) {
        cartList.remove(position);
        adapter.notifyItemRemoved(position);
        // This rebinds the rows after the removed one so they report their new positions: deleting
        // position 1 of four rows leaves three, and the rows that were at 2 and 3 now report 1 and
        // 2 to onPlusClick.
        adapter.notifyItemRangeChanged(position, cartList.size());
        // The confirm dialog is dismissed only here, after the server has reported a successful
        // delete.
        sweetAlertDialog.dismiss();

        // The reload replaces the list, the adapter and the total with the server's values, and it
        // hides any promo discount row.
        myCartApiCall();
    }

    /**
     * totalAmount is the cart's grand total, sent unchanged.
     */
    private void applyPromoCodeApiCall(String promoCode, String totalAmount) {
        // Unlike the delete, this request shows the loader, and every callback path hides it
        // again.
        showLoader();
        Call<ApplyPromoCodeResponse> call = mAPIService.applyPromoCodeApiCall(promoCode,totalAmount);
        call.enqueue(new Callback<ApplyPromoCodeResponse>() {
            @Override
            public void onResponse(Call<ApplyPromoCodeResponse> call, Response<ApplyPromoCodeResponse> response) {
                hideLoader();
                if (response.isSuccessful()) {
                    ApplyPromoCodeResponse promoCodeResponse = response.body();
                    if (promoCodeResponse.status) {
                        applyPromocodeResponse(promoCodeResponse);
                    } else if (!promoCodeResponse.status) {
                        // The promo dialog was dismissed before sending, so on status false the
                        // user sees only this toast and must open the dialog again to retry.
                        Toast.makeText(mContext, ""+promoCodeResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(mContext, "" + jObjError.optString("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApplyPromoCodeResponse> call, Throwable t) {
                hideLoader();
                Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the discount row and replaces tvTotal with the server's final amount. grandTotal is
     * left unchanged, so a later promo request still sends the undiscounted total.
     */
    private void applyPromocodeResponse(ApplyPromoCodeResponse promoCodeResponse) {
        linearLayoutPromocodeDiscount.setVisibility(View.VISIBLE);
        tvPromoCodeDiscount.setText(promoCodeResponse.getData().getPromoAmount());
        tvTotal.setText(""+promoCodeResponse.getData().getFinalAmount());
    }
}
