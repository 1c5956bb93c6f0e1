/*
 * Declares the client side of a JSON HTTP API as Retrofit method signatures. Each method names one
 * endpoint and its HTTP verb, says where every argument goes in the request, and returns an
 * ApiCall typed with the model the response body is read into. Almost all data, even for POST, PUT
 * and PATCH, travels as URL query parameters; only the multipart methods put content in a body,
 * and that content is file parts. Most user-specific calls identify the user with an api_token
 * query value, while one telemedicine doctor lookup sends an Authorization header instead. The
 * interface holds no state, so calls are independent and any sequencing, such as listing records
 * before updating or deleting one by id, lives in the callers.
 */
package api;

import com.dornedex.daktarbhai.model.LoginModel.EmailStatus;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.UserModel.AppointmentResponse;
import com.dornedex.daktarbhai.model.UserModel.UserAppointments;
import com.dornedex.daktarbhai.model.UserModel.UserPassword;
import com.dornedex.daktarbhai.model.UserModel.UserUpdate;
import com.dornedex.daktarbhai.model.add_nominee.AddNmineeResponse;
import com.dornedex.daktarbhai.model.appoinment_submit.AppointmentSubmitModel;
import com.dornedex.daktarbhai.model.appoint_model.AppointmentDoctor;
import com.dornedex.daktarbhai.model.appoint_model.AppointmentDoctorsResponse;
import com.dornedex.daktarbhai.model.appoint_model.VCAppointmentDoctorsResponse;
import com.dornedex.daktarbhai.model.ask_doctors_model.Answer.LorreMexDetailsContent;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.LorreMex;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.AskQuestion;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.QTopicContent;
import com.dornedex.daktarbhai.chart.Chart;
import com.dornedex.daktarbhai.model.attach_reports.AttachReportContents;
import com.dornedex.daktarbhai.model.attach_reports.AttachResponse;
import com.dornedex.daktarbhai.model.attach_reports.attach_report_edit.UpdateAttachReportResponse;
import com.dornedex.daktarbhai.model.availDiscountHistory.AvailDiscountHistoryContent;
import com.dornedex.daktarbhai.model.blog.BlogBmarksStatus;
import com.dornedex.daktarbhai.model.blog.BlogContent;
import com.dornedex.daktarbhai.model.blog.BlogDetailsContent;
import com.dornedex.daktarbhai.model.blog.blog_category.BlogBookmarks;
import com.dornedex.daktarbhai.model.blog.blog_category.BlogCategoryContent;
import com.dornedex.daktarbhai.model.cash_claim.ClaimHistoryDetailsResponse;
import com.dornedex.daktarbhai.model.cash_claim.ClaimHistoryResponse;
import com.dornedex.daktarbhai.model.common.DistrictContent;
import com.dornedex.daktarbhai.model.common.DivisionContent;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.model.corona_followup.CFHistoryDetailsResponse;
import com.dornedex.daktarbhai.model.corona_followup.CFHistoryResponse;
import com.dornedex.daktarbhai.model.corona_followup.FollowUpPackageResponse;
import com.dornedex.daktarbhai.model.corona_followup.FollowUpRegistrationResponse;
import com.dornedex.daktarbhai.model.corona_followup.FollowUpRequestDetailsResponse;
import com.dornedex.daktarbhai.model.corona_followup.FollowUpRequestListResponse;
import com.dornedex.daktarbhai.model.elder_care.ElderCareFollowUpRequestListResponse;
import com.dornedex.daktarbhai.model.elder_care.ElderCareFollowUpRequestStoreResponse;
import com.dornedex.daktarbhai.model.fcm_model.FCMTopicList;
import com.dornedex.daktarbhai.model.fcm_model.FcmToken;
import com.dornedex.daktarbhai.model.getDiscount.GetDiscountContent;
import com.dornedex.daktarbhai.model.elreNex.ambulance.AmbulanceObject;
import com.dornedex.daktarbhai.model.elreNex.ambulance.AmbulanceRecord;
import com.dornedex.daktarbhai.model.elreNex.bloodBank.BloodBankObject;
import com.dornedex.daktarbhai.model.elreNex.bloodBank.BloodBankRecord;
import com.dornedex.daktarbhai.model.elreNex.doctor.DoctorContent;
import com.dornedex.daktarbhai.model.elreNex.doctor.SpecialtyContent;
import com.dornedex.daktarbhai.model.elreNex.healthyLiving.HealthLivingObject;
import com.dornedex.daktarbhai.model.elreNex.healthyLiving.HealthLivingRecord;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalObject;
import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalRecord;
import com.dornedex.daktarbhai.model.elreNex.pharmacy.PharmacyObject;
import com.dornedex.daktarbhai.model.elreNex.pharmacy.PharmacyRecord;
import com.dornedex.daktarbhai.model.otp_signup.OtpVerificationResponse;
import com.dornedex.daktarbhai.model.panel_hospital_doctors.PanelHospitalContents;
import com.dornedex.daktarbhai.model.phr.bmi.BmiCreateRecord;
import com.dornedex.daktarbhai.model.phr.bmi.BmiGetRecord;
import com.dornedex.daktarbhai.model.phr.bp.BPCreateRecord;
import com.dornedex.daktarbhai.model.phr.bp.BPGetRecord;
import com.dornedex.daktarbhai.model.phr.cbc.record.CbcCreateRecord;
import com.dornedex.daktarbhai.model.phr.cbc.record.CbcGetRecord;
import com.dornedex.daktarbhai.model.phr.covid_vaccine.CovidVaccineNameResponse;
import com.dornedex.daktarbhai.model.phr.covid_vaccine.CovidVaccineResponse;
import com.dornedex.daktarbhai.model.phr.covid_vaccine.CovidVaccineSingleDataResponse;
import com.dornedex.daktarbhai.model.phr.covid_vaccine.CovidVaccineStoreResponse;
import com.dornedex.daktarbhai.model.phr.electrolyte.record.ElectrolyteCreateRecord;
import com.dornedex.daktarbhai.model.phr.electrolyte.record.ElectrolyteGetRecord;
import com.dornedex.daktarbhai.model.phr.glucose.GlucoseCreateRecord;
import com.dornedex.daktarbhai.model.phr.glucose.GlucoseGetRecord;
import com.dornedex.daktarbhai.model.phr.kidney.record.KidneyCreateRecord;
import com.dornedex.daktarbhai.model.phr.kidney.record.KidneyGetRecord;
import com.dornedex.daktarbhai.model.phr.lipid.record.LipidCreateRecord;
import com.dornedex.daktarbhai.model.phr.lipid.record.LipidGetRecord;
import com.dornedex.daktarbhai.model.phr.liver.record.LiverCreateRecord;
import com.dornedex.daktarbhai.model.phr.liver.record.LiverGetRecord;
import com.dornedex.daktarbhai.model.phr.lorleza.record.LorlezaCreateRecord;
import com.dornedex.daktarbhai.model.phr.lorleza.record.LorlezaGetRecord;
import com.dornedex.daktarbhai.model.phr.thyroid.record.ThyroidCreateRecord;
import com.dornedex.daktarbhai.model.phr.thyroid.record.ThyroidGetRecord;
import com.dornedex.daktarbhai.model.phr.tumor.record.TumorCreateRecord;
import com.dornedex.daktarbhai.model.phr.tumor.record.TumorGetRecord;
import com.dornedex.daktarbhai.model.phr.urine.urineCreate.UrineCreateRecord;
import com.dornedex.daktarbhai.model.phr.urine.urineCreate.UrineGetRecord;
import com.dornedex.daktarbhai.model.prescription.PrescriptionListResponse;
import com.dornedex.daktarbhai.model.promo_code.PromoCodeResponse;
import com.dornedex.daktarbhai.model.reminder_model.AddMedicineReminderResponse;
import com.dornedex.daktarbhai.model.reminder_model.CommonResponseModel;
import com.dornedex.daktarbhai.model.reminder_model.MedicineListResponse;
import com.dornedex.daktarbhai.model.sample_collection.SCPartnersResponse;
import com.dornedex.daktarbhai.model.sample_collection.SCRequestDetailsResponse;
import com.dornedex.daktarbhai.model.sample_collection.SCRequestListResponse;
import com.dornedex.daktarbhai.model.sample_collection.SCRequestStoreResponse;
import com.dornedex.daktarbhai.model.sample_collection.SCTestNamesResponse;
import com.dornedex.daktarbhai.model.sample_collection.address.AreaListResponse;
import com.dornedex.daktarbhai.model.sample_collection.address.DistrictsListResponse;
import com.dornedex.daktarbhai.model.sample_collection.address.DivisionListResponse;
import com.dornedex.daktarbhai.model.subcription_history.DisableSubscriptionResponse;
import com.dornedex.daktarbhai.model.subcription_history.SubscriptionHistoryDetailsResponse;
import com.dornedex.daktarbhai.model.subcription_history.UserSubscriptionHistoryResponse;
import com.dornedex.daktarbhai.model.subscribe_model.bKash_package.BKashStatus;
import com.dornedex.daktarbhai.model.subscribe_model.bKash_package.bKashResponse;
import com.dornedex.daktarbhai.model.subscribe_model.bl_daily_package.BlResponse;
import com.dornedex.daktarbhai.model.subscribe_model.bl_daily_package.BlUnSubscription;
import com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package.SubscribePlanResponse;
import com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package.SubscribePlaneListResponse;
import com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package.SubscribeProviderResponse;
import com.dornedex.daktarbhai.model.video.VideoListResponse;
import com.dornedex.daktarbhai.model.video_conference.VideoConferenceAppointmentDetailsResponse;
import com.dornedex.daktarbhai.model.video_conference.VideoConferenceAppointmentListResponse;
import com.dornedex.daktarbhai.model.video_conference.VideoConferenceBookingResponse;
import com.dornedex.daktarbhai.model.view_report_model.ViewReportModel;

import org.json.JSONArray;

import okhttp3.MultipartBody;
import network.ApiCall;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit turns this interface into a working object through Retrofit.create and reads each
 * method's annotations to build a request template. No relative path here starts with a slash, so
 * each is resolved under the path of the configured base URL instead of replacing it; a base
 * ending in /api/ plus blog/{id} with id 42 gives /api/blog/42. ApiCall is not a return type
 * Retrofit supports by itself, so a call adapter that produces it must be registered on the
 * Retrofit instance, or the first invocation of a method throws.
 */
public interface DaktarBhaiApi {

    /**
     * Query parameters are appended in the order the arguments are declared, so this sends
     * platform first and then q. If searchKey is null, Retrofit drops the q key, and the server
     * receives only platform, not a search for an empty string.
     */
    @GET("blog")
    @Headers({"Accept: application/json"})
    ApiCall<BlogContent> searchBlogs(
            @Query("platform") String platform,
            @Query("q") String searchKey);

    /**
     * The id fills the {id} segment and is percent-encoded, so a value containing a slash stays
     * inside one segment; a null id throws IllegalArgumentException before any network work.
     * Example: id "42" with a token yields blog/42?api_token=…, and a null token simply omits that
     * key.
     */
    @Headers({"Accept: application/json"})
    @GET("blog/{id}")
    ApiCall<BlogDetailsContent> getBlogDetails(
            @Path("id") String id,
            @Query("api_token") String apiToken
    );

    @Headers({"Accept: application/json"})
    @PUT("favourites/blog?")
    ApiCall<BlogBmarksStatus> updateBookmarks(
            @Query("api_token") String apiToken,
            @Query("id") String id
    );

    /**
     * Uses the same favourites/blog path as updateBookmarks and differs only by the GET verb. The
     * token is the only value sent, so it alone identifies whose bookmarks are asked for.
     */
    @Headers({"Accept: application/json"})
    @GET("favourites/blog?")
    ApiCall<BlogBookmarks> getBookmarks(
            @Query("api_token") String apiToken
    );

    /**
     * The single with value is passed through unchanged. A null value leaves the query string
     * without the key, so the request becomes a bare category fetch.
     */
    @Headers({"Accept: application/json"})
    @GET("category")
    ApiCall<BlogCategoryContent> getCategory(
            @Query("with") String with
    );

    /**
     * Shares the category/{id}/blog path with getBlogsByCategoryPaged below. This variant sends no
     * platform, page or limit, so the size of the result is not requested from this side at all.
     */
    @Headers({"Accept: application/json"})
    @GET("category/{id}/blog")
    ApiCall<BlogContent> getBlogsByCategory(
            @Path("id") String categoryId
    );

    //Category specific API
    @Headers({"Accept: application/json"})
    @GET("category/{id}/blog")
    ApiCall<BlogContent> getBlogsByCategoryPaged(
            @Path("id") String categoryId,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );


    /* ===================================================================================================
                            Start API  services For Authentication
      =================================================================================================== */

    @Headers({"Accept: application/json"})
    @POST("social/account-kit/facebook")
    ApiCall<LoginModel> loginWithFacebook(
            @Query("provider_id") String provider_id,
            @Query("access_token") String access_token,
            @Query("phone") String phone,
            @Query("email") String email,
            @Query("provider") String provider
    );

    /**
     * Posts to mobile-login, not to the social login path above, and adds platform. All five
     * fields are Strings, so any null among them is dropped from the query instead of being sent
     * empty.
     */
    @Headers({"Accept: application/json"})
    @POST("mobile-login?")
    ApiCall<LoginModel> mobileLogin(
            @Query("provider_id") String provider_id,
            @Query("provider") String provider,
            @Query("access_token") String access_token,
            @Query("phone") String phone,
            @Query("platform") String platform
    );

    /**
     * The calling app is identified by api_key and api_secret, and the user by mobile; activity
     * and fcm_token travel alongside. verifyOtp below sends the same api_key, api_secret, mobile
     * and platform but replaces activity and fcm_token with otp_code, and both calls return
     * OtpVerificationResponse.
     */
    @Headers({"Accept: application/json"})
    @POST("otp/generate?")
    ApiCall<OtpVerificationResponse> generateOtp(
            @Query("api_key") String api_key,
            @Query("api_secret") String api_secret,
            @Query("mobile") String mobile,
            @Query("platform") String platform,
            @Query("activity") String activity,
            @Query("fcm_token") String fcm_token
    );

    /**
     * The code is a String, so leading zeros survive: "0421" goes out as otp_code=0421 and not as
     * 421. It follows the four identifying fields because Retrofit keeps declaration order.
     */
    @Headers({"Accept: application/json"})
    @POST("otp/verify?")
    ApiCall<OtpVerificationResponse> verifyOtp(
            @Query("api_key") String api_key,
            @Query("api_secret") String api_secret,
            @Query("mobile") String mobile,
            @Query("platform") String platform,
            @Query("otp_code") String otp_code
    );

    /**
     * The email is the only value sent and no token is sent. The UserPassword result model is
     * shared with changePassword and addPassword below.
     */
    @Headers({"Accept: application/json"})
    @POST("auth/password/reset?")
    ApiCall<UserPassword> resetPassword(
            @Query("email") String email
    );

    /**
     * Sends the current password and the new one twice, as new_password and confirm_password.
     * Nothing here compares the two new values, so any check that they match happens in the caller
     * or on the server.
     */
    @Headers({"Accept: application/json"})
    @POST("auth/password/change")
    ApiCall<UserPassword> changePassword(
            @Query("api_token") String api_token,
            @Query("current_password") String current_password,
            @Query("new_password") String new_password,
            @Query("confirm_password") String confirm_password
    );


    /**
     * Differs from changePassword only by its path and by leaving out current_password; the new
     * value is still sent twice, under new_password and confirm_password.
     */
    @Headers({"Accept: application/json"})
    @POST("auth/password/add")
    ApiCall<UserPassword> addPassword(
            @Query("api_token") String api_token,
            @Query("new_password") String new_password,
            @Query("confirm_password") String confirm_password
    );

    /* ===================================================================================================
            End Start API  services For Authentication
       =================================================================================================== */


    @Headers({"Accept: application/json"})
    @POST("auth/signin?")
    ApiCall<LoginModel> login(
            @Query("email") String email,
            @Query("password") String password
    );

    /*================================ Login with membership id ==========================================*/

    @Headers({"Accept: application/json"})
    @POST("auth/signin?")
    ApiCall<LoginModel> loginWithMembership(
            @Query("membership_id") String membershipId,
            @Query("password") String password
    );

    /**
     * Sends the token together with platform and returns an APIStatus. This interface keeps no
     * copy of the token, so whatever the caller stored locally is untouched by this request.
     */
    @Headers({"Accept: application/json"})
    @POST("auth/logout?")
    ApiCall<APIStatus> logout(
            @Query("api_token") String api_token,
            @Query("platform") String platform
    );

    /* ===================================================================================================
                          Start API  services For Profile Management
    =================================================================================================== */

    @Headers({"Accept: application/json"})
    @GET("user/profile")
    ApiCall<LoginModel> getUserProfile(
            @Query("api_token") String api_token
    );

    /**
     * The PATCH methods on user/profile that follow all share one path and differ only in the
     * single field they add beside api_token. Passing null for the field drops it, so the request
     * then carries only the token.
     */
    @Headers({"Accept: application/json"})
    @PATCH("user/profile?")
    ApiCall<UserUpdate> updateName(
            @Query("api_token") String api_token,
            @Query("name") String name
    );

    /**
     * date_of_birth is a plain String, so this signature fixes no date format; the caller has to
     * supply whatever format the server parses.
     */
    @Headers({"Accept: application/json"})
    @PATCH("user/profile?")
    ApiCall<UserUpdate> updateDob(
            @Query("api_token") String api_token,
            @Query("date_of_birth") String date_of_birth
    );

    /**
     * Same single-field PATCH on user/profile, carrying gender exactly as given.
     */
    @Headers({"Accept: application/json"})
    @PATCH("user/profile?")
    ApiCall<UserUpdate> updateGender(
            @Query("api_token") String api_token,
            @Query("gender") String gender
    );

    /**
     * The Java method name says national id, but the wire key is nid. Renaming the parameter
     * changes nothing on the wire; only editing the annotation string changes the request.
     */
    @Headers({"Accept: application/json"})
    @PATCH("user/profile?")
    ApiCall<UserUpdate> updateNationalId(
            @Query("api_token") String api_token,
            @Query("nid") String nid
    );

    /**
     * Same single-field PATCH pattern, with the value sent under blood_group.
     */
    @Headers({"Accept: application/json"})
    @PATCH("user/profile?")
    ApiCall<UserUpdate> updateBloodGroup(
            @Query("api_token") String api_token,
            @Query("blood_group") String blood_group
    );

    /**
     * The argument is sent under the key district_name, whatever the parameter is called in Java,
     * so the caller's value is matched by the server against that key.
     */
    @Headers({"Accept: application/json"})
    @PATCH("user/profile?")
    ApiCall<UserUpdate> updateDistrict(
            @Query("api_token") String api_token,
            @Query("district_name") String district_id
    );

    /**
     * Starts an email change under user/profile and returns a LoginModel. resentEmailCode and
     * confirmEmailChange below use the same prefix and verb, and the confirm call carries the
     * verification_code.
     */
    @Headers({"Accept: application/json"})
    @PATCH("user/profile/change-email")
    ApiCall<LoginModel> changeEmail(
            @Query("api_token") String api_token,
            @Query("email") String email
    );

    /**
     * Carries nothing but the token, so the request names no recipient address; any address used
     * is resolved from the account on the server side.
     */
    @Headers({"Accept: application/json"})
    @PATCH("user/profile/resend-email-code")
    ApiCall<EmailStatus> resentEmailCode(
            @Query("api_token") String api_token
    );

    /**
     * The verification code is sent as a String, so a code such as 0421 keeps its leading zero
     * exactly as typed.
     */
    @Headers({"Accept: application/json"})
    @PATCH("user/profile/confirm-change-email")
    ApiCall<LoginModel> confirmEmailChange(
            @Query("api_token") String api_token,
            @Query("verification_code") String verification_code
    );

    /**
     * verified is a primitive int, so it is always present in the query, 0 included, while a null
     * mobile String simply disappears from the request.
     */
    @Headers({"Accept: application/json"})
    @PATCH("user/profile/change-mobile")
    ApiCall<LoginModel> updateMobileNumber(
            @Query("api_token") String api_token,
            @Query("mobile") String mobile,
            @Query("verified") int verified
    );

    /**
     * All six fields are Strings, nominee_age included, so the age is sent as text and no numeric
     * range is enforced on this side.
     */
    @Headers({"Accept: application/json"})
    @POST("user/nominee/store")
    ApiCall<AddNmineeResponse> addNominee(
            @Query("api_token") String api_token,
            @Query("nominee_name") String nominee_name,
            @Query("nominee_age") String nominee_age,
            @Query("relation") String relation,
            @Query("address") String address,
            @Query("contact_no") String contact_no
    );

    /**
     * Builds one long query. topics is a JSONArray that Retrofit turns into text through its
     * string conversion, by default toString, so two ids appear as ["3","7"], percent-encoded in
     * the URL. Bracketed keys such as fever[status] and fever[note] pair a flag with its note.
     * is_private is an int and always sent, while each null String drops its key.
     */
    @Headers({"Accept: application/json"})
    @POST("user/ask-doctor?")
    ApiCall<AskQuestion> submitQuestion(
            @Query("api_token") String api_token,
            @Query("description") String description,
            @Query("is_private") int is_private,
            @Query("topics") JSONArray topics,
            @Query("gender") String gender,
            @Query("age") String age,
            @Query("fever[status]") String fever_status,
            @Query("fever[note]") String fever_note,
            @Query("hypertensive[status]") String hypertensive_status,
            @Query("hypertensive[note]") String hypertensive_note,
            @Query("allergic[status]") String allergic_status,
            @Query("allergic[note]") String allergic_note,
            @Query("height[unit]") String height_unit,
            @Query("height[value]") String height_value,
            @Query("weight[unit]") String weight_unit,
            @Query("weight[value]") String weight_value,
            @Query("chronic[status]") String chronic_status,
            @Query("chronic[note]") String chronic_note,
            @Query("drugs[status]") String drugs_status,
            @Query("drugs[note]") String drugs_note,
            @Query("height[inc_value]") String height_inc_value
    );

    /**
     * Mirrors submitQuestion argument for argument, adding the question id in the path and using
     * PUT. A field added to or removed from one of the two lists has to be repeated in the other,
     * or the create and edit requests diverge.
     */
    @Headers({"Accept: application/json"})
    @PUT("user/ask-doctor/update/{id}")
    ApiCall<AskQuestion> editQuestion(
            @Path("id") String id,
            @Query("api_token") String api_token,
            @Query("description") String description,
            @Query("is_private") int is_private,
            @Query("topics") JSONArray topics,
            @Query("gender") String gender,
            @Query("age") String age,
            @Query("fever[status]") String fever_status,
            @Query("fever[note]") String fever_note,
            @Query("hypertensive[status]") String hypertensive_status,
            @Query("hypertensive[note]") String hypertensive_note,
            @Query("allergic[status]") String allergic_status,
            @Query("allergic[note]") String allergic_note,
            @Query("height[unit]") String height_unit,
            @Query("height[value]") String height_value,
            @Query("weight[unit]") String weight_unit,
            @Query("weight[value]") String weight_value,
            @Query("chronic[status]") String chronic_status,
            @Query("chronic[note]") String chronic_note,
            @Query("drugs[status]") String drugs_status,
            @Query("drugs[note]") String drugs_note,
            @Query("height[inc_value]") String height_inc_value
    );

    /**
     * Paged list of the token holder's own questions. page and limit are ints and always sent; for
     * example page 2 with limit 10 asks for the second batch of ten.
     */
    @Headers({"Accept: application/json"})
    @GET("user/my-question")
    ApiCall<LorreMex> getMyQuestion(
            @Query("api_token") String api_token,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Public question feed with no token. It shares the ask-doctor path with searchQuestion below,
     * which only adds q in front of the same platform and paging fields.
     */
    @Headers({"Accept: application/json"})
    @GET("ask-doctor?")
    ApiCall<LorreMex> getQuestions(
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * If the key is null, q is dropped and the request becomes identical to getQuestions with the
     * same platform, page and limit.
     */
    @Headers({"Accept: application/json"})
    @GET("ask-doctor?")
    ApiCall<LorreMex> searchQuestion(
            @Query("q") String key,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Fetches one question by id without a token, into LorreMexDetailsContent instead of the
     * LorreMex model that the list calls return.
     */
    @Headers({"Accept: application/json"})
    @GET("ask-doctor/{id}")
    ApiCall<LorreMexDetailsContent> getQuestionDetails(
            @Path("id") String id
    );

    /**
     * Takes no arguments and sends no token or platform, so the request is the same for every
     * caller.
     */
    @Headers({"Accept: application/json"})
    @GET("topics")
    ApiCall<QTopicContent> getQTopics();

    /**
     * The topic id goes into the path, and q, platform and paging go into the query. With a null
     * key the request matches getDetailsQuestionsByTopics below.
     */
    @Headers({"Accept: application/json"})
    @GET("topics/{id}/queries?")
    ApiCall<LorreMex> getQuestionsByTopics(
            @Path("id") String topicId,
            @Query("q") String key,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Same path and verb as getQuestionsByTopics without q, and both return LorreMex, so their
     * results can be handled by the same code.
     */
    @Headers({"Accept: application/json"})
    @GET("topics/{id}/queries?")
    ApiCall<LorreMex> getDetailsQuestionsByTopics(
            @Path("id") String topicId,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );


    /* ===================================================================================================
                        Start API  services For Dt. Ask
    =================================================================================================== */

    @Headers({"Accept: application/json"})
    @GET("hospitals")
    ApiCall<HospitalRecord> getAllHospitalList(
            @Query("platform") String platform,
            @Query("display") String display,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * One of many methods on the hospitals path that differ only in which filters they add. This
     * one sends platform and paging, with no display, name, district or location filter.
     */
    @Headers({"Accept: application/json"})
    @GET("hospitals")
    ApiCall<HospitalRecord> getHospitalList(
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Adds a name filter on top of platform, display and paging. If name is null the request
     * carries the same keys as getAllHospitalList with the same values.
     */
    @Headers({"Accept: application/json"})
    @GET("hospitals")
    ApiCall<HospitalRecord> getHospitalListByHospitalName(
            @Query("name") String hospitalName,
            @Query("platform") String platform,
            @Query("display") String display,
            @Query("page") int page,
            @Query("limit") int limit
    );


    /**
     * Coordinates are passed as Strings, so the caller chooses their text form, for example
     * "23.81" rather than a double's full expansion. No page or limit is sent.
     */
    @Headers({"Accept: application/json"})
    @GET("hospitals")
    ApiCall<HospitalRecord> getNearbyHospitals(
            @Query("platform") String platform,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude
    );


    /**
     * Same coordinate query as getNearbyHospitals with display added; neither method sends page or
     * limit.
     */
    @Headers({"Accept: application/json"})
    @GET("hospitals")
    ApiCall<HospitalRecord> getNearbyHospitalList(
            @Query("platform") String platform,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("display") String display
    );



    /**
     * The first argument fills the hospital id in the path, and name and category narrow the
     * doctors. Null filters are dropped, so with both null the request asks for that hospital's
     * doctors with no filter.
     */
    @Headers({"Accept: application/json"})
    @GET("hospitals/{id}/doctors?")
    ApiCall<PanelHospitalContents> getHospitalDoctorList(
            @Path("id") String doctorID,
            @Query("name") String name,
            @Query("category") String category
    );


    /**
     * Same hospitals/{id}/doctors path as getHospitalDoctorList, but the second argument is sent
     * under the platform key and no name or category filter is added.
     */
    @Headers({"Accept: application/json"})
    @GET("hospitals/{id}/doctors")
    ApiCall<PanelHospitalContents> getHospitalDoctors(
            @Path("id") String hospital_ID,
            @Query("platform") String version
    );


    /**
     * One hospital by its id, read into HospitalObject rather than the HospitalRecord type that
     * the list queries return.
     */
    @Headers({"Accept: application/json"})
    @GET("hospitals/{id}")
    ApiCall<HospitalObject> getHospitalDetails(
            @Path("id") String hospitalId
    );

    /**
     * Although named get, the request is a POST with an empty body; the hospital id is in the path
     * and the token is in the query.
     */
    @Headers({"Accept: application/json"})
    @POST("hospitals/{id}/discount")
    ApiCall<GetDiscountContent> getHospitalDiscount(
            @Path("id") String hospitalId,
            @Query("api_token") String token
    );


    /* ===================================================================================================
                            End API  services For Dt. Ask
     =================================================================================================== */



    /* ===================================================================================================
                            Start API  services For Video Conference
     =================================================================================================== */

    @Headers({"Accept: application/json"})
    @POST("telemedicine/request/store")
    ApiCall<VideoConferenceBookingResponse> sendVideoConferenceBooking(
            @Query("api_token") String api_token,
            @Query("booking_date") String booking_date,
            @Query("booking_time") String booking_time,
            @Query("customer_name") String customer_name,
            @Query("customer_mobile") String customer_mobile,
            @Query("age") String age,
            @Query("gender") String gender,
            @Query("height") String height,
            @Query("weight") String weight,
            @Query("doctor_id") String doctor_id,
            @Query("doctor_name") String doctor_name,
            @Query("doctor_mobile") String doctor_mobile,
            @Query("doctor_schedule_id") String doctor_schedule_id,
            @Query("speciality") String speciality,
            @Query("speciality_id") String speciality_id,
            @Query("visit_type") String visit_type,
            @Query("payment_amount") String payment_amount,
            @Query("promo_code") String promo_code
    );

    /**
     * The appointment id is an int, so it is written into the path as decimal digits and can never
     * be null, unlike the String ids used elsewhere in this interface.
     */
    @Headers({"Accept: application/json"})
    @GET("user/telemedicine/{id}")
    ApiCall<VideoConferenceAppointmentDetailsResponse> getVideoConferenceAppointmentDetails(
            @Path("id") int appointment_id,
            @Query("api_token") String api_token
    );


    /**
     * Returns the token holder's telemedicine appointments as one response; no page or limit is
     * sent.
     */
    @Headers({"Accept: application/json"})
    @GET("user/telemedicine")
    ApiCall<VideoConferenceAppointmentListResponse> getVideoConferenceAppointmentList(
            @Query("api_token") String api_token
    );

    /* ===================================================================================================
                           End API  services For Video Conference
    =================================================================================================== */


    /* ===================================================================================================
                            Start API services For Appointment
     =================================================================================================== */

    @Headers({"Accept: application/json"})
    @POST("appointment/store?")
    ApiCall<AppointmentSubmitModel> sendBooking(
            @Query("api_token") String api_token,
            @Query("doctor_id") String doctor_id,
            @Query("doctor_schedule_id") String doctor_schedule_id,
            @Query("booking_date") String booking_date,
            @Query("booking_time") String booking_time,
            @Query("appointment_for") String appointment_for,
            @Query("reason_for_appointment") String reason_for_appointment,
            @Query("contact_to_whom") String contact_to_whom,
            @Query("patient_mobile") String patient_mobile,
            @Query("visit_type") String visit_type,
            @Query("patient_name") String patient_name,
            @Query("patient_email") String patient_mail
    );

    /**
     * Paged appointment list: platform, page and limit travel with the token, for example page 1
     * with limit 20 for the first twenty.
     */
    @Headers({"Accept: application/json"})
    @GET("user/appointments")
    ApiCall<UserAppointments> getAppointmentList(
            @Query("api_token") String api_token,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Doctor search on the doctors path with optional filters. Each of category, hospitals,
     * district and appointment_date that is null is dropped, so passing only a category filters on
     * that alone. The hospitals key carries whatever string the hospital_id argument holds, and
     * paging is always sent.
     */
    @Headers({"Accept: application/json"})
    @GET("doctors?")
    ApiCall<AppointmentDoctorsResponse> getAppointmentDoctorsByDistrictNllCategory(
            @Query("category") String category,
            @Query("hospitals") String hospital_id,
            @Query("district") String districtName,
            @Query("appointment_date") String appointment_date,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("api_token") String api_token

    );

    /**
     * Telemedicine doctor list on its own path. category is the only filter, and paging is always
     * present because page and limit are ints.
     */
    @Headers({"Accept: application/json"})
    @GET("telemedicine-doctors")
    ApiCall<VCAppointmentDoctorsResponse> getVCDoctor(
            @Query("category") String category,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("api_token") String api_token
    );

    /**
     * One doctor on the doctors path, with appointment_date and token as optional query values;
     * the path id must not be null.
     */
    @Headers({"Accept: application/json"})
    @GET("doctors/{id}")
    ApiCall<AppointmentDoctor> getDoctorDetails(
            @Path("id") String tm_doctor_id,
            @Query("appointment_date") String appointment_date,
            @Query("api_token") String api_token
    );

    /**
     * Telemedicine counterpart of getDoctorDetails, with the same query fields and the same
     * AppointmentDoctor model; only the path prefix differs.
     */
    @Headers({"Accept: application/json"})
    @GET("telemedicine-doctors/{id}")
    ApiCall<AppointmentDoctor> getVCDoctorDetail(
            @Path("id") String id,
            @Query("appointment_date") String appointment_date,
            @Query("api_token") String api_token
    );

    /**
     * The only method here that uses a request header for identity: the first argument becomes the
     * Authorization header verbatim, so any scheme prefix must already be part of the string. A
     * null value makes Retrofit skip the header. No appointment_date is sent.
     */
    @Headers({"Accept: application/json"})
    @GET("telemedicine-doctors/{doctor_id}")
    ApiCall<AppointmentDoctor> getVCDoctorDetailWithAuth(
            @Header("Authorization") String authorization,
            @Path("doctor_id") String doctor_id
    );

    /**
     * One appointment of the token holder by id. Unlike the telemedicine details call, the id here
     * is a String, so a null id throws rather than being unrepresentable.
     */
    @GET("user/appointments/{id}")
    @Headers("Accept: application/json")
    ApiCall<AppointmentResponse> getAppointmentDetails(@Path("id") String id,
                                                    @Query("api_token") String api_token);


    /* ===================================================================================================
                            End API services For Appointment
     =================================================================================================== */

    /* ===================================================================================================
                             Start API  services For Doctors Category
     =================================================================================================== */

    @Headers({"Accept: application/json"})
    @GET("specialities")
    ApiCall<SpecialtyContent> getSpeciality(
            @Query("with") String with
    );

    /**
     * Takes no arguments and reads telemedicine specialities from a fixed path into the same
     * SpecialtyContent model that getSpeciality uses.
     */
    @Headers({"Accept: application/json"})
    @GET("specialities/tele-medicine/all")
    ApiCall<SpecialtyContent> getVCSpeciality();


    /**
     * The first argument goes out as the category query value, followed by platform; no paging is
     * sent.
     */
    @Headers({"Accept: application/json"})
    @GET("doctors")
    ApiCall<DoctorContent> getDoctorsByCategory(
            @Query("category") String serviceCategory,
            @Query("platform") String platform
    );

    /**
     * Same doctors path filtered by name; with a null searchKey only platform is sent.
     */
    @Headers({"Accept: application/json"})
    @GET("doctors")
    ApiCall<DoctorContent> searchDoctors(
            @Query("name") String searchKey,
            @Query("platform") String platform
    );

    /**
     * Paged doctor list with no filter beyond platform.
     */
    @Headers({"Accept: application/json"})
    @GET("doctors")
    ApiCall<DoctorContent> getDoctorList(
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * The response type is Object, so the body is not bound to a model and callers must inspect
     * whatever untyped structure the converter produces. doctor_category is an int and is always
     * present.
     */
    @Headers({"Accept: application/json"})
    @GET("doctors")
    ApiCall<Object> getDoctorsByDoctorCategory(
            @Query("api_token") String api_token,
            @Query("doctor_category") int doctor_category
    );

    /* ===================================================================================================
                              End API  services For Doctors Category
     =================================================================================================== */

    /* ===================================================================================================
                             Start API  services For Location
     =================================================================================================== */

    @GET("location/districts")
    @Headers("Accept: application/json")
    ApiCall<DistrictContent> getAllDistricts();

    /**
     * Same location/divisions path as getAllDivisions below, but with no request_from and a
     * different result model, DivisionContent.
     */
    @GET("location/divisions")
    @Headers("Accept: application/json")
    ApiCall<DivisionContent> getDivision();

    /**
     * Adds request_from. A null value gives the same URL as getDivision, yet the body is read into
     * DivisionListResponse instead.
     */
    @Headers({"Accept: application/json"})
    @GET("location/divisions")
    ApiCall<DivisionListResponse> getAllDivisions(
            @Query("request_from") String request_from
    );

    /**
     * Districts nest under a division in the path: division id 3 gives
     * location/divisions/3/districts, with request_from as an optional query value.
     */
    @Headers({"Accept: application/json"})
    @GET("location/divisions/{id}/districts")
    ApiCall<DistrictsListResponse> getSpecificDistricts(
            @Path("id") String division_id,
            @Query("request_from") String request_from
    );

    /**
     * One level further down: a district id selects its areas. No request_from is sent here.
     */
    @Headers({"Accept: application/json"})
    @GET("location/districts/{id}/areas")
    ApiCall<AreaListResponse> getSpecificAreas(
            @Path("id") String district_id
    );


    /* ===================================================================================================
                              End API services For Location
     =================================================================================================== */


    /* ===================================================================================================
                             Start API services For Home Screen
      =================================================================================================== */

    @Headers({"Accept: application/json"})
    @GET("ambulance")
    ApiCall<AmbulanceRecord> getAllAmbulanceList(
            @Query("platform") String serviceCategory,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Filters ambulance listings by service_provider. When it is null the request carries the same
     * keys as getAllAmbulanceList, whose first argument also goes out as platform.
     */
    @Headers({"Accept: application/json"})
    @GET("ambulance")
    ApiCall<AmbulanceRecord> searchAmbulanceList(
            @Query("service_provider") String service_provider,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * District filter on the same ambulance path; the district String is sent as given, and paging
     * is always present.
     */
    @Headers({"Accept: application/json"})
    @GET("ambulance")
    ApiCall<AmbulanceRecord> getAmbulanceByDistrictID(
            @Query("district") String district,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * One ambulance by id, read into AmbulanceObject instead of the AmbulanceRecord list type.
     */
    @Headers({"Accept: application/json"})
    @GET("ambulance/{id}")
    ApiCall<AmbulanceObject> getAmbulanceDetails(
            @Path("id") String id
    );


    /*------------ Bank Insurance -----------*/

    @GET("claim-insurance")
    @Headers("Accept: application/json")
    ApiCall<ClaimHistoryResponse> getInsuranceClaimHistory(@Query("api_token") String api_token);

    /**
     * One claim by id; the list call above returns ClaimHistoryResponse, while this one returns
     * ClaimHistoryDetailsResponse.
     */
    @GET("claim-insurance/{id}")
    @Headers("Accept: application/json")
    ApiCall<ClaimHistoryDetailsResponse> getInsuranceDetails(@Path("id") String id, @Query("api_token") String api_token);

    /**
     * Multipart POST: the text fields stay in the URL and only the report files form the body.
     * Each non-null element of reports becomes one part; a null array or null elements add
     * nothing, and OkHttp refuses to build a multipart body with no parts, so at least one report
     * is required. Bank account fields take the place of payment_number.
     */
    @POST("claim-insurance")
    @Multipart
    @Headers({"Accept: application/json"})
    ApiCall<APIStatus> sendBankInsuranceClaimRequest(
            @Query("api_token") String api_token,
            @Query("claimer_name") String claimer_name,
            @Query("claimer_phone") String claimer_phone,
            @Query("claimer_gender") String claimer_gender,
            @Query("claimer_age_in_years") String claimer_age_in_years,
            @Query("claimer_date_of_birth") String claimer_date_of_birth,
            @Query("payment_method") String payment_method,
            @Query("bank_acc_no") String bank_acc_no,
            @Query("bank_name") String bank_name,
            @Query("bank_acc_branch") String bank_acc_branch,
            @Query("bank_acc_holder_name") String bank_acc_holder_name,
            @Query("subscription_plan_id") String subscription_plan_id,
            @Query("hospital_name") String hospital_name,
            @Query("admission_date") String admission_date,
            @Query("discharge_date") String discharge_date,
            @Query("insurance_type") String insurance_type,
            @Part MultipartBody.Part[] reports
    );


    /**
     * Same claim-insurance endpoint and file handling as the bank variant, but the payment details
     * shrink to payment_method plus payment_number; the two requests differ only in those keys.
     */
    @POST("claim-insurance")
    @Multipart
    @Headers({"Accept: application/json"})
    ApiCall<APIStatus> sendInsuranceClaimRequest(
            @Query("api_token") String api_token,
            @Query("claimer_name") String claimer_name,
            @Query("claimer_phone") String claimer_phone,
            @Query("claimer_gender") String claimer_gender,
            @Query("claimer_age_in_years") String claimer_age_in_years,
            @Query("claimer_date_of_birth") String claimer_date_of_birth,
            @Query("payment_method") String payment_method,
            @Query("payment_number") String payment_number,
            @Query("subscription_plan_id") String subscription_plan_id,
            @Query("hospital_name") String hospital_name,
            @Query("admission_date") String admission_date,
            @Query("discharge_date") String discharge_date,
            @Query("insurance_type") String insurance_type,
            @Part MultipartBody.Part[] reports
    );

    /*------------ Pharmacy -----------*/

    @Headers({"Accept: application/json"})
    @GET("pharmacy")
    ApiCall<PharmacyRecord> getPharmacyList(
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * The pharmacy path mirrors the hospital one, with each variant adding its own subset of
     * filters. This one adds display to platform and paging.
     */
    @Headers({"Accept: application/json"})
    @GET("pharmacy")
    ApiCall<PharmacyRecord> getPharmacyListByDisplay(
            @Query("platform") String platform,
            @Query("display") String display,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Adds a district filter to platform and paging; a null district yields the same request as
     * getPharmacyList.
     */
    @Headers({"Accept: application/json"})
    @GET("pharmacy")
    ApiCall<PharmacyRecord> getPharmacyListByDistrictId(
            @Query("district") String district,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Combines the district and display filters; each is dropped independently when null.
     */
    @Headers({"Accept: application/json"})
    @GET("pharmacy")
    ApiCall<PharmacyRecord> getPharmacyListByDistricIdNDisplay(
            @Query("district") String district,
            @Query("platform") String platform,
            @Query("display") String display,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Searches by pharmacy_name, a different key from the name key used by the hospital search.
     */
    @Headers({"Accept: application/json"})
    @GET("pharmacy")
    ApiCall<PharmacyRecord> getPharmacyListByPharmacyName(
            @Query("pharmacy_name") String pharmacy_name,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );


    /**
     * Name search plus display; with both null the request matches getPharmacyList.
     */
    @Headers({"Accept: application/json"})
    @GET("pharmacy")
    ApiCall<PharmacyRecord> getPharmacyListByPharmacyNameNDIsplay(
            @Query("pharmacy_name") String pharmacy_name,
            @Query("platform") String platform,
            @Query("display") String display,
            @Query("page") int page,
            @Query("limit") int limit
    );


    /**
     * One pharmacy by id, read into PharmacyObject.
     */
    @Headers({"Accept: application/json"})
    @GET("pharmacy/{id}")
    ApiCall<PharmacyObject> getPharmacyDetails(
            @Path("id") String id
    );

    /**
     * POST with an empty body under health-directory/pharmacy, a different prefix from the
     * pharmacy listing and from hospitals/{id}/discount, yet it returns the same
     * GetDiscountContent model.
     */
    @Headers({"Accept: application/json"})
    @POST("health-directory/pharmacy/{id}/discount")
    ApiCall<GetDiscountContent> getPharmacyDiscount(
            @Path("id") String id,
            @Query("api_token") String api_token
    );



    /* ===================================================================================================
                            Start API services For Video Blog
      =================================================================================================== */

    @Headers({"Accept: application/json"})
    @GET("video-blogs")
    ApiCall<VideoListResponse> getVideoBlogList();


    /* ===================================================================================================
                              End API services For Video Blog
     =================================================================================================== */



    /* ===================================================================================================
                                       Start API services For Subscription
        =================================================================================================== */

    @Headers({"Accept: application/json"})
    @POST("subscription/bkash/payment/gateway?")
    ApiCall<bKashResponse> initializeBkashPayment(
            @Query("api_token") String api_token,
            @Query("trxID") String trxID,
            @Query("userID") String userID,
            @Query("planID") String planID,
            @Query("providerID") String providerID
    );

    /**
     * The token holder's subscription history in one response, with no paging.
     */
    @Headers({"Accept: application/json"})
    @GET("subscription/history?")
    ApiCall<UserSubscriptionHistoryResponse> getUserSubscriptionHistory(
            @Query("api_token") String api_token
    );

    /**
     * One history entry by id, read into a details model separate from the list response.
     */
    @Headers({"Accept: application/json"})
    @GET("subscription/history/{id}")
    ApiCall<SubscriptionHistoryDetailsResponse> getUserSubscriptionHistoryDetails(
            @Path("id") String id,
            @Query("api_token") String api_token
    );

    /**
     * Sends only trx_id, with no token, to bkash/trxID. getBkashTrxIDValidity below checks a
     * transaction id under the subscription prefix and adds the token; both return BKashStatus.
     */
    @Headers({"Accept: application/json"})
    @POST("bkash/trxID?")
    ApiCall<BKashStatus> verifyBkashPayment(
            @Query("trx_id") String trx_id
    );

    /**
     * Same transaction check as verifyBkashPayment but tied to the token holder, since api_token
     * travels with trx_id.
     */
    @Headers({"Accept: application/json"})
    @POST("subscription/bkash/trxid?")
    ApiCall<BKashStatus> getBkashTrxIDValidity(
            @Query("api_token") String api_token,
            @Query("trx_id") String trx_id
    );

    /**
     * Plan list filtered by providers and platform for the token holder; a null providers value
     * drops that key and leaves the token and platform.
     */
    @Headers({"Accept: application/json"})
    @GET("subscription/plan?")
    ApiCall<SubscribePlaneListResponse> getSubscriptionPlanList(
            @Query("api_token") String api_token,
            @Query("providers") String providers,
            @Query("platform") String platform
    );

    /**
     * Same plan path with only platform, so the request carries no user identity.
     */
    @Headers({"Accept: application/json"})
    @GET("subscription/plan?")
    ApiCall<SubscribePlaneListResponse> getSubscriptionPlanListByPlatform(
            @Query("platform") String platform
    );

    /**
     * Reads plan details for plan_id into SubscribeProviderResponse. getBkashPlanDetails below
     * sends the same two keys to the same plan details path but reads the body into
     * SubscribePlanResponse.
     */
    @Headers({"Accept: application/json"})
    @GET("subscription/plan/details")
    ApiCall<SubscribeProviderResponse> getSubscriptionProviderList(
            @Query("api_token") String api_token,
            @Query("plan_id") String plan_id
    );

    /**
     * Same request as getSubscriptionProviderList; only the model that the body is parsed into
     * differs, so the two must stay in step with the same server response.
     */
    @Headers({"Accept: application/json"})
    @GET("subscription/plan/details?")
    ApiCall<SubscribePlanResponse> getBkashPlanDetails(
            @Query("api_token") String api_token,
            @Query("plan_id") String plan_id
    );

    /**
     * Ends a subscription identified by provider and plan_id, recording unsubscription_platform;
     * it returns DisableSubscriptionResponse.
     */
    @Headers({"Accept: application/json"})
    @POST("subscription/disable?")
    ApiCall<DisableSubscriptionResponse> disableSubscription(
            @Query("api_token") String api_token,
            @Query("provider") String provider,
            @Query("plan_id") String plan_id,
            @Query("unsubscription_platform") String unsubscription_platform
    );

    /**
     * Despite the get prefix this is a POST. The argument called plan_id in Java is sent under
     * plan_slug, and the customer's identity, nominee and platform travel with it.
     */
    @Headers({"Accept: application/json"})
    @POST("subscription/charging-request?")
    ApiCall<BlResponse> getBLSSub(
            @Query("api_token") String api_token,
            @Query("customer_name") String customer_name,
            @Query("customer_membership_id") String customer_membership_id,
            @Query("customer_date_of_birth") String customer_date_of_birth,
            @Query("customer_gender") String customer_gender,
            @Query("customer_mobile") String customer_mobile,
            @Query("nominee_name") String nominee_name,
            @Query("customer_nominee_relation") String customer_nominee_relation,
            @Query("plan_slug") String plan_id,
            @Query("platform") String platform
    );

    /**
     * Repeats customer_membership_id, customer_mobile and plan_slug from getBLSSub and adds
     * unsubscription_platform; it returns BlUnSubscription.
     */
    @Headers({"Accept: application/json"})
    @POST("subscription/unsubscribe-customer?")
    ApiCall<BlUnSubscription> getBLUnsub(
            @Query("api_token") String api_token,
            @Query("unsubscription_platform") String unsubscription_platform,
            @Query("customer_membership_id") String customer_membership_id,
            @Query("customer_mobile") String customer_mobile,
            @Query("plan_slug") String plan_slug

    );

    /* ===================================================================================================
                                  End API services For Subscription
       =================================================================================================== */


    /* ===================================================================================================
                            Start API services For Promo Code
       =================================================================================================== */

    @Headers({"Accept: application/json"})
    @GET("promotional-code/check")
    ApiCall<PromoCodeResponse> checkPromoCode(
            @Query("api_token") String api_token,
            @Query("promocode") String promocode,
            @Query("amount") String amount,
            @Query("service") String service
    );


    /* ===================================================================================================
                              End API services For Promo Code
     =================================================================================================== */

    /*=================================== Post FCM Device Data Model ====================================*/
    @Headers({"Accept: application/json"})
    @POST("fcm/register")
    ApiCall<FcmToken> postFcmDeviceData(
            @Query("token") String token,
            @Query("user_id") String userId,
            @Query("api_version") String apiVersion,
            @Query("app_version") String appVersion,
            @Query("platform") String appType,
            @Query("os_version") String osVersion,
            @Query("device_manufacturer") String deviceManufacturer,
            @Query("device_model") String deviceModel,
            @Query("ram_size") String ramSize,
            @Query("device_processor") String deviceProcessor,
            @Query("user_location_latitude") String userLocationLatitude,
            @Query("user_location_longitude") String userLocationLongitude
    );

    /**
     * A shorter registration on the same fcm/register path as postFcmDeviceData, sending only the
     * token, user id, platform and the two version strings, without the device or location fields.
     */
    @Headers({"Accept: application/json"})
    @POST("fcm/register")
    ApiCall<FcmToken> registerFcm(
            @Query("token") String token,
            @Query("user_id") String userId,
            @Query("platform") String appType,
            @Query("api_version") String apiVersion,
            @Query("app_version") String appVersion);


    /**
     * POST carrying only the token to backend/mytopics; the FCMTopicList it returns is not tied to
     * any registration call in this interface.
     */
    @Headers({"Accept: application/json"})
    @POST("backend/mytopics?")
    ApiCall<FCMTopicList> getTopic(
            @Query("api_token") String api_token
    );

    /* ===================================================================================================
                               Start API services For Health Directory
       =================================================================================================== */
    @Headers({"Accept: application/json"})
    @GET("hospitals")
    ApiCall<HospitalRecord> getHospitalByDistrictAndDisplay(
            @Query("platform") String platform,
            @Query("display") String display,
            @Query("district") String district,
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * Filters hospitals by locality and type with paging; both are Strings and are dropped when
     * null.
     */
    @Headers({"Accept: application/json"})
    @GET("hospitals")
    ApiCall<HospitalRecord> getHospitalByType(
            @Query("locality") String locality,
            @Query("type") String type,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Name search with paging; it uses the same name key as getHospitalListByHospitalName but
     * sends no display.
     */
    @Headers({"Accept: application/json"})
    @GET("hospitals")
    ApiCall<HospitalRecord> searchHospital(
            @Query("name") String name,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * District filter with paging; with a null district it matches getHospitalList.
     */
    @Headers({"Accept: application/json"})
    @GET("hospitals")
    ApiCall<HospitalRecord> getHospitalByDistrict(
            @Query("district") String district,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * The widest hospital filter: district, name, display and doctor_availability together with
     * paging. Each null String is dropped, so this one method can send any subset of those
     * filters.
     */
    @Headers({"Accept: application/json"})
    @GET("hospitals")
    ApiCall<HospitalRecord> getHospitalByDistrictAndAvailability(
            @Query("district") String district,
            @Query("name") String name,
            @Query("platform") String platform,
            @Query("display") String display,
            @Query("doctor_availability") String doctor_availability,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Same as getHospitalByDistrictAndAvailability without the name key.
     */
    @Headers({"Accept: application/json"})
    @GET("hospitals")
    ApiCall<HospitalRecord> getHospitalByDistrictAndDoctorAvailability(
            @Query("district") String district,
            @Query("platform") String platform,
            @Query("display") String display,
            @Query("doctor_availability") String doctor_availability,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * POST with an empty body under health-directory/healthy-living, following the same shape as
     * the pharmacy discount call and returning GetDiscountContent.
     */
    @Headers({"Accept: application/json"})
    @POST("health-directory/healthy-living/{id}/discount")
    ApiCall<GetDiscountContent> getHealthyLivingDiscount(
            @Path("id") String id,
            @Query("api_token") String api_token
    );

    /**
     * Paged blood bank list by platform only.
     */
    @Headers({"Accept: application/json"})
    @GET("blood-bank")
    ApiCall<BloodBankRecord> getBloodBanks(
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * Adds a district filter; a null district gives the same request as getBloodBanks.
     */
    @Headers({"Accept: application/json"})
    @GET("blood-bank")
    ApiCall<BloodBankRecord> getBloodBanksByDistrict(
            @Query("district") String district,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * One blood bank by id, read into BloodBankObject.
     */
    @Headers({"Accept: application/json"})
    @GET("blood-bank/{id}")
    ApiCall<BloodBankObject> getBloodBankDetails(
            @Path("id") String id
    );

    /**
     * The name is sent under the key blood_bank_name, not name.
     */
    @Headers({"Accept: application/json"})
    @GET("blood-bank")
    ApiCall<BloodBankRecord> getBloodBankByName(
            @Query("blood_bank_name") String name,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * Paged healthy-living list filtered by district.
     */
    @Headers({"Accept: application/json"})
    @GET("healthy-living")
    ApiCall<HealthLivingRecord> getHealthyLivingByDistrict(
            @Query("district") String district,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * The first argument goes out under the platform key, whatever its Java name says.
     */
    @Headers({"Accept: application/json"})
    @GET("healthy-living")
    ApiCall<HealthLivingRecord> getHealthyLivingByAPIVersion(
            @Query("platform") String api_version,
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * One healthy-living entry by id, read into HealthLivingObject.
     */
    @Headers({"Accept: application/json"})
    @GET("healthy-living/{id}")
    ApiCall<HealthLivingObject> getHealthyLivingData(
            @Path("id") String id
    );

    /**
     * Sends platform and display with paging; no district key is part of this request.
     */
    @Headers({"Accept: application/json"})
    @GET("healthy-living")
    ApiCall<HealthLivingRecord> getHealthyLivingByDistrictAndDisplay(
            @Query("platform") String platform,
            @Query("display") String display,
            @Query("page") int page,
            @Query("limit") int limit
    );


    /**
     * Searches by healthy_living_name with paging.
     */
    @Headers({"Accept: application/json"})
    @GET("healthy-living")
    ApiCall<HealthLivingRecord> getHealthyLivingByName(
            @Query("healthy_living_name") String healthy_living_name,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Reports a dialed number together with a user id and no token; it returns
     * CommonResponseModel.
     */
    @Headers({"Accept: application/json"})
    @POST("dialer-trackers")
    ApiCall<CommonResponseModel> sendDialerNumberStat(
            @Query("user_id") String user_id,
            @Query("dialer_number") String dialer_number);



    /* ===================================================================================================
                               End API services For Health Directory
       =================================================================================================== */


    /* ===================================================================================================
                             Start API services For Corona Follow Up
       =================================================================================================== */

    @Headers({"Accept: application/json"})
    @GET("followup-package-list?")
    ApiCall<FollowUpPackageResponse> getCoronaFollowUpPackageList(
            @Query("api_token") String api_token
    );

    /**
     * Every value is a String, including flags like is_corona_tested and amounts like
     * payment_amount, so nothing is typed or checked here and any null just drops its key.
     * Division, district, upazila and area each go both as a name and as an id. The three
     * vaccination dates are independent keys, so an unused dose date can be left null.
     */
    @Headers({"Accept: application/json"})
    @POST("followup-request?")
    ApiCall<FollowUpRegistrationResponse> submitFollowUpRequestByAdmin(
            @Query("api_token") String api_token,
            @Query("email") String email,
            @Query("mobile") String mobile,
            @Query("sample_provide_place") String sample_provide_place,
            @Query("sample_provide_date") String sample_provide_date,
            @Query("tested_by") String tested_by,
            @Query("test_result") String test_result,
            @Query("test_result_date") String test_result_date,
            @Query("test_count") String test_count,
            @Query("address") String address,
            @Query("division") String division,
            @Query("division_id") String division_id,
            @Query("district") String district,
            @Query("district_id") String district_id,
            @Query("upazila") String upazila,
            @Query("upazila_id") String upazila_id,
            @Query("area") String area,
            @Query("area_id") String area_id,
            @Query("current_covid_status") String current_covid_status,
            @Query("request_type") String request_type,
            @Query("request_date") String request_date,
            @Query("request_time") String request_time,
            @Query("vaccination_date_one") String vaccination_date_one,
            @Query("vaccination_date_two") String vaccination_date_two,
            @Query("vaccination_date_three") String vaccination_date_three,
            @Query("vaccination_reason") String vaccination_reason,
            @Query("payment_amount") String payment_amount,
            @Query("is_corona_tested") String is_corona_tested,
            @Query("is_sample_provided") String is_sample_provided,
            @Query("is_vaccine_taken") String is_vaccine_taken,
            @Query("package_id") String package_id,
            @Query("package_duration") String package_duration
    );

    /**
     * The token holder's follow-up requests in one response, with no paging.
     */
    @Headers({"Accept: application/json"})
    @GET("followup-request-list?")
    ApiCall<FollowUpRequestListResponse> getFollowUpRequestList(
            @Query("api_token") String api_token
    );

    /**
     * Details of one request by request_id, fetched by POST with an empty body rather than by GET.
     */
    @Headers({"Accept: application/json"})
    @POST("followup-request-details?")
    ApiCall<FollowUpRequestDetailsResponse> getFollowUpRequestDetails(
            @Query("api_token") String api_token,
            @Query("request_id") String request_id
    );

    /**
     * The token holder's follow-up call list in one response.
     */
    @Headers({"Accept: application/json"})
    @GET("corona-followup-call/list")
    ApiCall<CFHistoryResponse> getCoronaFollowUpCallList(
            @Query("api_token") String api_token
    );

    /**
     * followup_call_id is an int and always sent. Unlike getFollowUpRequestDetails, this details
     * lookup is a GET.
     */
    @GET("corona-followup-call/details")
    @Headers("Accept: application/json")
    ApiCall<CFHistoryDetailsResponse> getCoronaFollowUpDetails(
            @Query("api_token") String api_token,
            @Query("followup_call_id") int followup_call_id
    );

    /* ===================================================================================================
                             End API services For Corona Follow Up
       =================================================================================================== */


    /* ===================================================================================================
                                      Start PHR API services
       =================================================================================================== */

    @Headers({"Accept: application/json"})
    @POST("phr/bp?")
    ApiCall<BPCreateRecord> createNewBloodPressureRecord(
            @Query("api_token") String api_token,
            @Query("systolic") String systolic,
            @Query("diastolic") String diastolic,
            @Query("taken_datetime") String taken_datetime
    );

    /**
     * Returns BPGetRecord for the token holder; no paging or date filter is sent.
     */
    @Headers({"Accept: application/json"})
    @GET("phr/bp")
    ApiCall<BPGetRecord> getBloodPressureRecord(
            @Query("api_token") String api_token
    );

    /**
     * PUT to phr/bp/{bpId} with the same three fields as the create call; bpId must not be null.
     * The response is a plain APIStatus, so the updated reading is not returned and a caller
     * wanting it fetches the list again.
     */
    @Headers({"Accept: application/json"})
    @PUT("phr/bp/{bpId}")
    ApiCall<APIStatus> updateBloodPressureRecord(
            @Path("bpId") String bpId,
            @Query("api_token") String api_token,
            @Query("systolic") String systolic,
            @Query("diastolic") String diastolic,
            @Query("taken_datetime") String taken_datetime
    );

    /**
     * DELETE with the id in the path and the token in the query; it returns APIStatus.
     */
    @DELETE("phr/bp/{bpId}")
    @Headers("Accept: application/json")
    ApiCall<APIStatus> deleteBloodPressureRecord(
            @Path("bpId") String bpId,
            @Query("api_token") String api_token
    );

    /**
     * level is a String, so a reading such as 5.6 is sent exactly as typed, and unit travels as a
     * separate key; this signature does not tie the two together.
     */
    @Headers({"Accept: application/json"})
    @POST("phr/glucose")
    ApiCall<GlucoseCreateRecord> createNewGlucoseRecord(
            @Query("api_token") String api_token,
            @Query("daytime") String daytime,
            @Query("type") String type,
            @Query("level") String level,
            @Query("unit") String unit,
            @Query("medication_taken_status") String medication_taken_status,
            @Query("additional_notes") String additional_notes,
            @Query("taken_datetime") String taken_datetime
    );

    /**
     * Returns GlucoseGetRecord for the token holder with no filter.
     */
    @Headers({"Accept: application/json"})
    @GET("phr/glucose")
    ApiCall<GlucoseGetRecord> getGlucoseRecord(
            @Query("api_token") String api_token
    );

    /**
     * Repeats every field of createNewGlucoseRecord in the same order, with glucoseId in the path.
     * Like the blood pressure update, it returns only APIStatus.
     */
    @Headers({"Accept: application/json"})
    @PUT("phr/glucose/{glucoseId}")
    ApiCall<APIStatus> updateGlucoseRecord(
            @Path("glucoseId") String glucoseId,
            @Query("api_token") String api_token,
            @Query("daytime") String daytime,
            @Query("type") String type,
            @Query("level") String level,
            @Query("unit") String unit,
            @Query("medication_taken_status") String medication_taken_status,
            @Query("additional_notes") String additional_notes,
            @Query("taken_datetime") String taken_datetime
    );

    /**
     * Deletes one glucose reading by path id.
     */
    @DELETE("phr/glucose/{glucoseId}")
    @Headers("Accept: application/json")
    ApiCall<APIStatus> deleteGlucoseRecord(
            @Path("glucoseId") String glucoseId,
            @Query("api_token") String api_token
    );
    //Lipid

    @Headers({"Accept: application/json"})
    @POST("phr/lipid")
    ApiCall<LipidCreateRecord> createLipidCholestrolRecord(
            @Query("api_token") String api_token,
            @Query("total_cholesterol") String totalCholesterol,
            @Query("hdl") String hdl,
            @Query("ldl") String ldl,
            @Query("triglycerides") String triglycerides,
            @Query("taken_datetime") String taken_datetime,
            @Query("additional_notes") String additional_notes
    );

    /**
     * Returns LipidGetRecord for the token holder.
     */
    @Headers({"Accept: application/json"})
    @GET("phr/lipid?")
    ApiCall<LipidGetRecord> getLipidCholestrolRecord(
            @Query("api_token") String api_token);

    /**
     * Unlike the blood pressure and glucose updates, this PUT returns LipidCreateRecord, the same
     * model as the create call, so one parser handles both responses.
     */
    @Headers({"Accept: application/json"})
    @PUT("phr/lipid/{id}")
    ApiCall<LipidCreateRecord> updateLipidCholestrolRecord(
            @Path("id") String id,
            @Query("api_token") String api_token,
            @Query("total_cholesterol") String totalCholesterol,
            @Query("hdl") String hdl,
            @Query("ldl") String ldl,
            @Query("triglycerides") String triglycerides,
            @Query("taken_datetime") String taken_datetime,
            @Query("additional_notes") String additional_notes
    );

    /**
     * Deletes one lipid record by path id.
     */
    @DELETE("phr/lipid/{id}")
    @Headers("Accept: application/json")
    ApiCall<APIStatus> deleteLipidCholestrolRecord(
            @Path("id") String id,
            @Query("api_token") String api_token
    );

    //Thyroid

    @Headers({"Accept: application/json"})
    @POST("phr/thyroid")
    ApiCall<ThyroidCreateRecord> createNewThyroidRecord(
            @Query("api_token") String api_token,
            @Query("tsh") String tsh,
            @Query("tt4") String tt4,
            @Query("ft4") String ft4,
            @Query("total_t3") String total_t3,
            @Query("ft3") String ft3,
            @Query("taken_datetime") String taken_datetime,
            @Query("additional_notes") String additional_notes
    );

    /**
     * Returns ThyroidGetRecord for the token holder.
     */
    @Headers({"Accept: application/json"})
    @GET("phr/thyroid?")
    ApiCall<ThyroidGetRecord> getThyroidRecord(
            @Query("api_token") String api_token);

    /**
     * Same field list as createNewThyroidRecord with the id in the path; it returns
     * ThyroidCreateRecord.
     */
    @Headers({"Accept: application/json"})
    @PUT("phr/thyroid/{id}")
    ApiCall<ThyroidCreateRecord> updateThyroidRecord(
            @Path("id") String id,
            @Query("api_token") String api_token,
            @Query("tsh") String tsh,
            @Query("tt4") String tt4,
            @Query("ft4") String ft4,
            @Query("total_t3") String total_t3,
            @Query("ft3") String ft3,
            @Query("taken_datetime") String taken_datetime,
            @Query("additional_notes") String additional_notes
    );

    /**
     * Deletes one thyroid record by path id.
     */
    @DELETE("phr/thyroid/{id}")
    @Headers("Accept: application/json")
    ApiCall<APIStatus> deleteThyroidRecord(
            @Path("id") String id,
            @Query("api_token") String api_token
    );


    //Kidney
    @Headers({"Accept: application/json"})
    @POST("phr/kidney")
    ApiCall<KidneyCreateRecord> createKidneyRecord(
            @Query("api_token") String api_token,
            @Query("serum_urea_level") String serum_urea_level,
            @Query("serum_creatinine") String serum_creatinine,
            @Query("serum_uric_acid") String serum_uric_acid,
            @Query("serum_calcium") String serum_calcium,
            @Query("serum_phosphate") String serum_phosphate,
            @Query("eGFR") String eGFR,
            @Query("taken_datetime") String taken_datetime,
            @Query("additional_notes") String additional_notes
    );

    /**
     * Returns KidneyGetRecord for the token holder.
     */
    @Headers({"Accept: application/json"})
    @GET("phr/kidney?")
    ApiCall<KidneyGetRecord> getKidneyRecord(
            @Query("api_token") String api_token
    );

    /**
     * Same field list as createKidneyRecord. Query keys are case-sensitive, so eGFR must keep its
     * mixed case here and in the create call.
     */
    @Headers({"Accept: application/json"})
    @PUT("phr/kidney/{id}")
    ApiCall<KidneyCreateRecord> updateKidneyRecord(
            @Path("id") String id,
            @Query("api_token") String api_token,
            @Query("serum_urea_level") String serum_urea_level,
            @Query("serum_creatinine") String serum_creatinine,
            @Query("serum_uric_acid") String serum_uric_acid,
            @Query("serum_calcium") String serum_calcium,
            @Query("serum_phosphate") String serum_phosphate,
            @Query("eGFR") String eGFR,
            @Query("taken_datetime") String taken_datetime,
            @Query("additional_notes") String additional_notes
    );

    /**
     * Deletes one kidney record by path id.
     */
    @DELETE("phr/kidney/{id}")
    @Headers("Accept: application/json")
    ApiCall<APIStatus> deleteKidneyRecord(
            @Path("id") String id,
            @Query("api_token") String api_token
    );

    //cbc
    @Headers({"Accept: application/json"})
    @POST("phr/cbc")
    ApiCall<CbcCreateRecord> createCbcRecord(
            @Query("api_token") String api_token,
            @Query("hemoglobin") String hemoglobin,
            @Query("rbc") String rbc,
            @Query("pcv") String pcv,
            @Query("mcv") String mcv,
            @Query("mch") String mch,
            @Query("mchc") String mchc,
            @Query("rwd") String rwd,
            @Query("total_wbc") String total_wbc,
            @Query("platelets") String platelets,
            @Query("neutrophils") String neutrophils,
            @Query("lymphocytes") String lymphocytes,
            @Query("monocytes") String monocytes,
            @Query("basophils") String basophils,
            @Query("white_cell_count") String white_cell_count,
            @Query("esr") String esr,
            @Query("eosinophils") String eosinophils,
            @Query("pdw") String pdw,
            @Query("mpv") String mpv,
            @Query("plateletcript") String plateletcript,
            @Query("taken_datetime") String taken_datetime
    );

    /**
     * Returns CbcGetRecord for the token holder.
     */
    @Headers({"Accept: application/json"})
    @GET("phr/cbc?")
    ApiCall<CbcGetRecord> getCbcRecord(
            @Query("api_token") String api_token
    );

    /**
     * Repeats every measurement key of createCbcRecord in the same order, with the id in the path;
     * a key added to one method has to be added to the other as well.
     */
    @Headers({"Accept: application/json"})
    @PUT("phr/cbc/{id}")
    ApiCall<CbcCreateRecord> updateCbcRecord(
            @Path("id") String id,
            @Query("api_token") String api_token,
            @Query("hemoglobin") String hemoglobin,
            @Query("rbc") String rbc,
            @Query("pcv") String pcv,
            @Query("mcv") String mcv,
            @Query("mch") String mch,
            @Query("mchc") String mchc,
            @Query("rwd") String rwd,
            @Query("total_wbc") String total_wbc,
            @Query("platelets") String platelets,
            @Query("neutrophils") String neutrophils,
            @Query("lymphocytes") String lymphocytes,
            @Query("monocytes") String monocytes,
            @Query("basophils") String basophils,
            @Query("white_cell_count") String white_cell_count,
            @Query("esr") String esr,
            @Query("eosinophils") String eosinophils,
            @Query("pdw") String pdw,
            @Query("mpv") String mpv,
            @Query("plateletcript") String plateletcript,
            @Query("taken_datetime") String taken_datetime
    );

    /**
     * Deletes one blood count record by path id.
     */
    @DELETE("phr/cbc/{id}")
    @Headers("Accept: application/json")
    ApiCall<APIStatus> deleteCbcRecord(
            @Path("id") String id,
            @Query("api_token") String api_token
    );

    //liver
    @Headers({"Accept: application/json"})
    @POST("phr/liver")
    ApiCall<LiverCreateRecord> createLiverRecord(
            @Query("api_token") String api_token,
            @Query("total_protein_value") String total_protein_value,
            @Query("albumin_value") String albumin_value,
            @Query("globulin_value") String globulin_value,
            @Query("alkaline_phosphate_value") String alkaline_phosphate_value,
            @Query("total_bilirubin_value") String total_bilirubin_value,
            @Query("ggt_value") String ggt_value,
            @Query("ast_value") String ast_value,
            @Query("alt_value") String alt_value,
            @Query("sgpt") String sgpt,
            @Query("sgot") String sgot,
            @Query("taken_datetime") String taken_datetime,
            @Query("additional_notes") String additional_notes
    );

    /**
     * Returns LiverGetRecord for the token holder.
     */
    @Headers({"Accept: application/json"})
    @GET("phr/liver?")
    ApiCall<LiverGetRecord> getLiverRecord(
            @Query("api_token") String api_token
    );

    /**
     * Same field list as createLiverRecord, returning LiverCreateRecord; each null value is left
     * out of the query.
     */
    @Headers({"Accept: application/json"})
    @PUT("phr/liver/{id}")
    ApiCall<LiverCreateRecord> updateLiverRecord(
            @Path("id") String id,
            @Query("api_token") String api_token,
            @Query("total_protein_value") String total_protein_value,
            @Query("albumin_value") String albumin_value,
            @Query("globulin_value") String globulin_value,
            @Query("alkaline_phosphate_value") String alkaline_phosphate_value,
            @Query("total_bilirubin_value") String total_bilirubin_value,
            @Query("ggt_value") String ggt_value,
            @Query("ast_value") String ast_value,
            @Query("alt_value") String alt_value,
            @Query("sgpt") String sgpt,
            @Query("sgot") String sgot,
            @Query("taken_datetime") String taken_datetime,
            @Query("additional_notes") String additional_notes
    );

    /**
     * Deletes one liver record by path id.
     */
    @DELETE("phr/liver/{id}")
    @Headers("Accept: application/json")
    ApiCall<APIStatus> deleteLiverRecord(
            @Path("id") String id,
            @Query("api_token") String api_token
    );

    //Urine
    @Headers({"Accept: application/json"})
    @POST("phr/urine-profile")
    ApiCall<UrineCreateRecord> createUrineRecord(
            @Query("api_token") String api_token,
            @Query("ph_value") String ph_value,
            @Query("color") String color,
            @Query("appearance") String appearance,
            @Query("sediment") String sediment,
            @Query("reaction") String reaction,
            @Query("phosphate") String phosphate,
            @Query("glucose") String glucose,
            @Query("sg") String sg,
            @Query("ketones") String ketones,
            @Query("leucocytes") String leucocytes,
            @Query("erythrocytes") String erythrocytes,
            @Query("wbc_value") String wbc_value,
            @Query("pus_cell_min") String pus_cell_min,
            @Query("pus_cell_max") String pus_cell_max,
            @Query("pus_cell_status") String pus_cell_status,
            @Query("epithelial_cell_min") String epithelial_cell_min,
            @Query("epithelial_cell_max") String epithelial_cell_max,
            @Query("epithelial_cell_status") String epithelial_cell_status,
            @Query("albumin") String albumin,
            @Query("rbc_value") String rbc_value,
            @Query("casts_value") String casts_value,
            @Query("crystals") String crystals,
            @Query("taken_datetime") String taken_datetime
    );

    /**
     * Returns UrineGetRecord for the token holder.
     */
    @Headers({"Accept: application/json"})
    @GET("phr/urine-profile?")
    ApiCall<UrineGetRecord> getUrineRecord(
            @Query("api_token") String api_token
    );

    /**
     * Repeats the full createUrineRecord field list, including the min, max and status triples for
     * pus and epithelial cells, with the id in the path.
     */
    @Headers({"Accept: application/json"})
    @PUT("phr/urine-profile/{id}")
    ApiCall<UrineCreateRecord> updateUrineRecord(
            @Path("id") String id,
            @Query("api_token") String api_token,
            @Query("ph_value") String ph_value,
            @Query("color") String color,
            @Query("appearance") String appearance,
            @Query("sediment") String sediment,
            @Query("reaction") String reaction,
            @Query("phosphate") String phosphate,
            @Query("glucose") String glucose,
            @Query("sg") String sg,
            @Query("ketones") String ketones,
            @Query("leucocytes") String leucocytes,
            @Query("erythrocytes") String erythrocytes,
            @Query("wbc_value") String wbc_value,
            @Query("pus_cell_min") String pus_cell_min,
            @Query("pus_cell_max") String pus_cell_max,
            @Query("pus_cell_status") String pus_cell_status,
            @Query("epithelial_cell_min") String epithelial_cell_min,
            @Query("epithelial_cell_max") String epithelial_cell_max,
            @Query("epithelial_cell_status") String epithelial_cell_status,
            @Query("albumin") String albumin,
            @Query("rbc_value") String rbc_value,
            @Query("casts_value") String casts_value,
            @Query("crystals") String crystals,
            @Query("taken_datetime") String taken_datetime
    );

    /**
     * Deletes one urine record by path id.
     */
    @DELETE("phr/urine-profile/{id}")
    @Headers("Accept: application/json")
    ApiCall<APIStatus> deleteUrineRecord(
            @Path("id") String id,
            @Query("api_token") String api_token
    );

    //bmi

    @Headers({"Accept: application/json"})
    @POST("phr/bmi?")
    ApiCall<BmiCreateRecord> createBmiRecord(
            @Query("api_token") String api_token,
            @Query("height") String height,
            @Query("weight") String weight,
            @Query("height_ft") String height_ft,
            @Query("height_inches") String height_inches,
            @Query("height_unit") String height_unit,
            @Query("weight_unit") String weight_unit,
            @Query("taken_datetime") String taken_datetime
    );

    /**
     * Returns BmiGetRecord for the token holder.
     */
    @Headers({"Accept: application/json"})
    @GET("phr/bmi")
    ApiCall<BmiGetRecord> getBmiRecord(
            @Query("api_token") String api_token
    );

    /**
     * Carries both a single height and a feet and inches pair, plus their units; whichever values
     * the caller leaves null are left out. The response is only APIStatus.
     */
    @Headers({"Accept: application/json"})
    @PUT("phr/bmi/{bmiId}")
    ApiCall<APIStatus> updateBmiRecord(
            @Path("bmiId") String bmiId,
            @Query("api_token") String api_token,
            @Query("height") String height,
            @Query("weight") String weight,
            @Query("height_ft") String height_ft,
            @Query("height_inches") String height_inches,
            @Query("height_unit") String height_unit,
            @Query("weight_unit") String weight_unit,
            @Query("taken_datetime") String taken_datetime
    );

    /**
     * Deletes one BMI record by path id.
     */
    @DELETE("phr/bmi/{bmiId}")
    @Headers("Accept: application/json")
    ApiCall<APIStatus> deleteBmiRecord(
            @Path("bmiId") String bmiId,
            @Query("api_token") String api_token
    );

    //tumor-marker
    @Headers({"Accept: application/json"})
    @POST("phr/tumor-marker")
    ApiCall<TumorCreateRecord> createTumorMarkerRecord(
            @Query("api_token") String api_token,
            @Query("ca15_value") String ca15_value,
            @Query("ca125_value") String ca125_value,
            @Query("alpha_value") String alpha_value,
            @Query("carcino_value") String carcino_value,
            @Query("prostate_value") String prostate_value,
            @Query("taken_datetime") String taken_datetime,
            @Query("additional_notes") String additional_notes
    );

    /**
     * Returns TumorGetRecord for the token holder.
     */
    @Headers({"Accept: application/json"})
    @GET("phr/tumor-marker?")
    ApiCall<TumorGetRecord> getTumorMarkerRecord(
            @Query("api_token") String api_token
    );

    /**
     * Same field list as createTumorMarkerRecord, returning TumorCreateRecord.
     */
    @Headers({"Accept: application/json"})
    @PUT("phr/tumor-marker/{id}")
    ApiCall<TumorCreateRecord> updateTumorMarkerRecord(
            @Path("id") String id,
            @Query("api_token") String api_token,
            @Query("ca15_value") String ca15_value,
            @Query("ca125_value") String ca125_value,
            @Query("alpha_value") String alpha_value,
            @Query("carcino_value") String carcino_value,
            @Query("prostate_value") String prostate_value,
            @Query("taken_datetime") String taken_datetime,
            @Query("additional_notes") String additional_notes
    );

    /**
     * Deletes one tumor marker record by path id.
     */
    @DELETE("phr/tumor-marker/{id}")
    @Headers("Accept: application/json")
    ApiCall<APIStatus> deleteTumorMarkerRecord(
            @Path("id") String id,
            @Query("api_token") String api_token
    );

    //Lorleza
    @Headers({"Accept: application/json"})
    @POST("phr/lorleza")
    ApiCall<LorlezaCreateRecord> createLorlezaRecord(
            @Query("api_token") String api_token,
            @Query("hbsag_value") String hbsag_value,
            @Query("tpha_value") String tpha_value,
            @Query("aso_titer_value") String aso_titer_value,
            @Query("ra_value") String ra_value,
            @Query("crp_value") String crp_value,
            @Query("vdrl_value") String vdrl_value,
            @Query("widal_value") String widal_value,
            @Query("taken_datetime") String taken_datetime
    );

    /**
     * Returns LorlezaGetRecord for the token holder.
     */
    @Headers({"Accept: application/json"})
    @GET("phr/lorleza?")
    ApiCall<LorlezaGetRecord> getLorlezaRecord(
            @Query("api_token") String api_token
    );

    /**
     * Same field list as createLorlezaRecord with the id in the path; it returns
     * LorlezaCreateRecord.
     */
    @Headers({"Accept: application/json"})
    @PUT("phr/lorleza/{id}")
    ApiCall<LorlezaCreateRecord> updateLorlezaRecord(
            @Path("id") String id,
            @Query("api_token") String api_token,
            @Query("hbsag_value") String hbsag_value,
            @Query("tpha_value") String tpha_value,
            @Query("aso_titer_value") String aso_titer_value,
            @Query("ra_value") String ra_value,
            @Query("crp_value") String crp_value,
            @Query("vdrl_value") String vdrl_value,
            @Query("widal_value") String widal_value,
            @Query("taken_datetime") String taken_datetime
    );

    /**
     * Deletes one LorlezaRecord entry by path id.
     */
    @DELETE("phr/lorleza/{id}")
    @Headers("Accept: application/json")
    ApiCall<APIStatus> deleteLorlezaRecord(
            @Path("id") String id,
            @Query("api_token") String api_token
    );

    //Electrolyte
    @Headers({"Accept: application/json"})
    @POST("phr/electrolyte")
    ApiCall<ElectrolyteCreateRecord> createElectrolyteRecord(
            @Query("api_token") String api_token,
            @Query("sodium") String sodium,
            @Query("potassium") String potassium,
            @Query("chloride") String chloride,
            @Query("bicarbonate") String bicarbonate,
            @Query("pH") String pH,
            @Query("additional_notes") String additional_notes,
            @Query("taken_datetime") String taken_datetime
    );

    /**
     * Returns ElectrolyteGetRecord for the token holder.
     */
    @Headers({"Accept: application/json"})
    @GET("phr/electrolyte?")
    ApiCall<ElectrolyteGetRecord> getElectrolyteRecord(
            @Query("api_token") String api_token
    );

    /**
     * Same field list as createElectrolyteRecord; the pH key keeps its mixed case.
     */
    @Headers({"Accept: application/json"})
    @PUT("phr/electrolyte/{id}")
    ApiCall<ElectrolyteCreateRecord> updateElectrolyteRecord(
            @Path("id") String id,
            @Query("api_token") String api_token,
            @Query("sodium") String sodium,
            @Query("potassium") String potassium,
            @Query("chloride") String chloride,
            @Query("bicarbonate") String bicarbonate,
            @Query("pH") String pH,
            @Query("additional_notes") String additional_notes,
            @Query("taken_datetime") String taken_datetime
    );

    /**
     * Deletes one electrolyte record by path id.
     */
    @DELETE("phr/electrolyte/{id}")
    @Headers("Accept: application/json")
    ApiCall<APIStatus> deleteElectrolyteRecord(
            @Path("id") String id,
            @Query("api_token") String api_token
    );

    //covid-vaccine

    @Headers({"Accept: application/json"})
    @GET("phr/vaccine?")
    ApiCall<CovidVaccineResponse> getCovidVaccineRecord(
            @Query("api_token") String api_token
    );

    /**
     * The id is a boxed Integer, so unlike an int it can be null, and a null id throws
     * IllegalArgumentException while the path is built.
     */
    @Headers({"Accept: application/json"})
    @GET("phr/vaccine/{id}?")
    ApiCall<CovidVaccineSingleDataResponse> getSingleCovidVaccineData(
            @Path("id") Integer id,
            @Query("api_token") String api_token
    );

    /**
     * Reads the vaccine name list for the token holder into CovidVaccineNameResponse.
     */
    @Headers({"Accept: application/json"})
    @GET("phr/vaccine-name-list?")
    ApiCall<CovidVaccineNameResponse> getCovidVaccineNameInfo(
            @Query("api_token") String api_token
    );

    /**
     * The three completion markers are ints and are always sent, even as 0, while each date and
     * name String is dropped when null.
     */
    @Headers({"Accept: application/json"})
    @POST("phr/vaccine?")
    ApiCall<CovidVaccineStoreResponse> storeCovidVaccineRecord(
            @Query("api_token") String api_token,
            @Query("first_vaccine_date") String first_vaccine_date,
            @Query("second_vaccine_date") String second_vaccine_date,
            @Query("third_vaccine_date") String third_vaccine_date,
            @Query("registration_date") String registration_date,
            @Query("registration_number") String registration_number,
            @Query("health_workers_name1") String health_workers_name1,
            @Query("batch_number") String batch_number,
            @Query("manufacturer_name") String manufacturer_name,
            @Query("vaccine_given_institute") String vaccine_given_institute,
            @Query("center_name") String center_name,
            @Query("center_code") String center_code,
            @Query("vaccine_name") String vaccine_name,
            @Query("booster_vaccine_name") String booster_vaccine_name,
            @Query("is_1st_vaccine_complete") int is_1st_vaccine_complete,
            @Query("is_2nd_vaccine_complete") int is_2nd_vaccine_complete,
            @Query("is_3rd_vaccine_complete") int is_3rd_vaccine_complete,
            @Query("health_workers_name2") String health_workers_name2
    );

    /**
     * Unlike the other PHR updates this uses PATCH, with an Integer id in the path; the field list
     * is the same as storeCovidVaccineRecord.
     */
    @Headers({"Accept: application/json"})
    @PATCH("phr/vaccine/{id}?")
    ApiCall<CovidVaccineStoreResponse> updateCovidVaccineRecord(
            @Path("id") Integer id,
            @Query("api_token") String api_token,
            @Query("first_vaccine_date") String first_vaccine_date,
            @Query("second_vaccine_date") String second_vaccine_date,
            @Query("third_vaccine_date") String third_vaccine_date,
            @Query("registration_date") String registration_date,
            @Query("registration_number") String registration_number,
            @Query("health_workers_name1") String health_workers_name1,
            @Query("batch_number") String batch_number,
            @Query("manufacturer_name") String manufacturer_name,
            @Query("vaccine_given_institute") String vaccine_given_institute,
            @Query("center_name") String center_name,
            @Query("center_code") String center_code,
            @Query("vaccine_name") String vaccine_name,
            @Query("booster_vaccine_name") String booster_vaccine_name,
            @Query("is_1st_vaccine_complete") int is_1st_vaccine_complete,
            @Query("is_2nd_vaccine_complete") int is_2nd_vaccine_complete,
            @Query("is_3rd_vaccine_complete") int is_3rd_vaccine_complete,
            @Query("health_workers_name2") String health_workers_name2
    );

    /**
     * Deletes one vaccine record; the Integer id must not be null.
     */
    @Headers({"Accept: application/json"})
    @DELETE("phr/vaccine/{id}?")
    ApiCall<APIStatus> deleteCovidVaccineRecord(
            @Path("id") Integer id,
            @Query("api_token") String api_token
    );

    //report, each option is a flag selecting a record type
    @GET("user/phr/report?")
    @Headers("Accept: application/json")
    ApiCall<ViewReportModel> getPhrReport(
            @Query("api_token") String api_token,
            @Query("options[bmi]") int bmi,
            @Query("options[bp]") int bp,
            @Query("options[glucose]") int glucose,
            @Query("options[lipid]") int lipid,
            @Query("options[kidney]") int kidney,
            @Query("options[electrolyte]") int electrolyte,
            @Query("options[cbc]") int cbc,
            @Query("options[urine]") int urine,
            @Query("options[thyroid]") int thyroid,
            @Query("options[liver]") int liver,
            @Query("options[tumor_marker]") int tumor_marker,
            @Query("options[lorleza]") int lorleza
    );

    /* ===================================================================================================
                                       End PHR API services
       =================================================================================================== */


    /* ===================================================================================================
                                 Start API services For Medicine Reminder
        ===================================================================================================*/

    @Headers({"Accept: application/json"})
    @POST("medicine-reminder?")
    ApiCall<AddMedicineReminderResponse> addMedicineReminder(
            @Query("api_token") String api_token,
            @Query("medicine_id") String medicine_id,
            @Query("medicine_code") String medicine_code,
            @Query("medicine_name") String medicine_name,
            @Query("joint_time_frequency") String joint_time_frequency,
            @Query("start_date") String start_date,
            @Query("end_date") String end_date,
            @Query("duration") String duration,
            @Query("week_frequency") String week_frequency,
            @Query("time_frequency") String time_frequency,
            @Query("day_quantity") String day_quantity,
            @Query("dosage_type") String dosage_type,
            @Query("pill_instruction") String pill_instruction,
            @Query("quantity_frequency") String quantity_frequency
    );

    /**
     * Returns the token holder's reminders in one MedicineListResponse.
     */
    @Headers({"Accept: application/json"})
    @GET("medicine-reminder")
    ApiCall<MedicineListResponse> getMedicineReminderList(
            @Query("api_token") String api_token
    );

    /**
     * The record id appears twice: as medicineId in the path and as the Integer id query value. A
     * null Integer just drops the query key, while a null path id throws.
     */
    @Headers({"Accept: application/json"})
    @PUT("medicine-reminder/{medicineId}")
    ApiCall<AddMedicineReminderResponse> updateMedicineReminder(
            @Path("medicineId") String medicineId,
            @Query("api_token") String api_token,
            @Query("id") Integer id,
            @Query("medicine_id") String medicine_id,
            @Query("medicine_code") String medicine_code,
            @Query("medicine_name") String medicine_name,
            @Query("joint_time_frequency") String joint_time_frequency,
            @Query("start_date") String start_date,
            @Query("end_date") String end_date,
            @Query("duration") String duration,
            @Query("week_frequency") String week_frequency,
            @Query("time_frequency") String time_frequency,
            @Query("day_quantity") String day_quantity,
            @Query("dosage_type") String dosage_type,
            @Query("pill_instruction") String pill_instruction,
            @Query("quantity_frequency") String quantity_frequency
    );

    /**
     * Deletes one reminder by path id and returns CommonResponseModel.
     */
    @DELETE("medicine-reminder/{medicineId}")
    @Headers("Accept: application/json")
    ApiCall<CommonResponseModel> deleteMedicineReminder(
            @Path("medicineId") String medicineId,
            @Query("api_token") String api_token
    );

    /* ===================================================================================================
                                 End API services For Medicine Reminder
        ===================================================================================================*/


    /* ===================================================================================================
                                 Start API services For Discount History
        ===================================================================================================*/

    @GET("avail-discounts")
    @Headers("Accept: application/json")
    ApiCall<AvailDiscountHistoryContent> getAvailDiscountHistory(
            @Query("api_token") String api_token,
            @Query("platform") String platform,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /* ===================================================================================================
                                    End API services For Discount History
              ===================================================================================================*/


    /* ===================================================================================================
                                    Start API services For Prescription
          ===================================================================================================*/

    @GET("user/prescription")
    @Headers("Accept: application/json")
    ApiCall<PrescriptionListResponse> getPrescriptionList(
            @Query("api_token") String api_token
    );

    /* ===================================================================================================
                                    End API services For Prescription
          ===================================================================================================*/


    /* ===================================================================================================
                                     Start API services For Sample Collection
          ===================================================================================================*/

    //Partner Lists
    @Headers({"Accept: application/json"})
    @GET("sample-collection/partners")
    ApiCall<SCPartnersResponse> getSampleCollectionPartnersList(
            @Query("api_token") String api_token
    );

    //Test Names
    @Headers({"Accept: application/json"})
    @POST("sample-collection/test-names")
    ApiCall<SCTestNamesResponse> getSampleTestNames(
            @Query("api_token") String api_token,
            @Query("partner_id") String partner_id,
            @Query("test_name") String test_name
    );

    //Store Request
    @Headers({"Accept: application/json"})
    @POST("sample-collection-request/store")
    ApiCall<SCRequestStoreResponse> storeSampleCollectionRequest(
            @Query("api_token") String api_token,
            @Query("partner_id") String partner_id,
            @Query("lab_test_ids") String lab_test_ids,
            @Query("address") String address,
            @Query("request_date") String request_date,
            @Query("request_time") String request_time,
            @Query("division") String division,
            @Query("division_id") String division_id,
            @Query("district") String district,
            @Query("district_id") String district_id,
            @Query("area") String area,
            @Query("area_id") String area_id,
            @Query("email_address") String email_address,
            @Query("mobile") String mobile,
            @Query("payment_amount") String payment_amount,
            @Query("promo_code") String promo_code,
            @Query("hard_copy") int hard_copy_amount,
            @Query("hard_copy_price") int hard_copy_price
    );

    //Sample Collection RequestList
    @Headers({"Accept: application/json"})
    @POST("sample-collection-requests")
    ApiCall<SCRequestListResponse> getSampleCollectionRequestList(
            @Query("api_token") String api_token
    );

    //Sample Request Details
    @Headers({"Accept: application/json"})
    @POST("sample-collection-request-details")
    ApiCall<SCRequestDetailsResponse> getSampleRequestDetails(
            @Query("api_token") String api_token,
            @Query("request_id") String request_id
    );

    /* ===================================================================================================
                                    End API services For Sample Collection
          ===================================================================================================*/


    /*----------------------------------------
        Senior Citizen
    ----------------------------------------*/
    @GET("senior-citizen/list?")
    @Headers("Accept: application/json")
    ApiCall<ElderCareFollowUpRequestListResponse> getElderCareFollowUpRequestList(
            @Query("api_token") String api_token,
            @Query("app_key") String appKey,
            @Query("app_secret") String appSecret
    );

    /**
     * Sends the whole profile as query values. Four fields are primitive ints,
     * is_followup_notification_sent, request_status, completed_status and payment_status, and are
     * always present, even as 0; every other value is a String and disappears when null. app_key
     * and app_secret go beside the token, as in the list call above.
     */
    @POST("senior-citizen/store")
    @Headers("Accept: application/json")
    ApiCall<ElderCareFollowUpRequestStoreResponse> storeElderCareFollowUp(
            @Query("api_token") String api_token,
            @Query("app_key") String appKey,
            @Query("app_secret") String appSecret,
            @Query("user_id") String user_id,
            @Query("name") String name,
            @Query("prescription_id") String prescription_id,
            @Query("doctor_change_at") String doctor_change_at,
            @Query("doctor_change_by") String doctor_change_by,
            @Query("previous_doctor_id") String previous_doctor_id,
            @Query("date_of_birth") String date_of_birth,
            @Query("spouse_name") String spouse_name,
            @Query("occupation") String occupation,
            @Query("address") String address,
            @Query("is_followup_notification_sent") int is_followup_notification_sent,
            @Query("next_followup_date") String next_followup_date,
            @Query("followup_day") String followup_day,
            @Query("followup_time") String followup_time,
            @Query("sleeping_time") String sleeping_time,
            @Query("sleep_habit") String sleep_habit,
            @Query("food_habit") String food_habit,
            @Query("is_carcinoma") String is_carcinoma,
            @Query("is_respiratory_problem") String is_respiratory_problem,
            @Query("is_allergy_history") String is_allergy_history,
            @Query("bowel_habit") String bowel_habit,
            @Query("bladder_habit") String bladder_habit,
            @Query("regular_medication") String regular_medication,
            @Query("is_diabetes_patient") String is_diabetes_patient,
            @Query("is_check_diabetes_regularly") String is_check_diabetes_regularly,
            @Query("diabetes_duration") String diabetes_duration,
            @Query("is_diabetes_medicine_taking") String is_diabetes_medicine_taking,
            @Query("diabetes_medicine") String diabetes_medicine,
            @Query("is_bp_check_monthly_once") String is_bp_check_monthly_once,
            @Query("is_high_bp_patient") String is_high_bp_patient,
            @Query("is_heart_attack") String is_heart_attack,
            @Query("bp_medicine") String bp_medicine,
            @Query("is_check_pressure_regularly") String is_check_pressure_regularly,
            @Query("is_other_respiratory_illnesses") String is_other_respiratory_illnesses,
            @Query("is_gastritis_heartburn") String is_gastritis_heartburn,
            @Query("is_problem_in_urination") String is_problem_in_urination,
            @Query("is_surgery_in_past") String is_surgery_in_past,
            @Query("others_problem") String others_problem,
            @Query("other_thing_to_share") String other_thing_to_share,
            @Query("request_for") String request_for,
            @Query("emergency_contact_number") String emergency_contact_number,
            @Query("emergency_email_address") String emergency_email_address,
            @Query("emergency_contact_person_name") String emergency_contact_person_name,
            @Query("emergency_contact_person_relation") String emergency_contact_person_relation,
            @Query("primary_doctor_contact_number") String primary_doctor_contact_number,
            @Query("is_covid19_vaccinate") String is_covid19_vaccinate,
            @Query("supportive_device") String supportive_device,
            @Query("smoking_or_tobacco_use_history") String smoking_or_tobacco_use_history,
            @Query("is_kidney_disease") String is_kidney_disease,
            @Query("kidney_disease_medicine") String kidney_disease_medicine,
            @Query("kidney_disease_name") String kidney_disease_name,
            @Query("kidney_disease_suffering_duration") String kidney_disease_suffering_duration,
            @Query("is_kidney_dialysis") String is_kidney_dialysis,
            @Query("total_kidney_dialysis_per_week") String total_kidney_dialysis_per_week,
            @Query("is_regular_check") String is_regular_check,
            @Query("last_report_checkup_results") String last_report_checkup_results,
            @Query("is_stroke_or_stroke_syndrome") String is_stroke_or_stroke_syndrome,
            @Query("stroke_syndrome_diagnosis") String stroke_syndrome_diagnosis,
            @Query("is_treated_for_stroke") String is_treated_for_stroke,
            @Query("is_feel_any_weakness_in_limbs") String is_feel_any_weakness_in_limbs,
            @Query("is_weakness_increasing") String is_weakness_increasing,
            @Query("is_falls_or_fainting_history") String is_falls_or_fainting_history,
            @Query("is_checked_by_neurologist") String is_checked_by_neurologist,
            @Query("neurologist_diagnosis") String neurologist_diagnosis,
            @Query("neurologist_diagnosis_medication") String neurologist_diagnosis_medication,
            @Query("chief_complain") String chief_complain,
            @Query("monthly_followup_summary") String monthly_followup_summary,
            @Query("request_at") String request_at,
            @Query("request_status") int request_status,
            @Query("completed_status") int completed_status,
            @Query("completed_by") String completed_by,
            @Query("payment_status") int payment_status,
            @Query("payment_amount") String payment_amount,
            @Query("discount_percent") String discount_percent,
            @Query("discount_amount") String discount_amount,
            @Query("patient_mobile") String patient_mobile,
            @Query("patient_email_address") String patient_email_address
    );

    /**
     * Sends only senior_citizen_id, with no token, and returns Object, so the body is not bound to
     * a model and must be read untyped.
     */
    @GET("disgnostics_history")
    @Headers("Accept: application/json")
    ApiCall<Object> getDiagnosticsHistory(@Query("senior_citizen_id") String senior_citizen_id);


    /* ===================================================================================================
                                    Start API services For Attach Report
          ===================================================================================================*/

    @GET("user/phr/attach-report")
    @Headers({"Accept: application/json"})
    ApiCall<AttachReportContents> searchAttachReports(
            @Query("api_token") String token);


    /**
     * The file is the only multipart part and the text fields stay in the URL. A null photo leaves
     * the multipart body empty, which OkHttp refuses to build, so a file is required.
     */
    @Multipart
    @POST("user/phr/attach-report")
    @Headers({"Accept: application/json"})
    ApiCall<AttachResponse> submitAttachReport(
            @Query("api_token") String token,
            @Query("title") String title,
            @Query("description") String description,
            @Query("attach_report_type") String attachReportType,
            @Part MultipartBody.Part photo);

    /**
     * Edits with a POST to the report's own path. is_report_uploaded is sent as a String flag
     * beside the file part. The photo is still the only part, so a null photo leaves an empty
     * multipart body, which OkHttp will not build.
     */
    @Multipart
    @POST("user/phr/attach-report/{attachReportId}")
    @Headers({"Accept: application/json"})
    ApiCall<UpdateAttachReportResponse> editAttachReport(
            @Path("attachReportId") String id,
            @Query("api_token") String api_token,
            @Query("title") String title,
            @Query("description") String description,
            @Query("is_report_uploaded") String isFileChange,
            @Query("attach_report_type") String attach_report_type,
            @Part MultipartBody.Part photo);


    /**
     * Deletes one attached report by path id and returns APIStatus.
     */
    @DELETE("user/phr/attach-report/{id}")
    @Headers({"Accept: application/json"})
    ApiCall<APIStatus> deleteAttachReport(
            @Path("id") String id,
            @Query("api_token") String api_token);


    /* ===================================================================================================
                                    End API services For Attach Report
          ===================================================================================================*/

    @Multipart
    @POST("user/profile/change-photo")
    @Headers({"Accept: application/json"})
    ApiCall<AttachResponse> updateUserPhoto(
            @Query("api_token") String api_token,
            @Part MultipartBody.Part photo);

    // No interface or URL in the code names this list; the path follows its neighbour
    // ocr/pathology-report-approve (PathologyTestReportDetailseActivity) and is not confirmed.
    @Headers({"Accept: application/json"})
    @GET("ocr/pathology-reports")
    ApiCall<Chart[]> getTestReports();
}
