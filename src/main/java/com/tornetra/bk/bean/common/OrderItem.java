package com.tornetra.bk.bean.common;

import com.tornetra.bk.module.order.shouhou.ShouPost;

import java.util.List;

/**
 * An order of the order list. category 2 can only be paid by the third pay option. The detail
 * (getOrderItem) also fills createTime, address and the order's after-sale requests.
 */
public class OrderItem {
    public String id;
    public String orderNumber;
    public int category;
    public int status;
    public String statusName;
    public int paymentMethod;
    public double payableAmount;
    public String transferAccountPicture;
    public List<Invoice> electronicInvoice;
    public String createTime;
    public PlaceAddress address;
    public List<ShouPost> afterSales;

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getCategory() {
        return category;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public String getTransferAccountPicture() {
        return transferAccountPicture;
    }

    public List<Invoice> getElectronicInvoice() {
        return electronicInvoice;
    }

    /**
     * An electronic invoice; link is its PDF.
     */
    public static class Invoice {
        public String link;

        public String getLink() {
            return link;
        }
    }
}
