/*
 * Declares the app's HTTP endpoints for Retrofit: each method names a path resolved against the
 * base URL that ApiUtils supplies, and returns a Call whose JSON reply Gson turns into the named
 * response type. Form endpoints send each @Field as a key=value pair in a url-encoded POST body,
 * GET endpoints send nothing, and the profile update sends a multipart body. Nothing goes out when
 * a method is called; the caller must execute or enqueue the Call, and a Call runs only once, so
 * retries need clone().
 */
package com.talvilio.retrofit_api;

import com.talvilio.response.AboutHostResponse;
import com.talvilio.response.AddCartResponse;
import com.talvilio.response.AddChildResponse;
import com.talvilio.response.AgeResponse;
import com.talvilio.response.ApplyPromoCodeResponse;
import com.talvilio.response.BookingTypeResponse;
import com.talvilio.response.CardAddResponse;
import com.talvilio.response.ChangePasswordResponse;
import com.talvilio.response.ChildListResponse;
import com.talvilio.response.DeleteCardResponse;
import com.talvilio.response.DeleteCartResponse;
import com.talvilio.response.DeleteChildResponse;
import com.talvilio.response.EditChildResponse;
import com.talvilio.response.EventListByHost;
import com.talvilio.response.ForceUpdateResponse;
import com.talvilio.response.ForgetPasswordResponse;
import com.talvilio.response.HostListByCategoryResponse;
import com.talvilio.response.InvitationHistoryResponse;
import com.talvilio.response.LoginResponse;
import com.talvilio.response.MyCardListResponse;
import com.talvilio.response.MyCartResponse;
import com.talvilio.response.MyOrderResponse;
import com.talvilio.response.PaymentResponse;
import com.talvilio.response.ProviderListResponse;
import com.talvilio.response.SelectCityResponse;
import com.talvilio.response.SelectHostCategoryResponse;
import com.talvilio.response.UpdateCardResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIService {

    /**
     * Sends the credentials as form fields; LoginResponse is also the result type of signup and
     * the profile update, so changing its fields affects all three calls.
     */
    @FormUrlEncoded
    @POST("Login")
    Call<LoginResponse> LoginApiCall(@Field("email") String email,
                                     @Field("password") String password);

    /**
     * The server sees the annotation keys, not the Java names: the parameter eventype goes out as
     * "eventtype", and all five filters are plain strings whose accepted formats the server
     * decides.
     */
    @FormUrlEncoded
    @POST("geteventliatbyhost")
    Call<EventListByHost> eventListByHostApiCall(@Field("city_id") String city_id,
                                                 @Field("host_id") String host_id,
                                                 @Field("eventtype") String eventype,
                                                 @Field("event_date") String event_date,
                                                 @Field("booking_type") String booking_type);

    /**
     * Plain GET with no parameters, so the request is identical every time and only the server's
     * answer varies.
     */
    @GET("forceupdate")
    Call<ForceUpdateResponse> forceUpdateApiCall();

    @FormUrlEncoded
    @POST("ForgotPassword")
    Call<ForgetPasswordResponse> ForgetPasswordApiCall(@Field("email") String email);

    /**
     * Parameterless GET; like the age and city lookups after it, the request carries no user
     * input.
     */
    @GET("BookingList")
    Call<BookingTypeResponse> bookingListApiCall();

    @GET("MinMaxAge")
    Call<AgeResponse> ageListApiCall();

    @GET("CityList")
    Call<SelectCityResponse> selectCityApiCall();

    /**
     * Registration posts six form fields and parses the reply as LoginResponse, the same type as
     * login; the referrer key "reffer_by" must be spelled exactly as the server expects.
     */
    @FormUrlEncoded
    @POST("signup")
    Call<LoginResponse> RegistrationAPI(@Field("fullname") String fullname,
                                        @Field("mobile") String mobile,
                                        @Field("email") String email,
                                        @Field("password") String password,
                                        @Field("zipcode") String zipcode,
                                        @Field("reffer_by") String reffer_by);


    /**
     * Looks up children by the owning user's id.
     */
    @FormUrlEncoded
    @POST("ChildList")
    Call<ChildListResponse> childListApiCall(@Field("user_id") String user_id);


    /**
     * Posts eighteen String fields in one call, so swapping two arguments still compiles and
     * silently sends values under the wrong keys; callers must keep this exact order. The
     * parameter original_price is sent under the key "orignal_price", and only the key matters to
     * the server. Amounts and fees are text, so a caller holding 12.5 must format it itself, e.g.
     * String.valueOf(12.5) gives "12.5".
     */
    @FormUrlEncoded
    @POST("addtocart")
    Call<AddCartResponse> addCartApi(@Field("event_id") String event_id,
                                     @Field("user_id") String user_id,
                                     @Field("selected_date") String selected_date,
                                     @Field("total_attendee") String total_attendee,
                                     @Field("attendee_ids") String attendee_ids,
                                     @Field("price_type") String price_type,
                                     @Field("total_discount") String total_discount,
                                     @Field("total_amount") String total_amount,
                                     @Field("orignal_price") String original_price,
                                     @Field("final_total") String final_total,
                                     @Field("addon1_label") String addon1_label,
                                     @Field("early_drop_fees") String early_drop_fees,
                                     @Field("addon2_label") String addon2_label,
                                     @Field("late_pick_fees") String late_pick_fees,
                                     @Field("addon3_label") String addon3_label,
                                     @Field("additional_charge") String additional_charge,
                                     @Field("service_fee") String service_fee,
                                     @Field("processing_fee") String processing_fee
    );

    /**
     * Activity search with sixteen String filters; it reuses EventListByHost as its result type,
     * so both event searches share one parser. Argument order is the only guard against mixing up
     * pairs such as minAge and maxAge or lat and longi.
     */
    @FormUrlEncoded
    @POST("ActivityList")
    Call<EventListByHost> eventListByActivityApiCall(@Field("location_id") String location_id,
                                                     @Field("selected_date") String selected_date,
                                                     @Field("start_time") String start_time,
                                                     @Field("end_time") String end_time,
                                                     @Field("provider") String provider,
                                                     @Field("minAge") String minAge,
                                                     @Field("maxAge") String maxAge,
                                                     @Field("age_attr") String age_attr,
                                                     @Field("category") String category,
                                                     @Field("booking_type") String booking_type,
                                                     @Field("find_location") String find_location,
                                                     @Field("my_location") String my_location,
                                                     @Field("distance") String distance,
                                                     @Field("lat") String lat,
                                                     @Field("longi") String longi,
                                                     @Field("event_type") String event_type);

    @GET("CategoryList")
    Call<SelectHostCategoryResponse> selectHostCategoryApiCall();

    /**
     * Filters hosts by a location id and a category name, the category being sent as its name
     * rather than an id.
     */
    @FormUrlEncoded
    @POST("HostListByCategory")
    Call<HostListByCategoryResponse> hostListByCategoryApiCall(@Field("location_id") String location_id,
                                                               @Field("category_name") String category_name);


    /**
     * Creates a child record for user_id from four text fields; birthday is sent in whatever
     * string format the caller builds.
     */
    @FormUrlEncoded
    @POST("AddChild")
    Call<AddChildResponse> addChildApiCall(@Field("user_id") String user_id,
                                           @Field("full_name") String full_name,
                                           @Field("allergies") String allergies,
                                           @Field("birthday") String birthday,
                                           @Field("school") String school);

    /**
     * Takes the same fields as AddChild plus the child's id, sent under the key "chiled_id", while
     * the delete call below uses "child_id"; each key must match its own endpoint.
     */
    @FormUrlEncoded
    @POST("updetechiled")
    Call<EditChildResponse> editChildApiCall(@Field("chiled_id") String chiled_id,
                                             @Field("user_id") String user_id,
                                             @Field("full_name") String full_name,
                                             @Field("allergies") String allergies,
                                             @Field("birthday") String birthday,
                                             @Field("school") String school);

    /**
     * The Java parameter id is sent under the key "child_id".
     */
    @FormUrlEncoded
    @POST("deleteChildren")
    Call<DeleteChildResponse> deleteChildApiCall(@Field("child_id") String id);

    @FormUrlEncoded
    @POST("aboutHost")
    Call<AboutHostResponse> aboutHostApiCall(@Field("user_id") String user_id);

    @Multipart
    @POST("updateProfile")
    Call<LoginResponse> callUpdateUserProfilApi(@Part MultipartBody.Part file,
                                                @Part("id") RequestBody id,
                                                @Part("name") RequestBody name,
                                                @Part("mobile") RequestBody contact,
                                                @Part("city") RequestBody city,
                                                @Part("address") RequestBody address,
                                                @Part("zipcode") RequestBody zipcode,
                                                @Part("secondary_contact_name") RequestBody secondary_contact_name,
                                                @Part("secondary_contact_mobile") RequestBody secondary_contact_mobile,
                                                @Part("secondary_contact_email") RequestBody secondary_contact_email

    );


    /**
     * Sends the old and new passwords with the user id; no comparison of the two happens on the
     * client here.
     */
    @FormUrlEncoded
    @POST("passwordupdate")
    Call<ChangePasswordResponse> changePasswordApiCall(@Field("user_id") String user_id,
                                                       @Field("old_password") String old_password,
                                                       @Field("new_password") String new_password);

    /**
     * Saves a card from four text fields plus user_id; expiry is one string here, unlike the
     * payment call, which sends month and year separately.
     */
    @FormUrlEncoded
    @POST("addAccounts")
    Call<CardAddResponse> cardAddApiCall(@Field("user_id") String user_id,
                                         @Field("card_name") String card_name,
                                         @Field("credit_card_no") String credit_card_no,
                                         @Field("expiry_date") String expiry_date,
                                         @Field("cvv") String cvv);

    @FormUrlEncoded
    @POST("userBankAccountsCards")
    Call<MyCardListResponse> myCardListApiCall(@Field("user_id") String user_id);

    /**
     * Same card fields as addAccounts plus card_id, which picks the stored card to change.
     */
    @FormUrlEncoded
    @POST("updateaddAccounts")
    Call<UpdateCardResponse> updateCardApiCall(@Field("user_id") String user_id,
                                               @Field("card_id") String card_id,
                                               @Field("card_name") String card_name,
                                               @Field("credit_card_no") String credit_card_no,
                                               @Field("expiry_date") String expiry_date,
                                               @Field("cvv") String cvv);

    /**
     * Deletion sends only card_id, with no user id.
     */
    @FormUrlEncoded
    @POST("deleteAccount")
    Call<DeleteCardResponse> deleteCardApiCall(@Field("card_id") String card_id);

    @FormUrlEncoded
    @POST("mycart")
    Call<MyCartResponse> myCartApiCall(@Field("user_id") String user_id);

    /**
     * Keyed by the referral code, not the user id, so the caller must already hold the code.
     */
    @FormUrlEncoded
    @POST("refermember")
    Call<InvitationHistoryResponse> invitationHistoryApiCall(@Field("refferal_code") String refferal_code);

    @FormUrlEncoded
    @POST("userorderhistory")
    Call<MyOrderResponse> myOrderListApiCall(@Field("user_id") String user_id);

    /**
     * Sends both user_id and cart_id, so the caller needs both to remove a cart entry.
     */
    @FormUrlEncoded
    @POST("deletecart")
    Call<DeleteCartResponse> deleteCartApiCall(@Field("user_id") String user_id,
                                               @Field("cart_id") String cart_id);


    /**
     * Sends the code together with the current total as text, e.g. "40.00"; whatever the server
     * derives from the pair comes back in the result type.
     */
    @FormUrlEncoded
    @POST("checkpromocode")
    Call<ApplyPromoCodeResponse> applyPromoCodeApiCall(@Field("promocode") String promocode,
                                                       @Field("grandtotal") String grandtotal);


    @GET("ProviderList")
    Call<ProviderListResponse> providerListApiCall();

    /**
     * Posts twenty String fields, including the card details, promo code and amount, host id and a
     * stripeToken value; as with the other long calls, two swapped arguments are not caught by the
     * compiler. Expiry goes as separate exp_month and exp_year values rather than the single
     * expiry_date used when saving a card.
     */
    @FormUrlEncoded
    @POST("check")
    Call<PaymentResponse> paymentApi(@Field("user_id") String user_id,
                                     @Field("name") String name,
                                     @Field("email") String email,
                                     @Field("card_num") String card_num,
                                     @Field("exp_month") String exp_month,
                                     @Field("exp_year") String exp_year,
                                     @Field("cvc") String cvc,
                                     @Field("itm_pri") String itm_pri,
                                     @Field("secondary_contact_name") String secondary_contact_name,
                                     @Field("secondary_contact_mobile") String secondary_contact_mobile,
                                     @Field("city") String city,
                                     @Field("address") String address,
                                     @Field("zipcode") String zipcode,
                                     @Field("second_person") String second_person,
                                     @Field("second_person_mobile") String second_person_mobile,
                                     @Field("second_person_email") String second_person_email,
                                     @Field("promocode") String promocode,
                                     @Field("promo_amount") String promo_amount,
                                     @Field("host_id") String host_id,
                                     @Field("stripeToken") String stripeToken
    );
}
