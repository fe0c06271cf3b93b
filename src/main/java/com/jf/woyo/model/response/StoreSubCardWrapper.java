/*
 * Pairs a shop aid with a list of store sub-cards; both values are stored and returned as given by
 * the plain getters and setters, possibly null.
 */
package com.jf.woyo.model.response;

import com.jf.woyo.model.entity.StoreSubCard;

import java.util.List;

public class StoreSubCardWrapper {
    private String shopAid;
    private List<StoreSubCard> cardTypes;

    public String getShopAid() {
        return shopAid;
    }

    public void setShopAid(String shopAid) {
        this.shopAid = shopAid;
    }

    public List<StoreSubCard> getCardTypes() {
        return cardTypes;
    }

    public void setCardTypes(List<StoreSubCard> cardTypes) {
        this.cardTypes = cardTypes;
    }
}
