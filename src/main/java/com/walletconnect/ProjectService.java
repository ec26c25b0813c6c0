package com.walletconnect;

import com.melrofen.model.discover.DcProject;
import com.melrofen.model.discover.DcTrend;

import java.io.Serializable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Discover projects and their news. The paths of the added endpoints can't be checked against a
 * server here.
 */
public interface ProjectService {
    /** The id is a project's numeric id or its id text; Retrofit writes either with toString(). */
    @GET("discover/projects/{id}")
    DcProject getProject(@Path("id") Serializable id);

    @GET("discover/trends/{id}")
    DcTrend getTrend(@Path("id") int id);
}
