/*
 * Declares the app's remote calls for Retrofit. Every method posts a form-encoded body to the
 * relative path ./, which is resolved against the base URL that ServiceProtocol.getAPIUrl returns.
 * Because no headers are added either, requests differ only in the form fields of the map the
 * caller passes, and callers build those maps. Each method returns a library ServiceCall whose
 * type argument names the response class the reply is read into.
 */
package com.solridor.studentapp.service.interfaces;

import com.solridor.android.service.ServiceCall;
import com.solridor.studentapp.service.response.AnnouncementDetailResponse;
import com.solridor.studentapp.service.response.AnnouncementsResponse;
import com.solridor.studentapp.service.response.AttendanceReponse;
import com.solridor.studentapp.service.response.ChangePasswordResponse;
import com.solridor.studentapp.service.response.CheckEmailResponse;
import com.solridor.studentapp.service.response.CheckInResponse;
import com.solridor.studentapp.service.response.ClassScheduleListResponse;
import com.solridor.studentapp.service.response.ClassScheduleLocationResponse;
import com.solridor.studentapp.service.response.ContactResponse;
import com.solridor.studentapp.service.response.CountryListResponse;
import com.solridor.studentapp.service.response.CouponCodeResponse;
import com.solridor.studentapp.service.response.CurriculumLessonResponse;
import com.solridor.studentapp.service.response.CurriculumModuleResponse;
import com.solridor.studentapp.service.response.CurriculumResponse;
import com.solridor.studentapp.service.response.EventsResponse;
import com.solridor.studentapp.service.response.ForgotPasswordResponse;
import com.solridor.studentapp.service.response.GetMenuSettingsResponse;
import com.solridor.studentapp.service.response.GetRateUsResponse;
import com.solridor.studentapp.service.response.GetReferAFriendResponse;
import com.solridor.studentapp.service.response.GetRostersResponse;
import com.solridor.studentapp.service.response.LessonDetailResponse;
import com.solridor.studentapp.service.response.LocationListResponse;
import com.solridor.studentapp.service.response.LoginResponse;
import com.solridor.studentapp.service.response.MessagesResponse;
import com.solridor.studentapp.service.response.PageItemResponse;
import com.solridor.studentapp.service.response.PaymentDetailResponse;
import com.solridor.studentapp.service.response.PaymentHistoryResponse;
import com.solridor.studentapp.service.response.PaymentResponse;
import com.solridor.studentapp.service.response.PostRateUsResponse;
import com.solridor.studentapp.service.response.PostReferAFriendResponse;
import com.solridor.studentapp.service.response.RankResponse;
import com.solridor.studentapp.service.response.RegistrationResponse;
import com.solridor.studentapp.service.response.SendDataOnFirebaseResponse;
import com.solridor.studentapp.service.response.SendMessageResponse;
import com.solridor.studentapp.service.response.SignUpClassResponse;
import com.solridor.studentapp.service.response.StateListResponse;
import com.solridor.studentapp.service.response.UpdateProfileImageResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Because all methods share the POST method and path, two methods called with the same map send
 * identical requests; the declared response type changes only how the client reads the reply.
 * Retrofit requires the base URL to end in a slash, and against such a base ./ resolves to that
 * base path itself.
 */
public interface Service {
    /**
     * FieldMap entries become name=value pairs in the body, percent-encoded because encoded is
     * left false. Retrofit throws IllegalArgumentException for a null map, a null key or a null
     * value, so callers must leave absent fields out rather than pass null.
     */
    @FormUrlEncoded
    @POST("./")
    ServiceCall<LoginResponse> LoginUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<ForgotPasswordResponse> ForgotPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<RegistrationResponse> Registration(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<AttendanceReponse> GetAttendance(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<CheckInResponse> CheckInForAttendance(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<AnnouncementsResponse> GetAnnouncements(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<AnnouncementDetailResponse> GetAnnouncementsDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<GetMenuSettingsResponse> GetMenuSettings(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<ContactResponse> GetContactDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<CountryListResponse> GetCountryList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<StateListResponse> GetStateList(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("./")
    ServiceCall<EventsResponse> GetEvents(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<PageItemResponse> GetPageItem(@FieldMap Map<String, String> params);
    /**
     * The body is form-encoded, not multipart, so any image data has to travel as a string value
     * in the map.
     */
    @FormUrlEncoded
    @POST("./")
    ServiceCall<UpdateProfileImageResponse> UpdateProfileImage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<GetRostersResponse> GetRosters(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<MessagesResponse> GetMessages(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<SendMessageResponse> SendMessages(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<ClassScheduleListResponse> GetClassScheduleList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<LocationListResponse> GetLocationList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<ClassScheduleLocationResponse> GetClassScheduleLocations(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<CurriculumResponse> GetCurriculums(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<CurriculumModuleResponse> GetCurriculumModule(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<CurriculumLessonResponse> GetCurriculumLesson(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<GetRateUsResponse> GetRateUs(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<CheckEmailResponse> CheckEmailAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<CouponCodeResponse> CheckCouponCode(@FieldMap Map<String, String> params);

    /**
     * This is the only map typed String to Object. Retrofit turns each value into a string with
     * its string converter, which by default calls toString, so whatever a value prints is what
     * gets sent.
     */
    @FormUrlEncoded
    @POST("./")
    ServiceCall<PaymentResponse> Payment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<PaymentDetailResponse> GetInVoice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<PaymentHistoryResponse> GetPaymentHistory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<SendDataOnFirebaseResponse> SendDataOnFireBase(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<ChangePasswordResponse> ChangePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<SignUpClassResponse> SignUpForClass(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<LessonDetailResponse> GetLessonDetail(@FieldMap Map<String, String> params);

    /**
     * Like GetRateUs, this is a POST to the same path; the Get and Post prefixes in these names do
     * not change the HTTP method, only the fields sent.
     */
    @FormUrlEncoded
    @POST("./")
    ServiceCall<PostRateUsResponse> PostRate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<RankResponse> GetRanks(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("./")
    ServiceCall<GetReferAFriendResponse> GetReferAFriend(@FieldMap Map<String, String> params);

    /**
     * This pairs with GetReferAFriend in the same way: on the wire the two differ only by their
     * fields.
     */
    @FormUrlEncoded
    @POST("./")
    ServiceCall<PostReferAFriendResponse> PostReferAFriend(@FieldMap Map<String, String> params);
}
