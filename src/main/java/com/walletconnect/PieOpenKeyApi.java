package com.walletconnect;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.pieopenkey.PieOpenKey;

import java.util.List;

public interface PieOpenKeyApi {
    @p75("pieopen/app/key/{open_app_key_id}")
    BooleanResult deleteKey(@g85("open_app_key_id") long keyId);

    /**
     * sinceId is a boxed Long, so callers may pass null.
     */
    @t75("pieopen/app/key/list")
    List<PieOpenKey> listKeys(@h85("since_id") Long sinceId);

    /**
     * Shares its path with createNewKey; the two differ only in annotations, parameters and return
     * type.
     */
    @c85("pieopen/app/key/create")
    @s75
    PieOpenKey createKey(@q75("sign_info") String signInfo, @q75("import_callback_url") String importCallback, @q75("export_callback_url") String exportCallback);

    @t75("pieopen/app/key/create")
    PieOpenKey.Key createNewKey();
}
