/*
 * Serializable result for placing an order: a list of PlaceGoods, a list of full-combination
 * gifts, a list of ChoiceGoods, and one nested Amount holding the money breakdown. Amount gathers
 * totals, discounts, freight, the amount to pay, spendable balances, invoice options and
 * payment-method choices, each in its own field behind a getter and setter. No method here
 * computes or checks anything, and every value is stored as set. Any relation between fields, such
 * as how payAmount follows from totalAmount and the discounts, is left to whoever fills the
 * object.
 */
package com.tornetra.bk.bean.common;

import com.tornetra.bk.bean.goods.PlaceGoods;
import com.tornetra.bk.main.page_cart.bean.ChoiceGoods;
import com.tornetra.bk.module.place.view.PlaceGift;

import java.io.Serializable;
import java.util.List;

public class PlaceSureData implements Serializable {
    private List<PlaceGoods> list;

    public List<PlaceGift> getFull_combination_gift() {
        return full_combination_gift;
    }

    public void setFull_combination_gift(List<PlaceGift> full_combination_gift) {
        this.full_combination_gift = full_combination_gift;
    }

    private List<PlaceGift> full_combination_gift;
    /**
     * The lists start null and are filled only through their setters.
     */
    private List<ChoiceGoods> choiceGoods;
    /**
     * One Amount per result; it is null until setMoneyDetail is called.
     */
    private Amount moneyDetail;

    public Amount getMoneyDetail() {
        return moneyDetail;
    }

    public void setMoneyDetail(Amount moneyDetail) {
        this.moneyDetail = moneyDetail;
    }

    /**
     * Returns the stored list, not a copy, so edits made through it show up here.
     */
    public List<PlaceGoods> getList() {
        return list;
    }

    public void setList(List<PlaceGoods> list) {
        this.list = list;
    }

    public List<ChoiceGoods> getChoiceGoods() {
        return choiceGoods;
    }

    public void setChoiceGoods(List<ChoiceGoods> choiceGoods) {
        this.choiceGoods = choiceGoods;
    }

    /**
     * Money breakdown for one order. Amounts are doubles, so arithmetic on them follows binary
     * floating point: 0.1 + 0.2 gives 0.30000000000000004, and a sum shown straight from these
     * fields can print such digits.
     */
    public static class Amount implements Serializable{

        /** 金币金额 */
        private double goldCoinAmount;
        /** 优惠券金额 有就显示出来*/
        private double couponAmount;
        /**
         * The element type is left open as List<?>, so elements come back as Object and callers
         * cast them. setCouponList accepts a list of any element type.
         */
        private List<?> couponList;
        /** 收到折扣抵扣 */
        private double redPacketAmount;
        /** 面积专区优惠金额 */
        private double preferentialAmount;
        /** 优品奖励金额 */
        private double combinationSaleAmount;
        /** 信用额度 */
        private String spendableCredit;
        /** 账户金额 */
        private double spendableAccount;
        /**
         * Invoice choices as PlaceFap id and name pairs. The single int invoice is stored
         * separately, and nothing here ties it to an entry of this list.
         */
        private List<PlaceFap> invoiceList;
        private boolean useCreditFlag;

        /** 红包折扣金额 */
        private double hongbaoAmount;

        public int getInvoice() {
            return invoice;
        }

        public void setInvoice(int invoice) {
            this.invoice = invoice;
        }

        private int invoice;

        public List<PlaceFap> getInvoiceList() {
            return invoiceList;
        }

        public void setInvoiceList(List<PlaceFap> invoiceList) {
            this.invoiceList = invoiceList;
        }
        /** 活动减免金额 */
        private double discountAmount;
        /** 支出金额 */
        private double debitAmount;
        /** 对应ID字段 */
        private int spendableGoldCoin;
        /** 对应ID字段 */
        private int spendableRedPacket;
        /** 对应ID字段 */
        private int spendableDebit;
        /** 总额 */
        private double totalAmount;
        /**
         * Goods count held as a double, unlike the int spendable fields, so turning it into an int
         * needs a cast or rounding.
         */
        private double goodsCountNumber;
        /** 运费 */
        private double freightAmount;
        /** 实际支付金额 */
        private double payAmount;
        public double getPreferentialAmount() {
            return preferentialAmount;
        }
        public void setPreferentialAmount(double preferentialAmount) {
            this.preferentialAmount = preferentialAmount;
        }
        public int getPaymentMethod() {
            return paymentMethod;
        }
        public void setPaymentMethod(int paymentMethod) {
            this.paymentMethod = paymentMethod;
        }
        /**
         * Chosen payment method as a single int. paymentMethodList holds the offered codes, and
         * this class does not check that the choice is one of them.
         */
        private int paymentMethod;

        public boolean isUseCreditFlag() {
            return useCreditFlag;
        }

        public void setUseCreditFlag(boolean useCreditFlag) {
            this.useCreditFlag = useCreditFlag;
        }

        public List<Integer> getPaymentMethodList() {
            return paymentMethodList;
        }

        public void setPaymentMethodList(List<Integer> paymentMethodList) {
            this.paymentMethodList = paymentMethodList;
        }
        // 微信，支付宝，通联 和账户余额
        private List<Integer> paymentMethodList;
        /**
         * accountAmount and creditAmount are doubles set independently of spendableAccount and
         * spendableCredit; nothing here keeps the pairs in step.
         */
        private double accountAmount;
        private double creditAmount;
        /** 商品质量 */
        private double qualityGoodsAmount;
        /**
         * Free-text message carried with the breakdown, stored and returned as is.
         */
        private String msg;

        public double getAccountAmount() {
            return accountAmount;
        }
        public void setAccountAmount(double accountAmount) {
            this.accountAmount = accountAmount;
        }
        public double getCouponAmount() {
            return couponAmount;
        }

        public double getCombinationSaleAmount() {
            return combinationSaleAmount;
        }

        public void setCombinationSaleAmount(double combinationSaleAmount) {
            this.combinationSaleAmount = combinationSaleAmount;
        }

        public double getHongbaoAmount() {
            return hongbaoAmount;
        }

        public void setHongbaoAmount(double hongbaoAmount) {
            this.hongbaoAmount = hongbaoAmount;
        }

        public void setCouponAmount(double couponAmount) {
            this.couponAmount = couponAmount;
        }
        public double getCreditAmount() {
            return creditAmount;
        }
        public void setCreditAmount(double creditAmount) {
            this.creditAmount = creditAmount;
        }
        public double getDebitAmount() {
            return debitAmount;
        }
        public void setDebitAmount(double debitAmount) {
            this.debitAmount = debitAmount;
        }
        public double getDiscountAmount() {
            return discountAmount;
        }
        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }
        public double getFreightAmount() {
            return freightAmount;
        }
        public void setFreightAmount(double freightAmount) {
            this.freightAmount = freightAmount;
        }
        public double getGoldCoinAmount() {
            return goldCoinAmount;
        }
        public void setGoldCoinAmount(double goldCoinAmount) {
            this.goldCoinAmount = goldCoinAmount;
        }
        public double getGoodsCountNumber() {
            return goodsCountNumber;
        }
        public void setGoodsCountNumber(double goodsCountNumber) {
            this.goodsCountNumber = goodsCountNumber;
        }
        public String getMsg() {
            return msg;
        }
        public void setMsg(String msg) {
            this.msg = msg;
        }
        public double getPayAmount() {
            return payAmount;
        }
        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }
        public double getQualityGoodsAmount() {
            return qualityGoodsAmount;
        }
        public void setQualityGoodsAmount(double qualityGoodsAmount) {
            this.qualityGoodsAmount = qualityGoodsAmount;
        }
        public double getRedPacketAmount() {
            return redPacketAmount;
        }
        public void setRedPacketAmount(double redPacketAmount) {
            this.redPacketAmount = redPacketAmount;
        }
        public double getSpendableAccount() {
            return spendableAccount;
        }
        public void setSpendableAccount(double spendableAccount) {
            this.spendableAccount = spendableAccount;
        }
        /**
         * Credit is held as a String while the other amounts are doubles, so it must be parsed
         * before any arithmetic. Parsing a null or non-numeric value with Double.parseDouble
         * throws.
         */
        public String getSpendableCredit() {
            return spendableCredit;
        }

        public void setSpendableCredit(String spendableCredit) {
            this.spendableCredit = spendableCredit;
        }

        /**
         * The three spendable ints (debit, gold coin, red packet) sit beside double amounts with
         * similar names. This class keeps them apart and never derives one from another.
         */
        public int getSpendableDebit() {
            return spendableDebit;
        }
        public void setSpendableDebit(int spendableDebit) {
            this.spendableDebit = spendableDebit;
        }
        public int getSpendableGoldCoin() {
            return spendableGoldCoin;
        }
        public void setSpendableGoldCoin(int spendableGoldCoin) {
            this.spendableGoldCoin = spendableGoldCoin;
        }
        public int getSpendableRedPacket() {
            return spendableRedPacket;
        }
        public void setSpendableRedPacket(int spendableRedPacket) {
            this.spendableRedPacket = spendableRedPacket;
        }
        public double getTotalAmount() {
            return totalAmount;
        }
        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * Returns the stored list itself, so changes made through it are seen by this Amount.
         */
        public List<?> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<?> couponList) {
            this.couponList = couponList;
        }
    }
}
