package com.walletconnect;

import com.melrofen.model.feed.Feed;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The home page feed. With isMix 1 the app also says which build it is (package, version, build,
 * signature and a summary); otherwise those are left out.
 */
public interface FeedService {
    /** The feed items after sinceId (-1: the newest). */
    @GET("feed")
    List<Feed> getFeeds(@Query("since_id") int sinceId, @Query("is_mix") Integer isMix, @Query("package_name") String packageName,
                        @Query("version_name") String versionName, @Query("build") String build, @Query("sign") String sign,
                        @Query("app") String app);
}
