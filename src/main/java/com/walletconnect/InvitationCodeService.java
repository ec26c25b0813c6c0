package com.walletconnect;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.invitecode.InviteCode;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Invitation codes: the user's own (status 0 unused, 1 used), the one for a project, and using a
 * code someone shared.
 */
public interface InvitationCodeService {
    /** A page of codes older than max_id (null for the newest). */
    @GET("invite/code")
    List<InviteCode> getInviteCodes(@Query("status") int status, @Query("max_id") Long maxId);

    @GET("invite/code/{id}")
    InviteCode getInviteCodeDetail(@Path("id") long id);

    /** The user's code for the project, created when it does not exist yet. */
    @GET("invite/code/project/{project_id}")
    InviteCode getInviteCode(@Path("project_id") String projectId);

    @POST("invite/code/use")
    @FormUrlEncoded
    BooleanResult submitInvitationCode(@Field("code") String code);
}
