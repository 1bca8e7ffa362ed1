/*
 * Serializable product record that implements IGood. Most members are plain getters and setters
 * over fields filled from outside, and the IGood methods derive display and quantity values from
 * those same fields. getMiddleNum, getMaxNum and getPieceNum replace non-positive or negative raw
 * values with defaults, and getPieceNum builds on getMiddleNum, so changing one changes the other.
 * Several interface methods read the same field as a plain getter (getGoodsId and getId,
 * getStockNum and getQuantity, getBuyMax and getMaximum, stepValue and getStepValue), so one
 * setter moves both. The image comes from the nested Img list, where each URL falls back to the
 * other.
 */
package com.tornetra.bk.bean.goods;

import android.text.TextUtils;

import com.tornetra.bk.bean.base.LadderPrice;

import java.io.Serializable;
import java.util.List;

public class Goods implements IGood, Serializable {

    private String logo;
    private String brandName;
    private String description;
    private String giftDesc;
    private double giftPrice;
    private String combinationSaleDescription;
    private int combinationSaleId;
    private String combinationSaleName;
    private String combinationSaleStatus;
    private String manufacturerName;
    private int fixed_buy;
    private String name;
    /**
     * These hold raw values as received. getMaxNum maps any negative maximum to 9999999, while
     * getMinNum, getMinimum, getMaximum and getBuyMax return the stored values unchanged.
     */
    private double minimum;
    private double maximum;
    /**
     * piece and packages fall back when not positive. getMiddleNum uses 1 if packages <= 0, and
     * getPieceNum uses getMiddleNum if piece <= 0.
     */
    private double piece;
    private double packages;
    private String specification;
    private int relationId;
    private int hasVideo;

    public int getFixed_buy() {
        return fixed_buy;
    }

    public void setFixed_buy(int fixed_buy) {
        this.fixed_buy = fixed_buy;
    }

    public int getItemSize() {
        return itemSize;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public int getPromotionMaximum() {
        return promotionMaximum;
    }

    public void setPromotionMaximum(int promotionMaximum) {
        this.promotionMaximum = promotionMaximum;
    }

    /**
     * Declared after its accessors. Like every field here, it is 0 or null until a setter or a
     * deserializer fills it.
     */
    private int promotionMaximum;
    private String after_discount_price;

    private int itemSize;
    /**
     * Null unless set. The getter hands out the stored DiffInfo itself, so changes made through it
     * show up here.
     */
    private DiffInfo promotionInfo;

    public DiffInfo getPromotionInfo() {
        return promotionInfo;
    }

    public void setPromotionInfo(DiffInfo promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    /**
     * Reads the same field as stepValue(), so a value set through setStepValue is what IGood
     * callers see.
     */
    public double getStepValue() {
        return stepValue;
    }

    public void setStepValue(double stepValue) {
        this.stepValue = stepValue;
    }

    private double stepValue;

    public String getAfter_discount_price() {
        return after_discount_price;
    }

    public void setAfter_discount_price(String after_discount_price) {
        this.after_discount_price = after_discount_price;
    }

    public double getCartBasketNum() {
        return cartBasketNum;
    }

    public void setCartBasketNum(double cartBasketNum) {
        this.cartBasketNum = cartBasketNum;
    }

    private double cartBasketNum;

    /**
     * IGood's name for getStepValue, with no default applied. An unset field returns 0.
     */
    @Override
    public double stepValue() {
        return stepValue;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    private int goodsStatus;
    /**
     * A fresh instance reports false from isPriceEnable until setPriceEnable(true) or a
     * deserializer sets this.
     */
    private boolean priceEnable;
    private int restriction;

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    /**
     * IGood's name for getRestriction. Both return the same field.
     */
    @Override
    public int Restriction() {
        return restriction;
    }

    public int getRestriction() {
        return restriction;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    public String getCombinationSaleStatus() {
        return combinationSaleStatus;
    }

    public void setCombinationSaleStatus(String combinationSaleStatus) {
        this.combinationSaleStatus = combinationSaleStatus;
    }


    private String licenseNumber;//批准文号
    private String origin;// 产地
    private String unit;
    /**
     * May be null or empty. getImg only ever reads element 0.
     */
    private List<Img> list;
    /**
     * setCartBasketType writes this through a parameter named itemType, and getCartBasketType
     * reads it back for IGood.
     */
    private int cartBasketType;

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getCombinationSaleDescription() {
        return combinationSaleDescription;
    }

    public List<String> getGoodsLabel() {
        return goodsLabel;
    }

    public void setGoodsLabel(List<String> goodsLabel) {
        this.goodsLabel = goodsLabel;
    }

    public void setCombinationSaleDescription(String combinationSaleDescription) {
        this.combinationSaleDescription = combinationSaleDescription;
    }

    public int getCombinationSaleId() {
        return combinationSaleId;
    }

    public void setCombinationSaleId(int combinationSaleId) {
        this.combinationSaleId = combinationSaleId;
    }

    public String getCombinationSaleName() {
        return combinationSaleName;
    }

    public void setCombinationSaleName(String combinationSaleName) {
        this.combinationSaleName = combinationSaleName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    /**
     * Returns id, the same value as getId. No separate goods id field exists.
     */
    @Override
    public int getGoodsId() {
        return id;
    }

    /**
     * Returns the first image's thumbnail, which Img itself replaces with the watermark when
     * empty. With no images it returns "". It can still return null if the first Img has both URLs
     * empty. Example: [Img{thumbnail="", watermark="w.png"}] gives "w.png".
     */
    @Override
    public String getImg() {
        // Without this guard, list.get(0) would throw on a null or empty list.
        if (list != null && list.size() > 0) {
            return list.get(0).getThumbnail();
        }
        return "";
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setCartBasketType(int itemType) {
        this.cartBasketType = itemType;
    }

    /**
     * Each getter falls back to the other field, so whichever single URL was supplied comes back
     * from both. When both are empty, the result is whatever the other field holds, possibly null.
     */
    public static class Img implements Serializable {
        private String thumbnail;
        private String watermark;

        public String getThumbnail() {
            // TextUtils.isEmpty is true for both null and "".
            if (TextUtils.isEmpty(thumbnail)) {
                return watermark;
            }
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getWatermark() {
            if (TextUtils.isEmpty(watermark)) {
                return thumbnail;
            }
            return watermark;
        }

        public void setWatermark(String watermark) {
            this.watermark = watermark;
        }
    }

    /**
     * A missing or zero package size becomes 1, so quantity math never sees 0. Example: packages 0
     * or -2 gives 1, and packages 12 gives 12. A fraction such as 0.5 is returned as it is.
     */
    @Override
    public double getMiddleNum() {
        double result;
        if (packages <= 0) {
            result = 1;
        } else {
            result = packages;
        }
        return result;
    }

    /**
     * Only a strictly negative maximum means no limit. Example: -1 gives 9999999, but 0 stays 0.
     */
    @Override
    public double getMaxNum() {
        double result;
        if (maximum < 0) {
            result = 9999999;
        } else {
            result = maximum;
        }
        return result;
    }


    /**
     * Applies no default, so 0 or a negative minimum reaches callers unchanged.
     */
    @Override
    public double getMinNum() {

        return minimum;
    }

    /**
     * Example: piece 0 with packages 10 gives 10. piece 0 with packages 0 gives 1 by way of
     * getMiddleNum. piece 6 gives 6.
     */
    @Override
    public double getPieceNum() {
        if (piece <= 0) {
            return getMiddleNum();
        }
        return piece;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    /**
     * Returns quantity, the same field as getQuantity.
     */
    @Override
    public double getStockNum() {

        return quantity;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public double getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(double giftPrice) {
        this.giftPrice = giftPrice;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public double getInitializeMinimum() {
        return initializeMinimum;
    }

    public void setInitializeMinimum(double initializeMinimum) {
        this.initializeMinimum = initializeMinimum;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getManufacturerShortName() {
        return manufacturerShortName;
    }

    public void setManufacturerShortName(String manufacturerShortName) {
        this.manufacturerShortName = manufacturerShortName;
    }

    public double getMaximum() {
        return maximum;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    public double getMinimum() {
        return minimum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPackages() {
        return packages;
    }

    public void setPackages(double packages) {
        this.packages = packages;
    }

    public double getPiece() {
        return piece;
    }

    public void setPiece(double piece) {
        this.piece = piece;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    /**
     * Boxed, and null when never set, so a caller that unboxes it into a double gets a
     * NullPointerException.
     */
    public Double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(Double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    /**
     * Unlike getMaxNum, this returns the raw maximum, so -1 comes back as -1, not 9999999.
     */
    @Override
    public double getBuyMax() {
        return maximum;
    }

    /**
     * String concatenation turns a null sellingPrice into the text "null", not null.
     */
    @Override
    public String getBuyPrice() {
        return sellingPrice + "";
    }

    /**
     * Returns expirationDate unchanged, in whatever text format it was stored in.
     */
    @Override
    public String getDateTime() {
        return expirationDate;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<Img> getList() {
        return list;
    }

    public void setList(List<Img> list) {
        this.list = list;
    }

    /**
     * Null until set. The same list reference is returned to callers.
     */
    public List<LadderPrice> getTieredPricingList() {
        return tieredPricingList;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setTieredPricingList(List<LadderPrice> tieredPricingList) {
        this.tieredPricingList = tieredPricingList;
    }

    private int brandId;
    private int category;
    private List<String> goodsLabel;
    private String dosageForm; //剂型
    private String expirationDate; //过期时间
    private int favoriteStatus; //收藏状态
    private int id;
    private double initializeMinimum;
    private List<String> label;
    private String manufacturerShortName;
    private double quantity;
    /**
     * Boxed, unlike the primitive price fields, so it can tell "absent" (null) apart from 0.
     */
    private Double retailPrice;
    private String sellingPrice; //销售价格
    private String marketingAuthorizationHolder;
    private List<LadderPrice> tieredPricingList;
    // 限时抢购
    private int inVogueQuantity;// 限时抢购商品的数量
    /**
     * Primitive, so it defaults to 0 when never set.
     */
    private int inVogueCoin;
    private String inVogueDesc;

    public int getInVogueQuantity() {
        return inVogueQuantity;
    }

    public void setInVogueQuantity(int inVogueQuantity) {
        this.inVogueQuantity = inVogueQuantity;
    }

    public int getInVogueCoin() {
        return inVogueCoin;
    }

    public void setInVogueCoin(int inVogueCoin) {
        this.inVogueCoin = inVogueCoin;
    }

    /**
     * Boxed like retailPrice, so it is null when absent, and unboxing it then throws.
     */
    public Double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(Double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponMsg() {
        return couponMsg;
    }

    public void setCouponMsg(String couponMsg) {
        this.couponMsg = couponMsg;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public double getCouponDiscountPercent() {
        return couponDiscountPercent;
    }

    public void setCouponDiscountPercent(double couponDiscountPercent) {
        this.couponDiscountPercent = couponDiscountPercent;
    }

    private Double couponPrice; //优惠券金额
    private String couponMsg; //优惠券文案
    private double couponDiscount; //优惠券满减
    private double couponDiscountPercent; //优惠券折扣展示

    public String getGiftRule() {
        return giftRule;
    }

    public void setGiftRule(String giftRule) {
        this.giftRule = giftRule;
    }

    private String giftRule;


    public String getInVogueDesc() {
        return inVogueDesc;
    }

    public void setInVogueDesc(String inVogueDesc) {
        this.inVogueDesc = inVogueDesc;
    }


    private String promotionPrice; //特价价格

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public double getFranchisePrice() {
        return franchisePrice;
    }

    public void setFranchisePrice(double franchisePrice) {
        this.franchisePrice = franchisePrice;
    }

    /**
     * Primitive, so an unset value reads as 0.0, not as absent.
     */
    private double franchisePrice;

}
