package com.syrodex.leocoffee.models;

/**
 * Plain holder for one order of the profile's order history. Every value, amount and date
 * included, is kept as the String it was set with. The order id is stored but the list shows the
 * transaction instead.
 */
public class MyOrderModels {

    private String orderId;
    private String orderDate;
    private String amount;
    private String status;
    private String transaction;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

}
