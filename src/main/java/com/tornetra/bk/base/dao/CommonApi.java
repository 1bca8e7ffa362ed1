/*
 * Builds request descriptions for the app's server calls: each public static method creates a new
 * CommonModel, sets its HTTP method and URL, adds parameters with put, sometimes sets a JSON
 * content type or a tag, and returns the model typed as NetApi. The class holds no fields. Apart
 * from the goods-list builders, which change a field on the GoodsWords they are given, each method
 * reads only its arguments and writes only its own local model. Page numbers follow two
 * conventions: many methods take a zero-based index and send index + 1, while others send the
 * argument unchanged, so a caller must match the convention of the method it uses. A few methods
 * put values into the URL path or query string by concatenation instead of put, and methods that
 * take beans read their fields directly, so a null bean throws NullPointerException.
 */
package com.tornetra.bk.base.dao;

import android.text.TextUtils;

import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.model.CommonModel;
import com.tornetra.bk.bean.base.PostDiy;
import com.tornetra.bk.bean.common.DemandData;
import com.tornetra.bk.bean.common.FeedbackBean;
import com.tornetra.bk.bean.common.FlashGoods;
import com.tornetra.bk.bean.common.GoodsWords;
import com.tornetra.bk.main.page_cart.bean.CartGoods;
import com.tornetra.bk.main.page_cart.bean.CartItem;
import com.tornetra.bk.main.page_cart.bean.CartZhInfoBean;
import com.tornetra.bk.main.page_cart.bean.CheckGoods;
import com.tornetra.bk.main.page_cart.bean.ChoiceGoods;
import com.tornetra.bk.main.page_home.live.bean.LiveFudaiBean;
import com.hezong.live.bean.RedYuData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * No constructor is declared and every member is static, so callers use the methods through the
 * class name and no instance state exists between calls.
 */
public class CommonApi {

//    <editor-fold desc="到货提醒">
    public static NetApi arriveAdd(String goods_id) {
        // The id is sent under the snake-case key goods_id, whereas arriveComfirm sends its id
        // under goodsId; each endpoint expects its own spelling, so both keys must stay as
        // written.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/arrive/add");
        commonModel.put("goods_id", goods_id);
        return commonModel;
    }

    public static NetApi arrivePop() {
        // GET with no parameters, so every call produces an identical request description.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goods/arrive/list");
        return commonModel;
    }

    public static NetApi arriveComfirm(String goodsId) {
        // POST carrying only the goods id, here under the camel-case key goodsId.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/arrive/confirm");
        commonModel.put("goodsId", goodsId);
        return commonModel;
    }

//    </editor-fold>

    // 商品详情埋点
    public static NetApi buildViewDetailLogApi(int id) {
        // The int id is put as a number under goodsId; buildGoodsDetailApi uses the same key but
        // as a POST.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goods/goodsInfo/viewDetailLog");
        commonModel.put("goodsId", id);
        return commonModel;
    }

    // 活动商品列表接口
    public static NetApi activityGoodsList(int type) {
        // POST with only the type passed through unchanged; no page size or page number is added
        // to this request.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/activityGoodsList");
        commonModel.put("type", type);
        return commonModel;
    }

    public static NetApi huntLog() {
        // client_type is fixed at 1, as in celebration and buildadPromotionByApp, and the method
        // offers no way to change it.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goods/search/log");
        commonModel.put("client_type", 1);
        return commonModel;
    }


    public static NetApi specialDistrictList(int page, PostDiy diy) {
        // Unlike most list builders here, page is sent as pageNumber unchanged, with no + 1, and
        // the page size comes from diy.size, so the caller must already use the server's page
        // numbering. A null diy throws NullPointerException at the first field read.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/promotion/specialDistrictList");
        commonModel.put("pageSize", diy.size);
        commonModel.put("pageNumber", page);
        commonModel.put("keyWords", diy.keyWords);
        commonModel.put("specialDistrictId", diy.specialDistrictId);  //专区id
        commonModel.put("special_activity_id", diy.special_activity_id);
        // The special_activity fields are copied from diy exactly as they are, with no checks, so
        // whatever diy holds, including null for object-typed fields, is handed to put.
        commonModel.put("special_activity_start_time", diy.special_activity_start_time);

        return commonModel;
    }


    public static NetApi buildPayCouponState() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/pay/payCouponList");
        return commonModel;
    }

    public static NetApi buildHongbaoOrder(int hongbao_id) {
        // POST carrying only hongbao_id; compare buildPayStatusApi, whose payWay value 4 selects a
        // separate hongbao status path.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/promotion/coupon/hongbaoOrder");
        commonModel.put("hongbao_id", hongbao_id);
        return commonModel;
    }

    public static NetApi buildHongbaoInfo() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/promotion/coupon/buyHongbaoInfo");
        return commonModel;
    }

    public static NetApi buildCreate(int type, String remark) {
        // This and the following live builders use a different host from the goods and user
        // builders; type and remark pass through as given.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://live.shop.example/api/addons/live/live/create");
        commonModel.put("type", type);
        commonModel.put("remark", remark);
        return commonModel;
    }

    public static NetApi buildComplainList(int page) {
        // page is sent unchanged under the key page, not pageNumber, with pageSize fixed at 30.
        // The live-host builders use their own key names: page and pageSize here, page and rows in
        // getNewlivelist and getreplaylist.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://live.shop.example/api/addons/live/live/complainList");
        commonModel.put("page", page);
        commonModel.put("pageSize", 30);
        return commonModel;
    }

    public static NetApi getliveinfo(String roomid) {
        // source is fixed at 2, and the room id goes under the snake-case key room_id exactly as
        // received.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://live.shop.example/api/addons/live/live/info");
        commonModel.put("room_id", roomid);
        commonModel.put("source", 2);
        return commonModel;
    }

    /**
     * 修改昵称
     */
    public static NetApi getliveNiname(String nickname) {
        // POST with the nickname as its only field; no length or empty check is made here.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://live.shop.example/api/addons/live/live/setNickname");
        commonModel.put("nickname", nickname);
        return commonModel;
    }


    public static NetApi getHistory(String roomid) {
        // There is no page argument: the builder always asks for page 1 with pageSize 100 for the
        // given room.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://live.shop.example/api/addons/live/live/history");
        commonModel.put("room_id", roomid);
        commonModel.put("page", 1);
        commonModel.put("pageSize", 100);
        return commonModel;
    }

    public static NetApi getNewlivelist() {
        // Always page 1 with rows 1000. On this endpoint and in getreplaylist, rows, not pageSize,
        // is the size key.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://live.shop.example/api/addons/live/live/newList");
        commonModel.put("page", 1);
        commonModel.put("rows", 1000);
        return commonModel;
    }

    public static NetApi getreplaylist() {
        // Same fixed paging as getNewlivelist, page 1 and rows 1000, sent to the replay list path.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://live.shop.example/api/addons/live/replay/list");
        commonModel.put("page", 1);
        commonModel.put("rows", 1000);
        return commonModel;
    }

//    <editor-fold desc="抢红包">
    public static NetApi getGrab(String livePacketId, String live_room_id) {
        // The four grab builders share one endpoint and the same two base keys, with live_room_id
        // sent under live_id. They differ only in extra fields: getGrabPt adds category,
        // getGrabKouling adds category and keywords, and getYuGrab adds type and clicks.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://live.shop.example/api/addons/live/redRain/grab");
        commonModel.put("live_packet_id", livePacketId);
        commonModel.put("live_id", live_room_id);
        return commonModel;
    }

    public static NetApi getGrabPt(String livePacketId, String live_room_id, int category) {
        // Identical to getGrab plus an int category.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://live.shop.example/api/addons/live/redRain/grab");
        commonModel.put("live_packet_id", livePacketId);
        commonModel.put("live_id", live_room_id);
        commonModel.put("category", category);
        return commonModel;
    }

    public static NetApi getGrabKouling(String livePacketId, String live_room_id, int category, String keywords) {
        // keywords is put as given, with no check for an empty or null string, next to the same
        // category field as getGrabPt.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://live.shop.example/api/addons/live/redRain/grab");
        commonModel.put("live_packet_id", livePacketId);
        commonModel.put("live_id", live_room_id);
        commonModel.put("category", category);
        commonModel.put("keywords", keywords);
        return commonModel;
    }

    public static NetApi getYuGrab(RedYuData redYuBean, String live_room_id) {
        // Reads redYuBean.redRain three times without a null check, so a bean whose redRain is
        // null throws NullPointerException before the model is returned.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://live.shop.example/api/addons/live/redRain/grab");
        commonModel.put("live_packet_id", redYuBean.redRain.live_packet_id);
        commonModel.put("live_id", live_room_id);
        commonModel.put("type", redYuBean.redRain.type);
        // The count field of redRain is sent under the key clicks, not count.
        commonModel.put("clicks", redYuBean.redRain.count);
        return commonModel;
    }
    //    </editor-fold>

    public static NetApi getFudaiCj(LiveFudaiBean fudaiBean) {
        // The draw id is read from fudaiBean.info.id, so both fudaiBean and its info must be
        // non-null. channel is fixed at 1, as in the draw builders further down.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/live_draw/prize_draw");
        commonModel.put("draw_id", fudaiBean.info.id);
        commonModel.put("channel", 1);
        return commonModel;
    }


    public static NetApi getgoodsquantitylist(String liveRoomId, List<String> goodsIds) {
        // The whole List of goods ids goes under the singular key goodsId; how the list is
        // serialized is left to CommonModel.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://live.shop.example/api/addons/live/goods/quantity");
        commonModel.put("liveRoomId", liveRoomId);
        commonModel.put("goodsId", goodsIds);
        return commonModel;
    }

    public static NetApi getDelayTime(String liveRoomId) {
        // GET with the room id under live_room_id as its only parameter.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://live.shop.example/api/addons/live/redRain/getDelayTime");
        commonModel.put("live_room_id", liveRoomId);
        return commonModel;
    }


    public static NetApi getFudaiTime(String live_room_id) {
        // type is fixed at 3, and the live room id is sent under the generic key id.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/live_draw");
        commonModel.put("type", 3);
        commonModel.put("id", live_room_id);
        return commonModel;
    }


    public static NetApi getliveaddCart(String liveRoomId, String id, String quantity, String goods_id) {
        // Three overloads build this addCart request. This one sends four string fields; the
        // double/int overload adds number and is_popup, and the five-string overload adds number
        // as a String.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://live.shop.example/api/addons/live/goods/addCart");
        commonModel.put("id", liveRoomId);
        commonModel.put("liveRoomId", id);
        commonModel.put("quantity", quantity);
        commonModel.put("goodsId", goods_id);
        return commonModel;
    }

    public static NetApi getliveaddCart(String liveRoomId, String id, String quantity, String goods_id, double number, int is_popup) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://live.shop.example/api/addons/live/goods/addCart");
        commonModel.put("id", liveRoomId);
        commonModel.put("liveRoomId", id);
        commonModel.put("quantity", quantity);
        commonModel.put("goodsId", goods_id);
        // number is a double here, so a fractional quantity passes through unchanged; the
        // five-string overload further down sends number as text instead.
        commonModel.put("number", number);
        commonModel.put("is_popup", is_popup);  //是否 优惠信息的弹窗

        return commonModel;
    }

    //  获取礼物列表
    public static NetApi getgiftlist() {
        // Fixed paging: page 1 with pageSize 1000, so the method takes no arguments.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://live.shop.example/api/addons/live/live/giftList");
        commonModel.put("page", 1);
        commonModel.put("pageSize", 1000);
        return commonModel;
    }


    public static NetApi getgoodslist(String liveRoomId) {
        // GET keyed by liveRoomId only.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://live.shop.example/api/addons/live/goods/list");
        commonModel.put("liveRoomId", liveRoomId);
        return commonModel;
    }


    /**
     * 详情页推荐
     */
    public static NetApi getRecommendApi(String liveRoomId) {
        // Same single liveRoomId parameter as getgoodslist, sent to the recommend path.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://live.shop.example/api/addons/live/goods/recommend");
        commonModel.put("liveRoomId", liveRoomId);
        return commonModel;
    }


    /**
     * 器械 列表
     */
    public static NetApi newGetQixie() {
        // Same endpoint and clientType 1 as buildIndexApi, buildClinicAreaApi,
        // buildPromotionAreaApi and buildGoodsDetailRecommendApi; only the pageName value, here
        // instrument, tells these requests apart.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goods/ad/byPage");
        commonModel.put("clientType", 1);
        commonModel.put("pageName", "instrument");
        return commonModel;

    }


    /**
     * 器械 列表
     */
    public static NetApi newGetInstrument() {
        // Unlike newGetQixie, this request carries no pageName; clientType 1 is its only
        // parameter.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/promotion/ad/instrument");
        commonModel.put("clientType", 1);
        return commonModel;

    }


    /**
     * 器械 列表
     */
    public static NetApi newGetQixieInstrumentMenu() {
        // GET with clientType fixed at 1 as its only parameter.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goods/category/instrumentMenu");
        commonModel.put("clientType", 1);
        return commonModel;

    }


    // 领取红包
    public static NetApi buildPrize(int draw_id) {
        // The draw builders buildPrize, buildIty, buildDraw and buildMy all add channel 1.
        // buildPrize and buildIty key the request by draw_id, buildDraw by type, and buildMy by a
        // page index.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/draw/prize_draw");
        commonModel.put("draw_id", draw_id);
        commonModel.put("channel", 1);
        return commonModel;
    }

    // 领取记录
    public static NetApi buildIty(int draw_id) {
        // Same parameters as buildPrize, sent to the award publicity path.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/draw/award_publicity");
        commonModel.put("draw_id", draw_id);
        commonModel.put("channel", 1);
        return commonModel;
    }

    // 领取类型
    public static NetApi buildDraw(int type) {
        // The caller's type goes out unchanged beside the fixed channel 1.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/draw");
        commonModel.put("type", type);
        commonModel.put("channel", 1);
        return commonModel;
    }

    // 我的领取记录
    public static NetApi buildMy(int index) {
        // index goes out unchanged as page with pageSize 20, so the caller must pass the server's
        // first-page number itself; no + 1 is applied here.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/draw/my_award");
        commonModel.put("channel", 1);
        commonModel.put("page", index);
        commonModel.put("pageSize", 20);
        return commonModel;
    }


    /**
     * 新人尊享弹窗
     */
    public static NetApi buildnewPerson() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goods/goodsInfo/newPersonList");
        return commonModel;
    }


    public static NetApi buildFuyou(String orderNumber, String orderId, double payAmount, int type) {
        // payAmount is a double sent under payableAmount, the same key the other payment builders
        // use; orderNumber and orderId are strings passed as given.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/pay/fuYouAppPay");
        commonModel.put("orderNumber", orderNumber);
        commonModel.put("orderId", orderId);
        commonModel.put("payableAmount", payAmount);
        commonModel.put("type", type);
        return commonModel;
    }

    /*---------- 首页右上角 消息，需要获取当前用户的未读取的信息的接口 ------------*/
    public static NetApi messageNotification() {
        // GET with no parameters, built afresh on every call.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/activity/message/messageNotification");
        return commonModel;

    }

    /*---------- 退出 ------------*/
    public static NetApi buildInvalid() {
        CommonModel commonModel = new CommonModel();
        // POST with no parameters.
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/login/invalid");
        return commonModel;
    }

    /*----------获取配置值 ------------*/
    public static NetApi buildGetConfig() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/common/getConfig");
        return commonModel;

    }

    /*----------第一次打开时不考虑地理位置 ------------*/
    public static NetApi otherIndex() {
        // GET with no parameters; unlike most builders, no clientType or channel is added.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/common/otherIndex");
        return commonModel;
    }

    // 新人专享
    public static NetApi celebration() {
        // A POST whose only parameter is client_type 1.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/promotion/celebration");
        commonModel.put("client_type", 1);
        return commonModel;
    }


    public static NetApi addDiscountGift(CartZhInfoBean bean) {
        // Sets JSON content type and copies seven fields of the CartZhInfoBean one to one under
        // the same names, so adding a field to the request means adding a put here. A null bean
        // throws NullPointerException at the first read.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api/goods/combinations/addDiscountGift");
        commonModel.put("combinationId", bean.combinationId);
        commonModel.put("discountId", bean.discountId);
        commonModel.put("goodsId", bean.goodsId);
        commonModel.put("discountType", bean.discountType);
        commonModel.put("name", bean.name);
        commonModel.put("number", bean.number);
        commonModel.put("giftPrice", bean.giftPrice);
        return commonModel;
    }

    public static NetApi cartOpen(CartItem cartItem) {
        // status comes from cartItem.getGiftPool().openStatus, so getGiftPool must return non-null
        // or this line throws NullPointerException; the combination id and this status are the
        // only fields sent.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api/goods/combinations/open");
        commonModel.put("combinationId", cartItem.getCombinationId());
        commonModel.put("status", cartItem.getGiftPool().openStatus);
        return commonModel;
    }

    /*----------获取  物流信息 ------------*/
    public static NetApi buildgetOrderLogistics(String orderNumber) {
        // The order number is sent under orderNo, not orderNumber as in the order-module builders.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.put("orderNo", orderNumber);
        commonModel.setUrl("http://www.shop.example/api/user/logistics");
        return commonModel;

    }


    /*----------我的积分-礼包列表 ------------*/
    public static NetApi buildPackList(int pageNumber) {
        // pageNumber goes out unchanged with a fixed pageSize of 5.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goods/pack/list");
        commonModel.put("pageNumber", pageNumber);
        commonModel.put("pageSize", 5);
        return commonModel;
    }

    public static NetApi getliveaddCart(String liveRoomId, String id, String quantity, String goods_id, String number) {
        // number is a String in this overload, so it reaches the request as text, independent of
        // the separate quantity argument.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://live.shop.example/api/addons/live/goods/addCart");
        commonModel.put("id", liveRoomId);
        commonModel.put("liveRoomId", id);
        commonModel.put("quantity", quantity);
        commonModel.put("goodsId", goods_id);
        commonModel.put("number", number);
        return commonModel;
    }


    /**
     * 首页的首页弹窗
     */
    public static NetApi BuildIndexButApi() {
        // Same endpoint as newBuildIndexButApi but fixed to position indexPopup, pageNumber 1 and
        // pageSize 1, so it asks for a single item.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/ad/adIndexByPosition");
        commonModel.put("position", "indexPopup");
        commonModel.put("pageNumber", 1);
        commonModel.put("pageSize", 1);
        return commonModel;
    }


    /**
     * 银联支付
     */
    public static NetApi unionpay(String orderId, int channel) {
        // The caller's channel is sent under pay_type; no amount is included, only the order id.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/pay/unionpay");
        commonModel.put("orderId", orderId);
        commonModel.put("pay_type", channel);
        return commonModel;
    }


    /*----------获取支付方式------------*/
    public static NetApi buildgetPayChannel() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/pay/getPayChannel");
        return commonModel;

    }

    /**
     * zjapp支付
     */
    public static NetApi buildzjAppPay(String orderId, int orderNumber) {
        // orderId is sent under orderNumber and the int second argument under payType.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/pay/bestPayAli");
        commonModel.put("orderNumber", orderId);
        commonModel.put("payType", orderNumber);
        return commonModel;
    }


    public static NetApi buildpayOrder(String orderId, double payAmount, int payWay, String orderNumber) {
        // Posts to the same endpoint as buildzjAppPay, with orderId under orderNumber and no
        // payType.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/pay/bestPayAli");
        commonModel.put("orderNumber", orderId);
        return commonModel;
    }

    /**
     * 推广专区
     */
    public static NetApi buildadPromotionByApp() {
        // GET with client_type 1 as its only parameter.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/promotion/ad/adPromotion");
        commonModel.put("client_type", 1);
        return commonModel;
    }


    /**
     * 商品详情 分类信息
     */
    public static NetApi buildCateLabelChild(int cateId, int categoryLevel) {
        // cateId goes under id and categoryLevel under level, both as ints; buildAppIndexMenu
        // sends the same pair as Strings to a sibling path.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goodsCate/cateLabelChild");
        commonModel.put("id", cateId);
        commonModel.put("level", categoryLevel);
        return commonModel;
    }


    /**
     * 新分页加载
     */
    public static NetApi buildAppIndexMenu(String cateTypeId, String level, int index) {
        // index is sent unchanged as pageNumber with pageSize 40, while id and level are Strings
        // passed as given.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goodsCate/appIndexMenu");
        commonModel.put("id", cateTypeId);
        commonModel.put("level", level);
        commonModel.put("pageNumber", index);
        commonModel.put("pageSize", 40);
        return commonModel;
    }


    /**
     * 获取版本
     */
    public static NetApi buildVersionApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/common/getAndroidAppInfo");
        return commonModel;

    }

    /**
     * 登录
     */
    public static NetApi buildLoginApi(String account, String psd) {
        // Sent over https. The account goes under username and the password string is put as
        // given, with no hashing in this method.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/login/userLogin");
        commonModel.put("username", account);
        commonModel.put("password", psd);
        // The product is 2,592,000, the number of seconds in thirty days; it is an int constant
        // expression and is sent under timeout.
        commonModel.put("timeout", 60 * 60 * 24 * 30);
        return commonModel;

    }


    public static NetApi buildLoginWxApi(String code) {
        // Carries only the code string; compare buildWxBindApi, which posts a code to a user-info
        // path rather than the login path.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/login/wxLogin");
        commonModel.put("code", code);
        return commonModel;

    }

    public static NetApi buildTagApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api//ContactInfo/getTagList");
        return commonModel;

    }

    public static NetApi buildLoginWxBindApi(String account, String psd, Map<String, String> wxUserInfo) {
        // Sent over https with the account and password passed as given.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/login/wxBind");
        commonModel.put("username", account);
        commonModel.put("password", psd);
        // The four profile fields are added only when wxUserInfo is non-null. A map that lacks one
        // of the keys yields null from get, and that null is handed to put. channel 1 is added in
        // every case, after this block.
        if (null != wxUserInfo) {
            commonModel.put("openid", wxUserInfo.get("openid"));
            commonModel.put("nickname", wxUserInfo.get("nickname"));
            commonModel.put("profilePicture", wxUserInfo.get("profilePicture"));
            commonModel.put("unionid", wxUserInfo.get("unionid"));
        }
        commonModel.put("channel", 1);
        return commonModel;
    }

    public static NetApi buildUnWxBindApi() {
        // POST with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/info/wxUnbind");
        return commonModel;

    }

    public static NetApi buildWxBindApi(String code) {
        // POST with the code as its only field.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/info/wxBind");
        commonModel.put("code", code);
        return commonModel;

    }

    /**
     * 账号校验
     */
    public static NetApi buildUserApi(String userName) {
        // userName is appended to the path with no URL encoding, so it must not contain characters
        // that change the path or start a query, such as a slash or a question mark. A null
        // becomes the text null.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/login/find/" + userName);
        return commonModel;

    }

    /**
     * 副帐号
     */
    public static NetApi buildAccountApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/multiple/members");
        return commonModel;

    }

    /**
     * 副帐号登录
     */
    public static NetApi buildAccountChangeApi(String userName) {
        // POST with the target account under username.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/multiple/changeMember");
        commonModel.put("username", userName);
        return commonModel;

    }


    /**
     * 登出
     */
    public static NetApi buildLogoutApi(String token) {
        // The only builder here that uses DELETE. The token is placed in the path unencoded over
        // https, and a null token becomes the text null through Java string concatenation.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.DELETE);
        commonModel.setUrl("https://www.shop.example/api/user/login/logout/" + token);
        return commonModel;

    }


    /**
     * 注册-发送验证码
     */
    public static NetApi buildRegistCodeApi(String number) {
        // Arrays.asList wraps the phone in a one-element fixed-size list, so phone carries a list
        // here, while buildRegistCodeCheckApi sends a plain string under the same key.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/register/sendSms");
        commonModel.put("phone", Arrays.asList(number));
        return commonModel;

    }

    /**
     * 注册-校验验证码
     */
    public static NetApi buildRegistCodeCheckApi(String mobile, String code) {
        // phone and code are plain strings, paired with the list-wrapped phone sent by
        // buildRegistCodeApi.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/register/verification");
        commonModel.put("phone", mobile);
        commonModel.put("code", code);
        return commonModel;

    }

    /**
     * 注册
     */
    public static NetApi buildRegistApi(String mobile, String phone, String psd, String name, String legalEntity, int province, int city, int district, String address, Map<String, String> weichartUserInfo) {
        // Sent over https. The phone argument fills username and the mobile argument fills mobile;
        // both are Strings, so swapping them at a call site still compiles.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/register/userRegister");
        commonModel.put("username", phone);
        commonModel.put("mobile", mobile);
        commonModel.put("password", psd);
        commonModel.put("legalEntity", legalEntity);
        commonModel.put("name", name);

        // province, city and district are int codes, the same type as the pid that buildAddessApi
        // takes.
        commonModel.put("province", province);
        commonModel.put("city", city);
        commonModel.put("district", district);
        commonModel.put("address", address);

        // The four profile keys match those in buildLoginWxBindApi and are added only for a
        // non-null map; unlike that builder, this one adds no channel.
        if (null != weichartUserInfo) {
            commonModel.put("openid", weichartUserInfo.get("openid"));
            commonModel.put("nickname", weichartUserInfo.get("nickname"));
            commonModel.put("profilePicture", weichartUserInfo.get("profilePicture"));
            commonModel.put("unionid", weichartUserInfo.get("unionid"));
        }
        return commonModel;

    }

    /**
     * 获取用户最新资质
     */
    public static NetApi buildQualifiedApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/qualification/getNeedQualification");
        return commonModel;

    }

    //地址
    public static NetApi buildAddessApi(int addessId) {
        // The pid is concatenated into the query string, ending with a trailing ampersand, rather
        // than added with put; for addessId 0 the URL ends in ?pid=0&.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/common/district?pid=" + addessId + "&");
        return commonModel;

    }

    /**
     * 未读消息
     */
    public static NetApi buildMsgCount() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/message/getUnreadMessageNumber");
        return commonModel;

    }

    /**
     * banner 轮播
     */
    public static NetApi buildAdvApi(String pageName) {
        // Two overloads: this one fixes clientType at 1 and the other takes it as an argument;
        // both send pageName as given.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api//promotion/ad/byPage");
        commonModel.put("clientType", 1);
        commonModel.put("pageName", pageName);
        return commonModel;

    }

    /**
     * banner 轮播
     */
    public static NetApi buildAdvApi(int clientType, String pageName) {
        // The int clientType passes through unchanged, so a caller can request a value other than
        // the 1 used by the overload above.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api//promotion/ad/byPage");
        commonModel.put("clientType", clientType);
        commonModel.put("pageName", pageName);
        return commonModel;

    }

    /**
     * 首页
     */
    public static NetApi buildIndexApi() {
        // pageName index with clientType 1 on the shared ad byPage endpoint.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goods/ad/byPage");
        commonModel.put("clientType", 1);
        commonModel.put("pageName", "index");
        return commonModel;

    }

    public static NetApi newBuildIndexApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goods/ad/adIndexByApp");
        return commonModel;

    }

    /**
     * 新首页轮播图 运营位
     */
    public static NetApi newBuildIndexButApi(String position, int index) {
        // position and index go out unchanged with pageSize 40; BuildIndexButApi uses the same
        // endpoint with all three values fixed.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/ad/adIndexByPosition");
        commonModel.put("position", position);
        commonModel.put("pageNumber", index);
        commonModel.put("pageSize", 40);
        return commonModel;
    }


    /**
     * 热门搜索
     */
    public static NetApi buildHotWordApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goods/search/hotWords");
        return commonModel;

    }


    /**
     * 临床专区
     */
    public static NetApi buildClinicAreaApi() {
        // pageName clinic selects this area on the shared ad byPage endpoint.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goods/ad/byPage");
        commonModel.put("clientType", 1);
        commonModel.put("pageName", "clinic");
        return commonModel;

    }

    /**
     * 品牌馆
     */
    public static NetApi buildBrandAreaApi(String keyWords, int ind) {
        // ind is zero-based: ind 0 becomes pageNumber 1 and ind 3 becomes 4. pageSize is 1000.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/brandArea/brandByCondition");
        commonModel.put("keyWords", keyWords);
        commonModel.put("pageNumber", ind + 1);
        commonModel.put("pageSize", 1000);
        return commonModel;

    }

    /**
     * 推广专区
     */
    public static NetApi buildPromotionAreaApi() {
        // pageName promotional on the shared ad byPage endpoint with clientType 1.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goods/ad/byPage");
        commonModel.put("clientType", 1);
        commonModel.put("pageName", "promotional");
        return commonModel;

    }


    /**
     * 阶梯价专区
     */
    public static NetApi buildPromotionLadderApi(String keyWords, int cartType) {
        // keyWords is sent under the singular key keyword, not keyWords as in most search
        // builders; cartType passes through.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api//ad/extend/flashSale");
        commonModel.put("keyword", keyWords);
        commonModel.put("cartType", cartType);
        return commonModel;

    }

    /**
     * 活动专区--阶梯
     */
    public static NetApi buildActivitsLadderApi(int isChoose, String keyWords, int ind) {
        // ind 2 becomes pageNumber 3 with pageSize 40; isChoose and keyWords pass through.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/ladderPrice/searchList");
        commonModel.put("isChoose", isChoose);
        commonModel.put("keyWords", keyWords);
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", ind + 1);
        return commonModel;

    }

    /**
     * 活动专区--满赠
     */
    public static NetApi buildActivitsPromotionApi(String keyWords, int drug, int cate, int isActivityPromotion, int index) {
        // The cate argument is sent under isChoose, and isGift is fixed at 0. Unlike the other
        // activity builders, no pageSize is sent.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/promotion/promotionActivity");
        commonModel.put("keywords", keyWords);
        commonModel.put("drugType", drug);
        commonModel.put("isChoose", cate); // 剂型
        commonModel.put("isGift", 0);
        commonModel.put("pageNumber", index + 1);
        // Normalizes to a 0/1 flag: an argument of 1 sends 1, and any other value, such as 2 or
        // -1, sends 0.
        commonModel.put("isActivityPromotion", isActivityPromotion == 1 ? 1 : 0);
        return commonModel;

    }

    /**
     * 活动专区--折扣
     */
    public static NetApi buildActivitsDiscountApi(int index, int drug, int discount) {
        // index 0 becomes pageNumber 1 with pageSize 40; drug and discount pass through as ints.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api//promotion/discountActivityList");
        commonModel.put("pageNumber", index + 1);
        commonModel.put("pageSize", 40);
        commonModel.put("drugType", drug); // 剂型
        commonModel.put("discount", discount);
        return commonModel;

    }

    /**
     * 活动专区--订金
     */
    public static NetApi buildActivitsDepositApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/transaction/getRechargePackage");
        return commonModel;

    }

    /**
     * 活动专区--领券中心
     */
    public static NetApi buildActivitsCouponApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api//CouponCollectionCenter/purchaseList");
        return commonModel;

    }

    /**
     * 活动专区--限时秒杀
     */
    public static NetApi buildActiivitsSeckillApi() {
        // GET with no parameters; the flash sale builders further down post cart and stock
        // requests for the same kind of goods.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/promotion/flashSale/getGroupAndGoods");
        return commonModel;

    }

    /**
     * 优惠信息 个人优惠券 货架弹窗
     */
    public static NetApi buildCouponTipsApi() {
        // GET with no parameters; buildCouponPlaceTipsApi is the same request on a sibling path.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/promotion/coupon/notReceivedTips");
        return commonModel;

    }

    /**
     * 优惠信息 个人优惠券 下单弹窗
     */
    public static NetApi buildCouponPlaceTipsApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/promotion/coupon/orderNotReceivedTips");
        return commonModel;

    }

    /**
     * 优惠信息 个人优惠券 优惠信息
     */
    public static NetApi buildCouponsApi(int type_id) {
        // Always requests pageNumber 1 with pageSize 1000.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/promotion/coupon/couponHomePage");
        commonModel.put("pageSize", 1000);
        commonModel.put("pageNumber", 1);
        return commonModel;

    }

    /**
     * 优惠信息 个人优惠券 个人优惠劵
     */
    public static NetApi buildCouponsApi(int status, int ind) {
        // status passes through unchanged; ind 1 becomes pageNumber 2 with pageSize 40.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/assets/getCoupon");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", ind + 1);
        commonModel.put("status", status);
        return commonModel;

    }

    /**
     * 优惠信息 个人优惠券 领取（all）
     */
    public static NetApi buildCouponUnreceiveApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/coupon/notReceivedCoupon");
        return commonModel;

    }

    /**
     * 优惠信息 个人优惠券 领取（单张）
     */
    public static NetApi buildCouponreceiveApi(String couponId) {
        // The single id is wrapped in a new ArrayList, so couponId always carries a list, matching
        // buildCouponReceiveAllApi, which posts a List<Integer> to the same endpoint.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/promotion/coupon/getCoupon");
        List<String> couponIds = new ArrayList<>();
        couponIds.add(couponId);
        commonModel.put("couponId", couponIds);
        return commonModel;

    }

    /**
     * 优惠信息 个人优惠券 领取（所有）
     */
    public static NetApi buildCouponReceiveAllApi(List<Integer> idList) {
        // idList is passed through as given; an empty list is still put, since no size check is
        // made.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/promotion/coupon/getCoupon");
        commonModel.put("couponId", idList);
        return commonModel;

    }


    //种类
    public static NetApi buildCateApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/GoodsCate/staticMenu/app");
        return commonModel;

    }


    //种类
    public static NetApi buildCateNewApi(int type_id, int parentId) {
        // -1 is the value that leaves a filter out: type_id -1 omits type and parentId -1 omits
        // parentId, while any other value, including 0, is sent.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/GoodsCate/cateLabel");
        if (type_id != -1) {
            commonModel.put("type", type_id); // 剂型
        }
        if (parentId != -1) {
            commonModel.put("parentId", parentId);
        }
        return commonModel;

    }

    // 规格列表
    public static NetApi buildSpeApi() {
        // channelType 1 and columnType 0 are fixed; the goods-list and dosage-form builders use
        // channelType 2.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/search/specification");
        commonModel.put("channelType", 1);
        commonModel.put("columnType", 0);
        return commonModel;

    }


    //临床分类列表
    public static NetApi buildClinicCateApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/GoodsCate/clinicMenu");
        return commonModel;

    }

    //商品列表
    public static NetApi buildGoodsList1Api(int index, GoodsWords words) {
        // Writes to the caller's GoodsWords: when clinicCategoryId is positive, words.columnType
        // is set to 0 before it is read below, and the change stays on the object after the call.
        // A null words throws NullPointerException here.
        if (words.clinicCategoryId > 0) words.columnType = 0;
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/search/onCondition");
        commonModel.put("channelType", 2);
        commonModel.put("pageSize", 40);
        // index is zero-based, so index 0 requests pageNumber 1; buildGoodsList1Api2 builds the
        // same request but sends its page unchanged.
        commonModel.put("pageNumber", index + 1);
        commonModel.put("columnType", words.columnType);
        commonModel.put("searchType", words.searchType);
        commonModel.put("keyWords", words.keyWords);
        commonModel.put("sortType", words.sortType);
        commonModel.put("sortOrder", words.sortOrder);
        commonModel.put("brandId", words.brandId);
        commonModel.put("manufacturer", words.manufacturer);
        commonModel.put("preferential", words.preferential);
        commonModel.put("specification", words.specification);
        commonModel.put("dosageForm", words.dosageForm);
        commonModel.put("containEphedra", words.containEphedra);
        // The category ids use >= 0, so -1 leaves them out while 0 is sent. customizedLabel and
        // clinicCategoryId use > 0, so 0 leaves those out. With pharmaCategoryId -1 and
        // customizedLabel 0, neither key appears.
        if (words.pharmaCategoryId >= 0) {
            commonModel.put("pharmaCategoryId", words.pharmaCategoryId);
        }
        if (words.newCategoryLabelId >= 0) {
            commonModel.put("newCategoryLabelId", words.newCategoryLabelId);
        }
        commonModel.put("specialSale", words.specialSale);
        commonModel.put("label", words.label);
        commonModel.put("chineseHerb", words.chineseHerb);
        commonModel.put("categoryLabel", words.categoryLabel);
        if (words.customizedLabel > 0) {
            commonModel.put("customizedLabel", words.customizedLabel);
        }
        if (words.clinicCategoryId > 0) {
            commonModel.put("clinicCategoryId", words.clinicCategoryId);
        }
        return commonModel;

    }

    //商品列表
    public static NetApi buildGoodsList1Api2(int page, GoodsWords words) {
        // Same steps as buildGoodsList1Api, including the change to words.columnType, except that
        // page is sent as given, so a caller holding a zero-based index must add 1 itself.
        if (words.clinicCategoryId > 0) words.columnType = 0;

        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/search/onCondition");
        commonModel.put("channelType", 2);
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", page);
        commonModel.put("columnType", words.columnType);
        commonModel.put("searchType", words.searchType);
        commonModel.put("keyWords", words.keyWords);
        commonModel.put("sortType", words.sortType);
        commonModel.put("sortOrder", words.sortOrder);
        commonModel.put("brandId", words.brandId);
        commonModel.put("manufacturer", words.manufacturer);
        commonModel.put("preferential", words.preferential);
        commonModel.put("specification", words.specification);
        commonModel.put("dosageForm", words.dosageForm);
        commonModel.put("containEphedra", words.containEphedra);
        // The same >= 0 test as in buildGoodsList1Api decides whether each category id is sent.
        if (words.pharmaCategoryId >= 0)
            commonModel.put("pharmaCategoryId", words.pharmaCategoryId);
        if (words.newCategoryLabelId >= 0)
            commonModel.put("newCategoryLabelId", words.newCategoryLabelId);

        commonModel.put("specialSale", words.specialSale);
        commonModel.put("label", words.label);
        commonModel.put("chineseHerb", words.chineseHerb);
        commonModel.put("categoryLabel", words.categoryLabel);
        if (words.customizedLabel > 0)
            commonModel.put("customizedLabel", words.customizedLabel);
        if (words.clinicCategoryId > 0) {
            commonModel.put("clinicCategoryId", words.clinicCategoryId);
        }
        return commonModel;

    }

    //商品id查询
    public static NetApi buildGoodsList2Api(List<String> goodsIds, boolean isTuijian, GoodsWords words) {

        // isTuijian chooses the filter set: true sends inVogue 1 and reads nothing from words;
        // false sends columnType and customizedLabel from words. So words may be null only when
        // isTuijian is true.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/goodsInfo/list");
        commonModel.put("goodsIdList", goodsIds);
        if (isTuijian) {
            commonModel.put("inVogue", 1);
        } else {
            commonModel.put("columnType", words.columnType);
            commonModel.put("customizedLabel", words.customizedLabel);
        }
        return commonModel;

    }

    //商品详情
    public static NetApi buildGoodsDetailApi(int id, String time, GoodsWords words) {
        // POST with goodsId as its only parameter.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/goodsInfo/detail");
        commonModel.put("goodsId", id);
        return commonModel;
    }

    //商品详情推荐
    public static NetApi buildGoodsDetailRecommendApi(int id) {
        // The request is fixed: pageName detail with clientType 1 on the shared ad byPage
        // endpoint.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goods/ad/byPage");
        commonModel.put("clientType", 1);
        commonModel.put("pageName", "detail");
        return commonModel;

    }

    //商品详情说明书
    public static NetApi buildGoodsSmsApi(int id, GoodsWords words) {
        // The goods id goes under id, not goodsId as in the detail builder.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goods/goodsInfo/instruction");
        commonModel.put("id", id);
        return commonModel;

    }

    //商收藏
    public static NetApi buildGoodsCollectApi(int id, int type, int goodsType, GoodsWords words) {
        // type 1 selects the add path and any other value, including 0, the delete path.
        // Arrays.asList autoboxes the single int into a one-element List<Integer>, so ids is a
        // list in both overloads.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        if (type == 1) {
            commonModel.setUrl("http://www.shop.example/api/goods/favorite/addGoods");
        } else {
            commonModel.setUrl("http://www.shop.example/api/goods/favorite/delGoods");
        }
        commonModel.put("ids", Arrays.asList(id));
        commonModel.put("type", goodsType);
        return commonModel;

    }

    //商收藏
    public static NetApi buildGoodsCollectApi(int type, int goodsType, List<Integer> ids, GoodsWords words) {
        // List variant of the builder above with the same type rule. ids is passed through as
        // given, so an empty list is still sent.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        if (type == 1) {
            commonModel.setUrl("http://www.shop.example/api/goods/favorite/addGoods");
        } else {
            commonModel.setUrl("http://www.shop.example/api/goods/favorite/delGoods");
        }
        commonModel.put("type", goodsType);
        commonModel.put("ids", ids);
        return commonModel;

    }

    //筛选-生产厂家
    public static NetApi buildScreenCompany(GoodsWords words) {
        // Sends the same filter fields as the goods-list builders, but without channelType,
        // paging, the clinic category or the columnType change; customizedLabel is always sent
        // here, even when 0.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/search/manufacturers");
        commonModel.put("columnType", words.columnType);
        commonModel.put("searchType", words.searchType);
        commonModel.put("keyWords", words.keyWords);
        commonModel.put("sortType", words.sortType);
        commonModel.put("sortOrder", words.sortOrder);
        commonModel.put("brandId", words.brandId);
        commonModel.put("manufacturer", words.manufacturer);
        commonModel.put("preferential", words.preferential);
        commonModel.put("specification", words.specification);
        commonModel.put("dosageForm", words.dosageForm);
        commonModel.put("containEphedra", words.containEphedra);
        // Only the two category ids are conditional here, left out when negative.
        if (words.pharmaCategoryId >= 0)
            commonModel.put("pharmaCategoryId", words.pharmaCategoryId);
        if (words.newCategoryLabelId >= 0)
            commonModel.put("newCategoryLabelId", words.newCategoryLabelId);

        commonModel.put("specialSale", words.specialSale);
        commonModel.put("label", words.label);
        commonModel.put("chineseHerb", words.chineseHerb);
        commonModel.put("categoryLabel", words.categoryLabel);
        commonModel.put("customizedLabel", words.customizedLabel);
        return commonModel;

    }

    //筛选--剂型
    public static NetApi buildScreenJXApi(GoodsWords words) {
        // Same filter set as buildScreenCompany plus channelType 2; customizedLabel is likewise
        // sent unconditionally.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/search/dosageForm");
        commonModel.put("channelType", 2);
        commonModel.put("columnType", words.columnType);
        commonModel.put("searchType", words.searchType);
        commonModel.put("keyWords", words.keyWords);
        commonModel.put("sortType", words.sortType);
        commonModel.put("sortOrder", words.sortOrder);
        commonModel.put("brandId", words.brandId);
        commonModel.put("manufacturer", words.manufacturer);
        commonModel.put("preferential", words.preferential);
        commonModel.put("specification", words.specification);
        commonModel.put("dosageForm", words.dosageForm);
        commonModel.put("containEphedra", words.containEphedra);
        if (words.pharmaCategoryId >= 0)
            commonModel.put("pharmaCategoryId", words.pharmaCategoryId);
        if (words.newCategoryLabelId >= 0)
            commonModel.put("newCategoryLabelId", words.newCategoryLabelId);

        commonModel.put("specialSale", words.specialSale);
        commonModel.put("label", words.label);
        commonModel.put("chineseHerb", words.chineseHerb);
        commonModel.put("categoryLabel", words.categoryLabel);
        commonModel.put("customizedLabel", words.customizedLabel);
        return commonModel;

    }

    //搜索提示
    public static NetApi buildHuntHintApi(int type, String keyWord) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        // type 0 gets the tag huntHint0 and any other type huntHint1, both with 600L, so the two
        // search types carry separate tags while repeated calls of one type share a tag.
        if (type == 0)
            commonModel.setTag("huntHint0", 600L);
        else
            commonModel.setTag("huntHint1", 600L);
        commonModel.setUrl("http://www.shop.example/api/goods/search/suggest");
        commonModel.put("channelType", 2);
        commonModel.put("searchType", type);
        commonModel.put("keyWords", keyWord);
        return commonModel;

    }

    //购物车查询
    public static NetApi buildCartApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goods/cart/getAllBasketApp");
        return commonModel;

    }

    //添加购物车
    public static NetApi buildAddCartApi(int goodsId, double number, int type) {
        // number is a double, so fractional quantities reach the request; the live overload below
        // takes an int number and adds liveId.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api/goods/cart/addCart");
        commonModel.put("goodsId", goodsId);
        commonModel.put("type", type);
        commonModel.put("number", number);
        return commonModel;

    }

    //添加直播购物车
    public static NetApi buildAddCartApi(String liveId, int goodsId, int number, int type) {
        // Same endpoint and JSON content type as the overload above; liveId is the one extra
        // field, a String.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api/goods/cart/addCart");
        commonModel.put("goodsId", goodsId);
        commonModel.put("type", type);
        commonModel.put("number", number);
        commonModel.put("liveId", liveId); //直播间id
        return commonModel;

    }

    //其他首页--购买订金
    public static NetApi buildBuyDepositApi(int goodsId) {
        // channel is put as the String "1", while most builders put the int 1.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api//placeOrder/submitPrepaid");
        commonModel.put("id", goodsId);
        commonModel.put("channel", "1");
        return commonModel;

    }

    //其他首页--购买优惠劵
    public static NetApi buildBuyCouponApi(int goodsId) {
        // Same shape as buildBuyDepositApi on a different path, with channel again a String.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api//placeOrder/buyCoupons");
        commonModel.put("id", goodsId);
        commonModel.put("channel", "1");
        return commonModel;

    }


    /**
     * 积分兑换接口
     */
    public static NetApi buildExchangeGoldCoinsApi(int coins) {
        // The int coins value goes under goldCoins in a JSON body.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api//ExchangeGoldCoins/exchange");
        commonModel.put("goldCoins", coins);
        return commonModel;

    }

    //添加购物车
    public static NetApi buildAddCartSeckillApi(long goodsId, int number, int infoId) {
        // goodsId is a long here, unlike the int ids in the cart builders. The keys are snake
        // case, goods_id and flash_sale_info_id, and number is sent as quantity.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api/promotion/flashSale/addFlashSaleBasket");
        commonModel.put("goods_id", goodsId);
        commonModel.put("quantity", number);
        commonModel.put("flash_sale_info_id", infoId);
        return commonModel;

    }

    // 查询秒杀状态
    public static NetApi buildSeckillStatusApi(String id) {
        // id is appended to the path unencoded; a null id becomes the text null.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/flashSale/result/" + id);
        return commonModel;
    }

    //查询秒杀商品库存
    public static NetApi buildSeckillStockApi(List<FlashGoods> goods) {
        // The whole FlashGoods list goes under data, and no JSON content type is set, so its
        // encoding follows CommonModel's default.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/promotion/flashSale/getFlashSaleGoodQuantity");
        commonModel.put("data", goods);
        return commonModel;

    }


    //购物车删除
    public static NetApi buildDellCartGoodsApi(List<ChoiceGoods> list) {
        // The ChoiceGoods list goes under list in a JSON body; buildSubmitApi and
        // buildgetCouponAmount send the same list shape.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api/goods/cart/delBasket");
        commonModel.put("list", list);
        return commonModel;

    }


    //购物车修改商品数量
    public static NetApi buildUpdateCartGNumApi(CartGoods goods, double number) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        // The tag joins basket type and goods id with an underscore: basket type 2 and id 15 give
        // 2_15. Each cart line gets its own tag with 700L, so edits to different lines do not
        // share one.
        commonModel.setTag(goods.getBasketType() + "_" + goods.getId(), 700L);
        commonModel.setUrl("http://www.shop.example/api/goods/cart/updateGoodsCart");
        commonModel.put("type", goods.getBasketType());
        commonModel.put("goodsId", goods.getId());
        commonModel.put("number", number);
        // oldBasketType comes from the same getBasketType call as type, so the two keys always
        // hold the same value in requests built here.
        commonModel.put("oldBasketType", goods.getBasketType());
        commonModel.put("group_purchase_sale_id", goods.getGroup_purchase_sale_id());

        return commonModel;

    }

    //购物车修改选中状态
    public static NetApi buildUpdateSelect(List<CheckGoods> list) {
        // The CheckGoods list goes under list in a JSON body.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api/goods/cart/updateSelect");
        commonModel.put("list", list);
        return commonModel;

    }

    //购物车结算
    public static NetApi buildSubmitApi(List<ChoiceGoods> list, int type) {
        // type is sent as paymentMethod next to the list.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api/goods/cart/settleAccount");
        commonModel.put("paymentMethod", type);
        commonModel.put("list", list);
        return commonModel;

    }


    //更改购物车优惠券信息(选使用优惠劵之后调取)
    public static NetApi buildgetCouponAmount(List<ChoiceGoods> list) {
        // Same list payload as buildSubmitApi, without paymentMethod.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api/goods/cart/getCouponAmount");
        commonModel.put("list", list);
        return commonModel;

    }

    //购物车父单提交
    public static NetApi buildPlaceApi(List<ChoiceGoods> list, int invoice, int sendTime, String note, String yj) {
        // The list goes under cartParams rather than list, and sendTime fills both type and
        // paymentMethod, so those two keys always carry the same number. yj is sent as
        // referralCode.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api/user/order/submitOrder");
        commonModel.put("cartParams", list);
        commonModel.put("invoice", invoice);
        commonModel.put("type", sendTime);
        commonModel.put("remark", note);
        commonModel.put("referralCode", yj);
        commonModel.put("channel", 1); //渠道
        commonModel.put("paymentMethod", sendTime); //支付方式

        return commonModel;

    }

    //微信支付
    public static NetApi buildPayWxApi(String parentId, String parentNo, double payAmount) {
        // parentId goes under orderId and parentNo under orderNumber, with channel fixed at 2;
        // buildPayZfbApi builds the same parameter set for another path.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/pay/wechatPay");
        commonModel.put("orderId", parentId);
        commonModel.put("payableAmount", payAmount);
        commonModel.put("orderNumber", parentNo);
        commonModel.put("channel", 2);
        return commonModel;

    }

    //支付宝支付
    public static NetApi buildPayZfbApi(String parentId, String parentNo, double payAmount) {
        // Same four parameters as buildPayWxApi, including channel 2.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/pay/aliPay");
        commonModel.put("orderId", parentId);
        commonModel.put("payableAmount", payAmount);
        commonModel.put("orderNumber", parentNo);
        commonModel.put("channel", 2);
        return commonModel;

    }

    //支付完成查看支付状态
    public static NetApi buildPayStatusApi(String parentId, String parentNo, int payWay) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        // payWay 4 selects the hongbao status path and any other value the general one. payWay
        // itself is not sent, only orderNumber and orderId.
        if (payWay == 4) {
            commonModel.setUrl("http://www.shop.example/api/pay/paymentHongbaoStatus");
        } else {
            commonModel.setUrl("http://www.shop.example/api/pay/paymentStatus");
        }
        commonModel.put("orderNumber", parentNo);
        commonModel.put("orderId", parentId);
        return commonModel;

    }

    //个人中心--配送地址
    public static NetApi buildUserPostApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/info/deliveryAddress");
        return commonModel;

    }

    //个人中心--我的资质
    public static NetApi buildMyInfoApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/info/myHomePage");
        return commonModel;

    }

    //个人信息--查看
    public static NetApi buildPersonalApi() {
        // GET with no parameters; buildPersonalSaveApi writes the matching fields.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/info/contactInfo");
        return commonModel;

    }

    //个人信息--保存
    public static NetApi buildPersonalSaveApi(String mobile, String mail, String qq) {
        // mobile is sent as contactNumber and mail as email; all three values pass through even
        // when empty.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/info/updateContact");
        commonModel.put("contactNumber", mobile);
        commonModel.put("email", mail);
        commonModel.put("qq", qq);
        return commonModel;

    }

    //个人中心--三个余额
    public static NetApi buildAccountBalanceApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getAccount");
        return commonModel;

    }

    //资产模块--每种余额的使用记录
    public static NetApi buildApiBut(int index, List<Integer> idList) {
        // idList goes under type, and paging uses per_page and page rather than pageSize and
        // pageNumber; index 0 becomes page 1 with 40 per page.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/assets/useLog");
        commonModel.put("type", idList);
        commonModel.put("per_page", 40);
        commonModel.put("page", index + 1);
        return commonModel;

    }

    //资产模块--红包
    public static NetApi buildRedPacketTop() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/assets/allAmount");
        return commonModel;

    }

    //资产模块--红包
    public static NetApi buildRedPacketBut(int index) {
        // Uses the same per_page and page keys as buildApiBut; index + 1 makes the first page 1.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/assets/getHongbao");
        commonModel.put("page", index + 1);
        commonModel.put("per_page", 40);
        return commonModel;

    }

    //资产模块--信用
    public static NetApi buildCreditMeansApiTop() {
        // Each asset type below has a Top builder with no parameters and a But builder that pages
        // with pageNumber index + 1 and pageSize 40.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getCredit");
        return commonModel;

    }

    //资产模块--信用
    public static NetApi buildCreditMeansApiBut(int index) {
        // index 0 becomes pageNumber 1.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getCreditUse");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", index + 1);
        return commonModel;

    }

    //资产模块--爆米花
    public static NetApi buildExplosiveApiTop() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getVogueCoin");
        return commonModel;

    }

    //资产模块--爆米花
    public static NetApi buildExplosiveApiBut(int index) {
        // Same paging as the other But builders: index 2 requests pageNumber 3.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getVogueCoinItem");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", index + 1);
        return commonModel;

    }

    //信用额度
    public static NetApi buildCreditMeansApi(int index) {
        // The one-based page number is placed in the path: index 4 gives a URL ending in /5.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api//Credit/creditAndItem/" + (index + 1));
        return commonModel;

    }


    //资产模块--金币
    public static NetApi buildGoldCoinMeansApiTop() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getGoldCoin");
        return commonModel;

    }

    //资产模块--金币
    public static NetApi buildGoldCoinMeansApiBut(int index) {
        // pageNumber index + 1 with pageSize 40.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getGoldCoinUse");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", index + 1);
        return commonModel;

    }

    //红包-id
    public static NetApi buildRedPacketMeansApi(int index) {
        // index 0 gives a path ending in /1; no other parameter is sent.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api//RedPacket/redPacketAndItem/" + (index + 1));
        return commonModel;

    }

    //资产模块--积分
    public static NetApi buildMemberPointsMeansApiTop() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getMemberPoints");
        return commonModel;

    }

    //资产模块--积分
    public static NetApi buildMemberPointsMeansApiBut(int index) {
        // pageNumber index + 1 with pageSize 40.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getMemberPointsUse");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", index + 1);
        return commonModel;

    }


    //独家精品
    public static NetApi buildBoutiqueMeansApi(int index) {
        // As in buildCreditMeansApi, the one-based page goes at the end of the path: index 1 gives
        // /2.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api//HighQualityPoints/highQualityPointsAndItem/" + (index + 1));
        return commonModel;

    }

    //资产模块--充值
    public static NetApi buildRechargeMeansApiTop() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getDebit");
        return commonModel;

    }

    //资产模块--充值
    public static NetApi buildRechargeMeansApiBut(int index) {
        // pageNumber index + 1 with pageSize 40.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getDebitUse");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", index + 1);
        return commonModel;

    }

    //资产模块--提现记录
    public static NetApi buildCashRecdApi(int index) {
        // pageNumber index + 1 with pageSize 40.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/assets/getWithdrawalRecordApp");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", index + 1);
        return commonModel;

    }

    //资产模块--提现
    public static NetApi buildCashApi(double amount, String bankName, String accountNumber, String accountName) {
        // Sent over https. amount is a double passed as given, with no rounding or range check in
        // this method.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/assets/withdrawCash");
        commonModel.put("amount", amount);
        commonModel.put("bankName", bankName);
        commonModel.put("accountNumber", accountNumber);
        commonModel.put("accountName", accountName);
        return commonModel;

    }

    //消息详情--通知
    public static NetApi buildNoticeApi(int page) {
        // page 0 becomes pageNumber 1 with pageSize 40.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/message/systemMessage");
        commonModel.put("pageNumber", page + 1);
        commonModel.put("pageSize", 40);
        return commonModel;

    }

    //消息详情--需求
    public static NetApi buildMsgDemandApi(int page) {
        // Paging is written into the query string by concatenation: page 0 yields pageNumber=1
        // followed by pageSize=20, with the separators exactly as in the literal.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/message/proposalMessage?pageNumber=" + (page + 1) + "&&pageSize=20&&");
        return commonModel;

    }

    //消息详情--反馈
    public static NetApi buildMsgFeedbackpi(int page) {
        // Same query-string form as buildMsgDemandApi on the feedback path: page 1 yields
        // pageNumber=2.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/message/feedbackMessage?pageNumber=" + (page + 1) + "&&pageSize=20&&");
        return commonModel;

    }

    //消息详情--系统消息已读
    public static NetApi buildSysMsgReadApi(String type, String id) {
        // type and id are Strings concatenated into the query without encoding; a null becomes the
        // text null.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/message/readSystemMessage?type=" + type + "&&id=" + id + "&&");
        return commonModel;

    }

    //消息详情--已读
    public static NetApi buildMsgReadApi(int type, int id) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // type 0 picks the system-message path, 1 the proposal path, and any other value, such as
        // 2 or -1, the feedback path; id is an int appended to the query.
        if (type == 0) {
            commonModel.setUrl("http://www.shop.example/api/user/message/readSystemMessage?id=" + id + "&");
        } else if (type == 1) {
            commonModel.setUrl("http://www.shop.example/api/user/message/readProposalMessage?id=" + id + "&");
        } else {
            commonModel.setUrl("http://www.shop.example/api/user/message/readFeedbackMessage?id=" + id + "&");
        }
        return commonModel;

    }

    //资产模块--信用类型
    public static NetApi buildCheckZpApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/findCreditType");
        return commonModel;

    }

    //常购
    public static NetApi buildRegularApi(int page) {
        // page 0 becomes pageNumber 1 with pageSize 40.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/transaction/frequentPurchase");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", page + 1);
        return commonModel;

    }

    //订单列表
    public static NetApi buildOrderListApi(int status_id, int page, String key) {
        // status_id passes through as type and key as keywords; page 0 requests pageNumber 1.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/transaction/getGoodsOrderList");
        commonModel.put("type", status_id);
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", page + 1);
        commonModel.put("type", status_id);
        commonModel.put("keywords", key);
        return commonModel;

    }

    //账号管理-------账号绑定状态
    public static NetApi buildCheckBindApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/password/findMobile");
        return commonModel;

    }

    //账号管理-------用户认证（ 0没有认证信息 否则有）
    public static NetApi buildUserQualifyApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/qualification/getUserQualification");
        return commonModel;

    }

    //账号管理-------认证到期
    public static NetApi buildQualifySureApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/qualification/confirm");
        return commonModel;

    }

    //账号管理-------绑定手机号
    public static NetApi buildBindCodeApi(String phone) {
        // buildBindCode2Api builds an identical request; both wrap the phone in a one-element
        // list.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/password/mobileSendSms");
        commonModel.put("phone", Arrays.asList(phone));
        return commonModel;

    }

    //账号管理-------更改绑定手机号
    public static NetApi buildBindCode2Api(String phone) {
        // Same path and one-element phone list as buildBindCodeApi.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/password/mobileSendSms");
        commonModel.put("phone", Arrays.asList(phone));
        return commonModel;

    }

    //账号管理-------校验验证码
    public static NetApi buildBindCheckCodeApi(String phone, String code) {
        // phone and code go out as plain strings, not as a list.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/password/mobileVerification");
        commonModel.put("phone", phone);
        commonModel.put("code", code);
        return commonModel;

    }

    //账号管理-------绑定手机号
    public static NetApi buildBindPhoneApi(String bandPhone, String newPhone, String code) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/password/mobileChange");
        // TextUtils.isEmpty is true for null and for an empty string, so in both cases a fixed
        // literal is sent as oldPhone instead of a number.
        commonModel.put("oldPhone", TextUtils.isEmpty(bandPhone) ? "未绑定" : bandPhone);
        commonModel.put("newPhone", newPhone);
        commonModel.put("code", code);
        return commonModel;

    }

    //账号管理-------更改密码-发送验证码
    public static NetApi buildUpdatePsdCodeApi(String phone) {
        // The phone is wrapped in a one-element list, as in the other SMS builders.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/password/modifySendSms");
        commonModel.put("phone", Arrays.asList(phone));
        return commonModel;

    }

    //账号管理-------更改密码
    public static NetApi buildUpdatePsdApi(String phone, String code, String password) {
        // Sent over https. The SMS builder wraps the phone in a list, but this verification step
        // sends it as a plain string beside the code and the password.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/password/modifyVerification");
        commonModel.put("phone", phone);
        commonModel.put("password", password);
        commonModel.put("code", code);
        return commonModel;

    }

    //账号管理-------忘记密码-发送验证码
    public static NetApi buildForgetPsdCodeApi(String phone) {
        // One-element phone list, as in the other SMS builders.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/password/resetSendSms");
        commonModel.put("phone", Arrays.asList(phone));
        return commonModel;

    }

    //账号管理-------忘记密码
    public static NetApi buildForgetPsdApi(String phone, String code, String password) {
        // Sent over https with the same three plain fields as buildUpdatePsdApi.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/password/verifyResetPassword");
        commonModel.put("phone", phone);
        commonModel.put("password", password);
        commonModel.put("code", code);
        return commonModel;

    }


    //订单模块--充值订单
    public static NetApi buildOrderRechargeApi(int status_id, int page) {
        // status_id goes under type; page 0 becomes pageNumber 1 with pageSize 40.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/transaction/rechargePackageOrder");
        commonModel.put("type", status_id);
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", page + 1);
        return commonModel;

    }

    //订单模块--账期订单
    public static NetApi buildOrderPeriodApi(int page) {
        // page 0 becomes pageNumber 1 with pageSize 40.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getCreditOrders");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", page + 1);
        return commonModel;

    }

    //订单模块--再次购买
    public static NetApi buildOrderBuyApi(String orderId) {
        // orderId is sent under orderNumber, as in the other order-module builders.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/cart/addGoods");
        commonModel.put("orderNumber", orderId);
        return commonModel;

    }

    //订单模块--取消订单
    public static NetApi buildOrderCancelApi(String orderId) {
        // orderType is fixed at 0 beside the order number.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api//CancelOrder/cancel");
        commonModel.put("orderNumber", orderId);
        commonModel.put("orderType", 0);
        return commonModel;

    }

    //订单模块--订单详情
    public static NetApi buildOrderDetailApi(String orderId) {
        // GET keyed by orderNumber.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/transaction/getOrderItem");
        commonModel.put("orderNumber", orderId);
        return commonModel;

    }

    // 废弃或者充值2 查所属商品
    public static NetApi buildOrderGoodsApi(String orderId) {
        // GET keyed by orderNumber.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/transaction/goods");
        commonModel.put("orderNumber", orderId);
        return commonModel;

    }

    //礼包订单余额扣款
    public static NetApi buildOrderBalanceApi(String orderNumber, double number) {
        // number is the amount, a double sent under amount.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api//DeductionAccount/deduction");
        commonModel.put("orderNumber", orderNumber);
        commonModel.put("amount", number);
        return commonModel;

    }

    //礼包订单扫描凭证
    public static NetApi buildOrderReceiptApi(String orderNumber, List<String> voucherList) {
        // voucherList goes under pictures as given, beside the order number.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);

        commonModel.setUrl("http://www.shop.example/api//Receipt/upload");
        commonModel.put("orderNumber", orderNumber);
        commonModel.put("pictures", voucherList);
        return commonModel;

    }

    //礼包订单抽奖
    public static NetApi buildOrderLuckApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);

        commonModel.setUrl("http://www.shop.example/api//LuckyDraw/luckyDrawTimes");
        return commonModel;

    }

    //需求反馈-需求
    public static NetApi buildDemandListApi(int page) {
        // page 0 becomes pageNumber 1 with pageSize 40.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/info/myProposal");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", page + 1);
        return commonModel;

    }

    //需求反馈-添加需求
    public static NetApi buildAddDemandApi(DemandData data, List<String> image) {
        // Mixes getter calls with a direct read of data.expirationTime; the image list goes under
        // picture.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/info/addProposal");
        commonModel.put("name", data.getName());
        commonModel.put("specification", data.getSpecification());
        commonModel.put("manufacturer", data.getManufacturer());
        commonModel.put("leaveMessage", data.getLeaveMessage());
        commonModel.put("price", data.getPrice());
        commonModel.put("quantity", data.getQuantity());
        commonModel.put("picture", image);
        commonModel.put("expirationTime", data.expirationTime);
        return commonModel;

    }

    //需求反馈-添加反馈
    public static NetApi buildAddFeedbackApi(FeedbackBean bean, List<String> image) {
        // Reads three bean fields directly and sends the image list under picture.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/info/addFeedback");
        commonModel.put("type", bean.type);
        commonModel.put("content", bean.content);
        commonModel.put("mobile", bean.mobile);
        commonModel.put("picture", image);
        return commonModel;

    }

    //合同信息
    public static NetApi buildContractInfoApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api//Contract/getContract");
        return commonModel;

    }

    //收藏列表
    public static NetApi buildCollectListApi(int page) {
        // page 0 becomes pageNumber 1 with pageSize 40.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/info/myCollectionGoods");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", page + 1);
        return commonModel;

    }

    //收藏列表
    public static NetApi buildCollectDellApi(List<Integer> ids) {
        // Posts to the same delete path as buildGoodsCollectApi with type fixed at 1, but without
        // a JSON content type.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/favorite/delGoods");
        commonModel.put("ids", ids);
        commonModel.put("type", 1);
        return commonModel;

    }

    //收藏列表
    public static NetApi buildCollectBuyApi(List<Integer> ids) {
        // The id list goes under the singular key goodsId.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/cart/addGoodsCart");
        commonModel.put("goodsId", ids);
        return commonModel;

    }


    //订单详情 转账
    public static NetApi transferAccount(List<String> list, String number) {
        // number is sent as orderId and the picture list as picture.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/transaction/transferAccount");
        commonModel.put("picture", list);
        commonModel.put("orderId", number);
        return commonModel;

    }

    //购物车上角小圆点数量
    public static NetApi buildGetBasketCount() {
        // Sets JSON content type on a GET that carries no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api/goods/cart/getBasketCount");

        return commonModel;

    }

    //上传图片
    public static NetApi buildUpImgApi(File file, int type) {
        // The File is put under the key image[] next to the int type; how the file is encoded is
        // up to CommonModel.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/common/uploadPicture");
        commonModel.put("image[]", file);
        commonModel.put("type", type);
        return commonModel;

    }


    //上传图片
    public static NetApi buildUpQualificationImgApi(int process, File file) {
        // The file goes under file and process is an int.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api//Qualification/upLoadQualify");
        commonModel.put("file", file);
        commonModel.put("process", process);
        return commonModel;

    }

    //上传合同签字
    public static NetApi buildUpSignImgApi(File file) {
        // The file goes under file as the only parameter.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api//Contract/upload");
        commonModel.put("file", file);
        return commonModel;

    }

    //上传合同签字
    public static NetApi buildUpSignApi(String certUrl, String signUrl, String spouseCert, String spouseSign, String eviUrl) {
        // The two sponsor fields are always sent.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api//Contract/edit");
        commonModel.put("contract_sponsor_id_card_file", certUrl);
        commonModel.put("contract_sponsor_sign", signUrl);
        // Each spouse or marriage field is added only when TextUtils.isEmpty is false, so null and
        // empty strings both leave the key out.
        if (!TextUtils.isEmpty(spouseCert))
            commonModel.put("contract_sponsor_spouse_id_card_file", spouseCert);
        if (!TextUtils.isEmpty(spouseSign))
            commonModel.put("contract_sponsor_spouse_sign", spouseSign);
        if (!TextUtils.isEmpty(eviUrl))
            commonModel.put("contract_marriage_file", eviUrl);
        return commonModel;

    }

    //签约
    public static NetApi buildSignApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api//Contract/sign");
        return commonModel;

    }

    //条形码搜索
    public static NetApi buildQueryCodeApi(String code) {
        // GET with the scanned code under barCode.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goods/goodsInfo/barCode");
        commonModel.put("barCode", code);
        return commonModel;

    }


    //直播主页列表
    public static NetApi buildLiveRoom(int type, int index) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        // type 1 and 2 choose the two live-room query paths, and any other value the third path.
        // index 0 becomes pageNumber 1, and no pageSize is sent.
        if (type == 1) {
            commonModel.setUrl("http://www.shop.example/api//client/liveRoom/query");
        } else if (type == 2) {
            commonModel.setUrl("http://www.shop.example/api//client/liveRoom/preQuery");
        } else {
            commonModel.setUrl("http://www.shop.example/api//ty");
        }
        commonModel.put("pageNumber", index + 1);
        return commonModel;
    }

    //直播间获取直播间详情
    public static NetApi buildLiveRoomDetail(String id) {
        // id is appended to the path unencoded; a null becomes the text null.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api//client/liveRoom/info/" + id);
        return commonModel;
    }

    //查询视频流信息
    public static NetApi buildLiveState(String id) {
        // Same path-appended id as buildLiveRoomDetail, on the state query path.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api//client/liveRoom/stateQuery/" + id);
        return commonModel;
    }

    //在线人数加减
    public static NetApi buildLiveInOut(int type, String id) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // type 1 chooses the in path and any other value the out path, with the id appended in
        // either case.
        if (type == 1) {
            commonModel.setUrl("http://www.shop.example/api//client/liveRoom/in/" + id);
        } else {
            commonModel.setUrl("http://www.shop.example/api//client/liveRoom/out/" + id);
        }
        return commonModel;
    }

    //商品列表
    public static NetApi buildLiveGoods(String id, int index) {
        // index + 1 is sent as pageNumber with pageSize 200, keyed by roomId.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api//client/goods/query");
        commonModel.put("roomId", id);
        commonModel.put("pageNumber", index + 1);
        commonModel.put("pageSize", 200);
        return commonModel;
    }

    //获取用户随机昵称
    public static NetApi buildLiveRandomName() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api//client/liveRoom/get/nickName");
        return commonModel;
    }

    //领取红包
    public static NetApi buildLiveRedContent(int id, String name) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api//client/liveRoom/redPack/get/");
        commonModel.put("redPackId", id);
        // Concatenating with an empty string turns a null name into the text null rather than a
        // null value.
        commonModel.put("nickname", "" + name);
        return commonModel;
    }

    //各地的关键字词
    public static NetApi buildLiveKeyWord(String api) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // The caller supplies the complete URL; concatenating with an empty string turns null into
        // the text null, so setUrl never receives a null reference.
        commonModel.setUrl("" + api);
        return commonModel;
    }


    //各地的关键字词
    public static NetApi buildLiveKeyWordVersion() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api//client/liveRoom/sensitive/addressQuery");
        return commonModel;
    }

    //关联专区  获取所有关联专区
    public static NetApi buildRelationAreaApi() {
        // GET with no parameters.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api//CombinationSale/list");
        return commonModel;
    }

    //关联专区  根据关联id获取关联商品
    public static NetApi buildRelationDetailApi(String id, String orderColumn, String orderRule, String keyWord, int pageNumber) {
        // pageNumber 0 is sent as 1, clientType is fixed at 3 and pageSize at 40; the ordering
        // fields pass through as Strings.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api//api/goods/listCombinationGoods");
        commonModel.put("combinationSaleId", id);
        commonModel.put("orderColumn", orderColumn);
        commonModel.put("orderRule", orderRule);
        commonModel.put("keywords", keyWord);
        commonModel.put("pageSize", 40);
        commonModel.put("clientType", 3);
        commonModel.put("pageNumber", pageNumber + 1);
        return commonModel;
    }


    //专区商品查询
    public static NetApi buildPromotionAreaApi1(int index, String pageType, int columnType) {
        // index goes out unchanged as pageNumber with pageSize 40, and keywords is fixed as an
        // empty string literal.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/goodsInfo/listGoods");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", index);
        commonModel.put("columnType", columnType);
        commonModel.put("pageType", pageType);
        commonModel.put("keywords", "");
        return commonModel;

    }

    //领取返利券
    public static NetApi buildPromotionAreaCouponApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/CouponCollectionCenter/getCouponList");
        return commonModel;

    }


    //    /api/promotion/fullCombination/info
    public static NetApi buildFullCombinationInfo(int groupId, int page) {
        // groupId goes under id, with pageNumber 1 and pageSize 200 fixed.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/promotion/fullCombination/info");
        commonModel.put("id", groupId);
        commonModel.put("pageNumber", 1);
        commonModel.put("pageSize", 200);
        return commonModel;
    }


    //    /api/promotion/fullCombination/list
    public static NetApi buildFullCombinationList(int page) {
        // page is sent unchanged with pageSize 5, the same small page size as buildPackList.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/promotion/fullCombination/list");
        commonModel.put("pageNumber", page);
        commonModel.put("pageSize", 5);
        return commonModel;
    }
}
