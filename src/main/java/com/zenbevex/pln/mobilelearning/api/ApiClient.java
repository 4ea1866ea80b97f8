/*
 * Declares the Retrofit endpoints of the mobile learning backend: login and logout, password and
 * profile, news, banners, classes, periods, materials with file downloads, exams, answers, results
 * and grades. Each method only describes a request, and an implementation comes from
 * ApiService.createService, as BaseActivity, BaseFragment and PostJawabanRequest do. Calling a
 * method returns a Call, which does nothing until it is executed or enqueued. Most paths begin
 * with a user id, and the exam calls go on to name an exam and an exam-history id, which together
 * identify one attempt.
 */
package com.zenbevex.pln.mobilelearning.api;

import com.google.gson.JsonArray;
import com.zenbevex.pln.mobilelearning.base.BaseModel;
import com.zenbevex.pln.mobilelearning.model.Banner;
import com.zenbevex.pln.mobilelearning.model.Berita;
import com.zenbevex.pln.mobilelearning.model.DetailMateri;
import com.zenbevex.pln.mobilelearning.model.DetailNilai;
import com.zenbevex.pln.mobilelearning.model.Kelas;
import com.zenbevex.pln.mobilelearning.model.KelasDetail;
import com.zenbevex.pln.mobilelearning.model.Nilai;
import com.zenbevex.pln.mobilelearning.model.Periode;
import com.zenbevex.pln.mobilelearning.model.PeriodeDetail;
import com.zenbevex.pln.mobilelearning.model.RegisterUjian;
import com.zenbevex.pln.mobilelearning.model.Result;
import com.zenbevex.pln.mobilelearning.model.Soal;
import com.zenbevex.pln.mobilelearning.model.User;
import com.squareup.okhttp.ResponseBody;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ApiClient {

    /**
     * Sent as a form-encoded body, so the three values travel as fields rather than in the URL.
     * The gcm field is passed through as given.
     */
    @FormUrlEncoded
    @POST("/mobilelearning/api/auth/login")
    Call<User> postLogin(
            @Field("username") String username,
            @Field("password") String password,
            @Field("gcm") String gcm
    );

    @FormUrlEncoded
    @POST("/mobilelearning/api/auth/logout")
    Call<BaseModel> postLogout(@Field("id_user") String id_user);

    /**
     * The user id is an int here and is written into the path as text, while most other calls take
     * it as a String.
     */
    @FormUrlEncoded
    @POST("/mobilelearning/api/users/{user_id}/change_password")
    Call<BaseModel> postUpdatePassword(
            @Path("user_id") int idUser,
            @Field("old_password") String oldPassword,
            @Field("new_password") String newPassword
    );


    @GET("/mobilelearning/api/users/{user_id}/profiles")
    Call<User> getUserProfile(@Path("user_id") String id_user);

    /**
     * The reply is parsed into the Berita model, the same type that getBerita returns.
     */
    @GET("/mobilelearning/api/users/{user_id}/materi_file/history")
    Call<Berita> getHistoryDownload(@Path("user_id") String user_id);

    @GET("/mobilelearning/api/users/{user_id}/berita")
    Call<Berita> getBerita(
            @Path("user_id") String user_id,
            @Query("search") String search
    );


    @GET("/mobilelearning/api/users/{user_id}/banner")
    Call<Banner> getBannerHome(@Path("user_id") String user_id);

    @GET("/mobilelearning/api/users/{user_id}/kelas")
    Call<Kelas> getKelas(
            @Path("user_id") String user_id,
            @Query("search") String search
    );

    @GET("/mobilelearning/api/users/{user_id}/kelas/{kelas_id}")
    Call<KelasDetail> getDetailKelas(@Path("user_id") String user_id,
                                     @Path("kelas_id") String kelas_id);

    @GET("/mobilelearning/api/users/{user_id}/periode")
    Call<Periode> getAllUserPeriode(@Path("user_id") String user_id);

    /**
     * All three path values are needed; the r1 segment is a fixed part of the path.
     */
    @GET("/mobilelearning/api/users/{user_id}/kelas/{kelas_id}/periode/{periode_id}/r1")
    Call<PeriodeDetail> getDetailPeriode(
            @Path("user_id") String user_id,
            @Path("kelas_id") String id_kelas,
            @Path("periode_id") String id_periode
    );

    @GET("/mobilelearning/api/users/{user_id}/materi/{materi_id}/r1")
    Call<DetailMateri> getMateriById(
            @Path("user_id") String user_id,
            @Path("materi_id") int materi_id
    );

    /**
     * Returns the raw ResponseBody instead of a parsed model, so the caller reads the file bytes
     * from the stream itself.
     */
    @GET("/mobilelearning/api/users/{user_id}/materi/{materi_id}/materi_file/{id_materi_file}/download")
    Call<ResponseBody> getAttachmentFile(@Path("user_id") String user_id,
                                         @Path("materi_id") String id_materi,
                                         @Path("id_materi_file") String id_materi_file);

    /**
     * A POST with no body: the user and the exam are given only by the path.
     */
    @POST("/mobilelearning/api/users/{user_id}/ujian/{id_ujian}/register")
    Call<RegisterUjian> postRegisterUjian(@Path("user_id") int user_id,
                                          @Path("id_ujian") int id_ujian);

    /**
     * First of two getSoal overloads. This one takes an int history id as its third argument,
     * while the other takes four Strings, so the argument types decide which endpoint is hit.
     */
    @GET("/mobilelearning/api/users/{user_id}/ujian/{id_ujian}/ujian_history/{id_ujian_history}/soal")
    Call<Soal> getSoal(
            @Path("user_id") String user_id,
            @Path("id_ujian") String id_ujian,
            @Path("id_ujian_history") int id_ujian_history
    );

    /**
     * The Content-Type comes from the caller as a header argument; PostJawabanRequest passes
     * application/json. The JsonArray body is serialized by whatever converter ApiService
     * installs.
     */
    @POST("/mobilelearning/api/users/{user_id}/ujian/{id_ujian}/ujian_history/{id_ujian_history}/jawab")
    Call<BaseModel> postJawaban(
            @Header("Content-Type") String type,
            @Path("user_id") String user_id,
            @Path("id_ujian") String id_ujian,
            @Path("id_ujian_history") String id_ujian_history,
            @Body JsonArray jsonArray
    );

    /**
     * Fetches the result of the attempt given by the three path values, parsed into Result.
     */
    @GET("/mobilelearning/api/users/{user_id}/ujian/{id_ujian}/ujian_history/{id_ujian_history}/finish")
    Call<Result> getHasilUjian(
            @Path("user_id") String user_id,
            @Path("id_ujian") String id_ujian,
            @Path("id_ujian_history") int id_ujian_history
    );

    @GET("/mobilelearning/api/users/{user_id}/ujian/{ujian_id}/ujian_history/{id_ujian_history}/nilai")
    Call<DetailNilai> getDetailListNilai(
            @Path("user_id") String user_id,
            @Path("ujian_id") String id_ujian,
            @Path("id_ujian_history") int id_ujian_history
    );



    /**
     * The lulus filter is sent as a query string and is left out when null.
     */
    @GET("/mobilelearning/api/users/{user_id}/nilai/r1")
    Call<Nilai> getListNilai(
            @Path("user_id") String user_id,
            @Query("lulus") String lulus
    );


    /**
     * Second getSoal overload, addressed by class, period and exam instead of by exam history.
     */
    @GET("/mobilelearning/api/users/{user_id}/kelas/{kelas_id}/periode/{periode_id}/ujian/{id_ujian}")
    Call<Soal> getSoal(
            @Path("user_id") String user_id,
            @Path("kelas_id") String id_kelas,
            @Path("periode_id") String id_periode,
            @Path("id_ujian") String id_ujian
    );
}
