/*
 * Serializable search and filter state for a goods listing: keyword, sort, brand, maker,
 * promotion, form, and category and catalog ids, most defaulting to 0, -1 or an empty string.
 * saveInitValue copies a subset of these fields into a fresh GoodsWords kept in oldWords, and
 * reset copies the same subset back. Filters changed after the snapshot can therefore be undone.
 * saveInitValue must run before reset, and initOldData drops the snapshot. The sort fields,
 * cateParentId, cateLevel, spwName and title are outside the snapshot, so reset leaves them as
 * they are.
 */
package com.tornetra.bk.bean.common;

import java.io.Serializable;

public class GoodsWords implements Serializable {

    public int columnType;

    public int searchType;
    /**
     * 搜索关键词(商品名)
     */
    public String keyWords;
    /**
     * 排序方式(0: 综合 1: 销量 2: 价格)
     */
    public int sortType=0;
    /**
     * 升降序(1:降序 2:升序)
     */
    public int sortOrder=1;
    /**
     * 品牌ID(多个"|"隔开)
     */
    public String brandId;
    /**
     * 厂家信息(多个"|"隔开)
     */
    public String manufacturer="";

    /**
     * 促销(0:无活动 1:满赠 2：秒杀 3：满减 4：组合商品)
     */
    public int preferential=0;
    /**
     * 规格信息(多个"|"隔开)
     */
    public String specification;
    /**
     * 剂型信息(多个"|"隔开)
     */
    public String dosageForm;

    /**
     * 是否含有麻黄碱(1:含有麻黄碱 2:不含有麻黄碱)
     */
    public int containEphedra=0;

    /**
     * 药监平台ID
     */
    public int pharmaCategoryId=-1;

    /**
     * 特殊销售 0普通商品 1处方药 2限购商品
     */
    public int specialSale=0;

    /**
     * 大分类Id
     */
    public int label=-1;

    /**
     * 中药
     */
    public int chineseHerb=-1;

    /** 特殊销售标签Id */
    public int customizedLabel = -1;

    /** 器械目录Id */
    public int medicDevCatalogId = -1;

    /** 诊疗目录Id */
    public int clinicCategoryId = -1;

    //原categoryId
    public int newCategoryLabelId=-1;

    /**
     * 父类一级分类ID
     */
    public int cateParentId=0;
    public String cateName="";
    public int cateLevel=0;
    public String spwName="";
    public String title;
    public String categoryLabel;
    /**
     * Snapshot set by saveInitValue and read by reset; it is null on a new instance and after
     * initOldData. The snapshot's own oldWords stays null, so snapshots never chain.
     */
    public GoodsWords oldWords;
    /**
     * Separate string slot behind an accessor pair; neither saveInitValue nor reset copies it.
     */
    private String oldString;

    public String getOldString() {
        return oldString;
    }

    public void setOldString(String oldString) {
        this.oldString = oldString;
    }

    /**
     * Builds a new GoodsWords, copies nineteen filter fields into it and stores it as oldWords,
     * replacing any earlier snapshot. String fields are shared by reference, which is enough
     * because Java strings cannot change. Example: with brandId "3|5" saved, a later change to "7"
     * is undone by reset, while a sortType changed from 0 to 1 stays 1.
     */
    public void saveInitValue(){
        GoodsWords words=new GoodsWords();
        words.columnType=this.columnType;
        words.searchType=this.searchType;
        words.keyWords=this.keyWords;
        words.brandId=this.brandId;
        words.manufacturer=this.manufacturer;
        words.preferential=this.preferential;
        words.specification=this.specification;
        words.dosageForm=this.dosageForm;
        words.containEphedra=this.containEphedra;
        words.pharmaCategoryId=this.pharmaCategoryId;
        words.newCategoryLabelId=this.newCategoryLabelId;
        words.specialSale=this.specialSale;
        words.label=this.label;
        words.chineseHerb=this.chineseHerb;
        words.categoryLabel=this.categoryLabel;
        words.cateName=this.cateName;
        words.customizedLabel = this.customizedLabel;
        words.medicDevCatalogId = this.medicDevCatalogId;
        words.clinicCategoryId = this.clinicCategoryId;
        this.oldWords=words;
    }

    /**
     * Clears the snapshot. A reset call after this and before the next saveInitValue dereferences
     * null and throws NullPointerException.
     */
    public void initOldData(){
        oldWords=null;
    }

    /**
     * Copies the nineteen fields stored by saveInitValue from oldWords back onto this object, so
     * oldWords must be non-null. The snapshot stays in place, and reset can run again to restore
     * the same values.
     */
    public void reset(){
        columnType=oldWords.columnType;
        searchType=oldWords.searchType;
        keyWords=oldWords.keyWords;
        brandId=oldWords.brandId;
        manufacturer=oldWords.manufacturer;
        preferential=oldWords.preferential;
        specification=oldWords.specification;
        dosageForm=oldWords.dosageForm;
        containEphedra=oldWords.containEphedra;
        pharmaCategoryId=oldWords.pharmaCategoryId;
        newCategoryLabelId=oldWords.newCategoryLabelId;
        specialSale=oldWords.specialSale;
        label=oldWords.label;
        chineseHerb=oldWords.chineseHerb;
        categoryLabel=oldWords.categoryLabel;
        cateName=oldWords.cateName;
        customizedLabel=oldWords.customizedLabel;
        medicDevCatalogId = oldWords.medicDevCatalogId;
        clinicCategoryId = oldWords.clinicCategoryId;
    }

    /**
     * One-line text of the filter fields, including sortType and sortOrder. It leaves out
     * cateParentId, cateLevel, cateName, spwName, title and the snapshot.
     */
    @Override
    public String toString() {
        return "GoodsWords{" +
                "columnType=" + columnType +
                "', searchType=" + searchType +
                "', keyWords='" + keyWords + '\'' +
                ", sortType=" + sortType +
                ", sortOrder=" + sortOrder +
                ", brandId='" + brandId + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", preferential=" + preferential +
                ", specification='" + specification + '\'' +
                ", dosageForm='" + dosageForm + '\'' +
                ", containEphedra=" + containEphedra +
                "', pharmaCategoryId=" + pharmaCategoryId +
                "', specialSale=" + specialSale +
                "', newCategoryLabelId=" + newCategoryLabelId +
                "', label=" + label +
                "', chineseHerb=" + chineseHerb +
                "', categoryLabel='" + categoryLabel +
                "', customizedLabel='" + customizedLabel +
                "', medicDevCatalogId='" + medicDevCatalogId +
                "', clinicCategoryId='" + clinicCategoryId + '\'' +
                '}';
    }
}
