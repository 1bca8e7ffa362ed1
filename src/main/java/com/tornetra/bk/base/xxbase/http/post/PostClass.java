/*
 * Builds form-param maps for OKHttp's map-based post. post_onCondition copies the search filters
 * of a GoodsWords into an ordered map, together with a fixed channel type and page size. Optional
 * ids are left out when a sign test marks them as unset.
 */
package com.tornetra.bk.base.xxbase.http.post;

import com.tornetra.bk.bean.common.GoodsWords;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form params of the OKHttp requests, built from the app's filter beans.
 */
public class PostClass {

    /** The goods search (search/onCondition) params of words for the 1-based page. */
    public static Map<String, Object> post_onCondition(int page, GoodsWords words) {
        // A clinic category forces columnType to 0. This writes into the caller's words object, so
        // the change outlives this call and is the value sent below.
        if (words.clinicCategoryId > 0) words.columnType = 0;
        // LinkedHashMap keeps insertion order, so post adds the form fields in the order they are
        // put here.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("channelType", 2);
        params.put("pageSize", 40);
        params.put("pageNumber", page);
        params.put("columnType", words.columnType);
        params.put("searchType", words.searchType);
        params.put("keyWords", words.keyWords);
        params.put("sortType", words.sortType);
        params.put("sortOrder", words.sortOrder);
        params.put("brandId", words.brandId);
        params.put("manufacturer", words.manufacturer);
        params.put("preferential", words.preferential);
        params.put("specification", words.specification);
        params.put("dosageForm", words.dosageForm);
        params.put("containEphedra", words.containEphedra);
        // Negative ids mean no filter and are omitted, while 0 is sent: pharmaCategoryId -1 is
        // dropped and 0 goes out. customizedLabel and clinicCategoryId are sent only when above 0.
        if (words.pharmaCategoryId >= 0) params.put("pharmaCategoryId", words.pharmaCategoryId);
        if (words.newCategoryLabelId >= 0) params.put("newCategoryLabelId", words.newCategoryLabelId);
        params.put("specialSale", words.specialSale);
        params.put("label", words.label);
        params.put("chineseHerb", words.chineseHerb);
        params.put("categoryLabel", words.categoryLabel);
        if (words.customizedLabel > 0) params.put("customizedLabel", words.customizedLabel);
        if (words.medicDevCatalogId >= 0) params.put("medicDevCatalogId", words.medicDevCatalogId);
        if (words.clinicCategoryId > 0) params.put("clinicCategoryId", words.clinicCategoryId);
        return params;
    }
}
